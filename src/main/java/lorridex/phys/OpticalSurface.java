package lorridex.phys;

import lorridex.math.DVector;

/**
 * The laws of an optical surface.
 */
public class OpticalSurface {

	/**
	 * Returns the angle of a ray reflected at a surface, that is the angle of
	 * in - 2(in&middot;n)n.
	 *
	 * @param in the unit direction of the incoming ray
	 * @param n the unit normal of the surface at the hitting point
	 * @return the angle of the reflected ray in radians
	 */
	public static double getReflectionAngle(DVector in, DVector n) {
		// in·n is the normal part of in; subtracting it twice flips it. Example: in = (1, 0) and n
		// = (-1, 0) give (-1, 0), angle pi. The sign of n does not matter.
		DVector out = in.minus(n.times(2.0*in.times(n)));
		return Math.atan2(out.y(), out.x());
	}
}
