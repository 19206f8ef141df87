package lorridex.inout;

import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * Maps between a world box (minWorld to maxWorld, y pointing up) and a drawing area of
 * maxScreen pixels (origin at the top left, y pointing down). One instance is shared by a screen
 * and all its views.
 */
public class ScreenWorldTrafo implements Serializable
{
	protected DVector minWorld = new DVector(-1.0, -1.0);
	protected DVector maxWorld = new DVector(1.0, 1.0);
	/**
	 * 0 x 0 until the screen is laid out; until then the per-pixel scalings are infinite.
	 */
	protected Point maxScreen = new Point(0, 0);

	public DVector getMinWorld()
	{
		return minWorld;
	}

	public void setMinWorld(DVector minWorld)
	{
		this.minWorld = minWorld;
	}

	public DVector getMaxWorld()
	{
		return maxWorld;
	}

	public void setMaxWorld(DVector maxWorld)
	{
		this.maxWorld = maxWorld;
	}

	/**
	 * Returns the size of the drawing area in pixels; 0 x 0 while there is none.
	 */
	public Point getMaxScreen()
	{
		return maxScreen;
	}

	public void setMaxScreen(Point maxScreen)
	{
		this.maxScreen = maxScreen;
	}

	public double getMinX()
	{
		return minWorld.get(0);
	}

	public double getMaxX()
	{
		return maxWorld.get(0);
	}

	public double getMinY()
	{
		return minWorld.get(1);
	}

	public double getMaxY()
	{
		return maxWorld.get(1);
	}

	/**
	 * Returns the width of the drawing area in pixels.
	 */
	public int getMaxS()
	{
		return maxScreen.x;
	}

	/**
	 * Returns the height of the drawing area in pixels.
	 */
	public int getMaxT()
	{
		return maxScreen.y;
	}

	/**
	 * Returns the world x units per pixel.
	 */
	public double getScalingX()
	{
		// Example: x from -1 to 1 over 200 pixels is 0.01 world units per pixel.
		return (getMaxX() - getMinX()) / maxScreen.x;
	}

	/**
	 * Returns the world y units per pixel, a positive number.
	 */
	public double getScalingY()
	{
		return (getMaxY() - getMinY()) / maxScreen.y;
	}

	/**
	 * Returns the y scaling over the x scaling: a length in world x times this is the same
	 * number of pixels in world y.
	 */
	public double getRelativeScaling()
	{
		// Equals 1 when a world unit is as many pixels in x as in y.
		return getScalingY() / getScalingX();
	}

	/**
	 * Returns the world coordinates of a screen point.
	 */
	public DVector transform(Point p)
	{
		// Pixel row 0 is the top of the area, so it maps to maxY; y grows downward on screen and
		// upward in the world.
		return new DVector(getMinX() + p.x * getScalingX(), getMaxY() - p.y * getScalingY());
	}

	/**
	 * Returns a new transform from screen to world coordinates.
	 */
	public AffineTransform getInverseAffineTransform()
	{
		// Maps pixel (s, t) to (minX + s * scalingX, maxY - t * scalingY), the same as
		// transform(Point).
		return new AffineTransform(getScalingX(), 0, 0, -getScalingY(), getMinX(), getMaxY());
	}
}
