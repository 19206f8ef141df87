package lorridex.phys;

import lorridex.math.DVector;

/**
 * An optical element that forms an image of an object point.
 */
public abstract class ImagingElement extends OpticalElement {

	// the length by which propagate extends a ray, far beyond any scene
	protected static final double RAY_LENGTH = 1000.0;


	/**
	 * Returns true if the ray moves away from x = pos: right-going with its last point
	 * at or right of pos, or left-going with its last point at or left of pos. A ray
	 * just reflected at pos thus departs.
	 *
	 * @param ray the LightRay to be tested
	 */
	protected boolean rayIsDeparting(LightRay ray) {
		double x = ray.getLastPoint().x();
		// A vertical ray (cos = 0) is neither right- nor left-going, so it never departs.
		return ( ray.isRightGoing() && x >= pos ) || ( ray.isLeftGoing() && x <= pos );
	}


	/**
	 * Extends the ray from its last point along its angle to its end, RAY_LENGTH away.
	 *
	 * @param ray the LightRay to be extended
	 */
	protected void propagate(LightRay ray) {
		DVector p = ray.getLastPoint();
		double al = ray.getAngle();
		// The new end point lies RAY_LENGTH from the last point in the direction of the angle.
		ray.addPoint(p.x() + RAY_LENGTH*Math.cos(al), p.y() + RAY_LENGTH*Math.sin(al));
	}
}
