package lorridex.phys;

import lorridex.math.DVector;

/**
 * A point light source: its coordinates and the bundle of rays it sends.
 */
public abstract class LightSource {

	protected DVector coords = new DVector(0.0, 0.0);
	protected LightRayBundle rays = new LightRayBundle();


	/**
	 * Returns the coordinates of the source.
	 */
	public DVector getCoords() {
		// The stored vector is returned, not a copy; changing it moves the source.
		return coords;
	}


	/**
	 * Returns the rays of the source.
	 */
	public LightRayBundle getRays() {
		return rays;
	}
}
