package lorridex.phys;

import lorridex.math.DVector;

/**
 * A light source whose point and rays are set from outside, as for the image an
 * imaging element forms.
 */
public class GenericLightSource extends LightSource {

	/**
	 * Sets the coordinates of the source.
	 */
	public void setCoords(DVector coords) {
		// The vector is kept, not copied; later changes by the caller move the source.
		this.coords = coords;
	}


	/**
	 * Sets the rays of the source.
	 */
	public void setRays(LightRayBundle rays) {
		this.rays = rays;
	}
}
