package lorridex.math;

/**
 * A ray from p in direction alpha, given in radians.
 */
public class Ray2D
{
	protected DVector p;
	protected double alpha;

	public Ray2D(DVector p, double alpha)
	{
		this.p = p;
		this.alpha = alpha;
	}

	// returns the point at distance l along the ray from its start point
	public DVector getPointAtParameter(double l)
	{
		// The direction is a unit vector, so l is a distance, and negative l lies behind p.
		double xh = p.x() + l * Math.cos(alpha);
		double yh = p.y() + l * Math.sin(alpha);

		return new DVector(xh, yh);
	}

	public DVector getStartPoint() { return p; }

	public double getAngle() { return alpha; }
}
