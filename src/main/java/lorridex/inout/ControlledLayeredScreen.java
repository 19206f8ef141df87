package lorridex.inout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import lorridex.math.DVector;
import lorridex.math.Maths;
import lorridex.views.View;

/**
 * A panel holding a layered screen, on which views are drawn, with an optional scale of the
 * world's y axis at its left.
 */
public class ControlledLayeredScreen extends PhysicsPanel
{
	protected LayeredScreen screen;
	protected JComponent scaleY;

	public ControlledLayeredScreen()
	{
		setLayout(new BorderLayout());
		screen = new LayeredScreen();
		add(screen, BorderLayout.CENTER);
		setPreferredSize(new Dimension(300, 200));
	}

	/**
	 * Adds a view to the screen.
	 */
	public void addView(View v)
	{
		screen.addView(v);
	}

	public void setScreenBackground(Color c)
	{
		screen.setBackground(c);
	}

	/**
	 * Shows or hides the scale of the y axis.
	 */
	public void setScaleY(boolean show)
	{
		if (show && scaleY == null)
		{
			scaleY = new ScaleY();
			add(scaleY, BorderLayout.WEST);
		}
		else if (!show && scaleY != null)
		{
			remove(scaleY);
			scaleY = null;
		}
		revalidate();
	}

	public DVector getMinWorld()
	{
		return screen.getTrafo().getMinWorld();
	}

	public void setMinWorld(DVector minWorld)
	{
		screen.getTrafo().setMinWorld(minWorld);
		// The trafo is shared by the views, so each is laid out again for the new world box before
		// repainting.
		screen.layoutViews();
		repaint();
	}

	public DVector getMaxWorld()
	{
		return screen.getTrafo().getMaxWorld();
	}

	public void setMaxWorld(DVector maxWorld)
	{
		screen.getTrafo().setMaxWorld(maxWorld);
		screen.layoutViews();
		repaint();
	}

	/**
	 * Ticks and labels of the screen's world y range, at the heights where the screen shows
	 * them; about five ticks at steps of 1, 2 or 5 times a power of ten.
	 */
	protected class ScaleY extends JComponent
	{
		public ScaleY()
		{
			setPreferredSize(new Dimension(45, 0));
		}

		protected void paintComponent(Graphics g)
		{
			ScreenWorldTrafo trafo = screen.getTrafo();
			double minY = trafo.getMinY();
			double maxY = trafo.getMaxY();
			// Before the first layout the height is 0 and the per-pixel scaling is infinite; an
			// empty or NaN range has no ticks.
			if (trafo.getMaxT() <= 0 || !(maxY > minY))
				return;
			// Example: y from -1.1 to 0.1 gives 1.2 / 5 = 0.24, a power of ten of 0.1 and a rest
			// of 2.4, so step 0.2, with ticks at -1.0, -0.8, ..., 0.0.
			double step = Math.pow(10, Math.floor(Math.log10((maxY - minY) / 5)));
			double rest = (maxY - minY) / 5 / step;
			step *= rest > 5 ? 5 : rest > 2 ? 2 : 1;
			g.setColor(getForeground());
			int w = getWidth();
			// The screen and this scale are siblings; the difference of their y positions aligns
			// the ticks with the screen's pixel rows.
			int dt = screen.getY() - getY();
			for (double y = Math.ceil(minY / step) * step; y <= maxY; y += step)
			{
				// World y maps to the pixel row counted down from maxY, the same way the trafo
				// does.
				int t = dt + (int) Math.round((maxY - y) / trafo.getScalingY());
				g.drawLine(w - 5, t, w - 1, t);
				// Repeated adding leaves values like 1e-17 near zero; these are shown as 0.
				g.drawString(Maths.toString(Math.abs(y) < step / 1e6 ? 0 : y, 3), 2, t + 4);
			}
		}
	}
}
