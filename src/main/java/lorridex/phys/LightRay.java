package lorridex.phys;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

/**
 * A light ray: a polyline from a start point, with the current angle (in radians,
 * measured from the x-axis) in which it goes on from its last point.
 */
public class LightRay {

	protected Point2dVector points = new Point2dVector();
	protected double angle;


	/**
	 * Creates a ray at the start point going in the given angle. If the angle is NaN,
	 * the ray takes its direction from its second point.
	 *
	 * @param start the start point
	 * @param angle the start angle in radians, or NaN
	 */
	public LightRay(DVector start, double angle) {
		points.addPoint(start.x(), start.y());
		setAngle(angle);
	}


	/**
	 * Returns the last point of the ray.
	 */
	public DVector getLastPoint() {
		// Never empty: the constructor always adds the start point.
		return points.getPoint(points.size() - 1);
	}


	/**
	 * Returns the angle in which the ray goes on from its last point, in [-pi, pi].
	 */
	public double getAngle() {
		return angle;
	}


	/**
	 * Sets the angle in which the ray goes on from its last point. It is taken
	 * modulo 2 pi into [-pi, pi].
	 */
	public void setAngle(double angle) {
		// IEEEremainder maps into [-pi, pi], for example 3pi/2 to -pi/2. NaN stays NaN, which
		// addPoint relies on.
		this.angle = Math.IEEEremainder(angle, 2.0*Math.PI);
	}


	/**
	 * Appends the point (x, y). While the angle is NaN, the ray takes its direction
	 * from the last point to this one.
	 */
	public void addPoint(double x, double y) {
		if ( Double.isNaN(angle) ) {
			DVector p = getLastPoint();
			// Only the first point added after a NaN angle sets the direction; later points leave
			// it as is.
			angle = Math.atan2(y - p.y(), x - p.x());
		}
		points.addPoint(x, y);
	}


	/**
	 * Appends the point p.
	 */
	public void addPoint(DVector p) {
		addPoint(p.x(), p.y());
	}


	/**
	 * Returns true if the ray goes on toward larger x.
	 */
	public boolean isRightGoing() {
		// At an angle of ±pi/2 the ray is neither right- nor left-going.
		return Math.cos(angle) > 0;
	}


	/**
	 * Returns true if the ray goes on toward smaller x.
	 */
	public boolean isLeftGoing() {
		return Math.cos(angle) < 0;
	}
}
