package lorridex.phys;

import lorridex.math.DVector;

/**
 * An object point that sends one ray at each of the given start angles.
 */
public class ObjectLightSource extends LightSource {

	protected DVector startAngles;


	/**
	 * Creates the source at the given point with a ray for each start angle.
	 *
	 * @param coords the object point
	 * @param startAngles the start angles of the rays in radians
	 */
	public ObjectLightSource(DVector coords, DVector startAngles) {
		this.coords = coords;
		// Kept, not copied. Changing it later does not change the rays made here.
		this.startAngles = startAngles;
		for (int i = 0; i < startAngles.getDimension(); i++) {
			// The rays follow the order of the start angles; each takes the start point by its
			// coordinates.
			rays.addRay(new LightRay(coords, startAngles.get(i)));
		}
	}


	/**
	 * Returns the start angles of the rays, one for each ray.
	 */
	public DVector getStartAngles() {
		return startAngles;
	}
}
