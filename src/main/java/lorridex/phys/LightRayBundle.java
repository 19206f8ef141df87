package lorridex.phys;

import java.util.ArrayList;

/**
 * An ordered list of the light rays of one source.
 */
public class LightRayBundle {

	protected ArrayList<LightRay> rays = new ArrayList<LightRay>();


	/**
	 * Appends a ray.
	 */
	public void addRay(LightRay ray) {
		// Rays keep the order in which they were added.
		rays.add(ray);
	}


	/**
	 * Returns the number of rays.
	 */
	public int getNRays() {
		return rays.size();
	}


	/**
	 * Returns ray i.
	 */
	public LightRay getRay(int i) {
		// Throws IndexOutOfBoundsException outside 0 to getNRays()-1.
		return rays.get(i);
	}
}
