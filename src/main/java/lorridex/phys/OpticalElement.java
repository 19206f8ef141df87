package lorridex.phys;

/**
 * Base of the elements of 2-D ray optics. The optical axis is the x-axis, and the
 * element stands at x = pos. Rays arrive right-going or left-going.
 */
public abstract class OpticalElement extends PhysModel {

	// the x-coordinate of the element (plane or vertex)
	protected double pos = 0.0;


	/**
	 * Passes every ray of the given bundle through this element. The rays are extended
	 * in place. For a light source, pass <code>source.getRays()</code>.
	 *
	 * @param rays the rays to be extended
	 */
	public void extendRays(LightRayBundle rays) {
		// Each ray is extended in place, in bundle order.
		for (int i = 0; i < rays.getNRays(); i++) {
			extend(rays.getRay(i));
		}
	}


	/*####################### Abstract methods #######################*/

	/**
	 * Extends the given ray from its last point through this element. A ray that
	 * does not meet the element stays unchanged.
	 *
	 * @param ray the LightRay to be extended
	 */
	protected abstract void extend(LightRay ray);
}
