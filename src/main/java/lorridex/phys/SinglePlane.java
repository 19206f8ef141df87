package lorridex.phys;

import lorridex.math.DVector;

/**
 * A plane at a single position.
 */
public class SinglePlane extends OpticalElement {

	protected double nl = 1.0;
	protected double nr = 1.0;

	
	/**
	 * Returns the index of refraction on the left side of the plane.
	 */
	public double getIndexOfRefractionLeft() {
		return nl;
	}

	
	/**
	 * Sets the index of refraction on the left side of the plane.
	 */
	public void setIndexOfRefractionLeft(double n) {
		nl = n;
		trigger();
	}

		
	/**
	 * Returns the index of refraction on the right side of the plane.
	 */
	public double getIndexOfRefractionRight() {
		return nr;
	}

	
	/**
	 * Sets the index of refraction on the right side of the plane.
	 */
	public void setIndexOfRefractionRight(double n) {
		nr = n;
		trigger();
	}

		
	/*####################### Abstract methods #######################*/
	
	/**
	 * Extends the given ray from the last point depending on the index of the 
	 * surface.
	 */
	protected void extend(LightRay ray) {
		double x = ray.getLastPoint().get(0);
		
		// A ray crosses only while it is on the side it leaves and moving toward the plane;
		// otherwise it stays unchanged.
		if ( ray.isRightGoing() && x < pos ) {
			propagateThroughPlane(ray, pos, nl, nr);
		} else if ( ray.isLeftGoing() && x > pos ) {
			propagateThroughPlane(ray, pos, nr, nl);
		}
	}
	

	/**
	 * Propagates the given ray through a dielectric plane from the 
	 * ray's last point through the plane determined by x=xs. The indices of
	 * refraction are given by ni for the incoming ray and
	 * no for the outgoing ray.
	 * 
	 * @param ray a LightRay with the current coordinates
	 * @param xs the x-coordinate of the plane
	 * @param ni the index-of-refraction for the incoming ray
	 * @param no the index-of-refraction for the outgoing ray
	 */
	protected void propagateThroughPlane(LightRay ray, double xs, double ni, double no) {
		double y1;
		DVector p = ray.getLastPoint();
		double al = ray.getAngle();
				
		// Straight-line intersection with x=xs, given the ray's angle.
		y1 = p.get(1) + (xs - p.get(0)) * Math.tan(al);				
		
		// add point:
		ray.addPoint(xs, y1);
		
		// apply Snellius:
		double al1, sal1;		
		// Snell's law: n_in*sin(in) = n_out*sin(out).
		sal1 = ni / no * Math.sin(al);
		
		if ( Math.abs(sal1) > 1 ) {
			// total reflection!
			ray.setAngle(Math.PI - al);			
		} else {
			al1 = Math.asin( sal1 );
			// asin returns only values in [-pi/2, pi/2]; these lines restore left-going angles to
			// their original half-plane.
			al1 = al > Math.PI/2.0 ? Math.PI - al1 : al1;
			al1 = al < -Math.PI/2.0 ? -Math.PI - al1 : al1;
			
			ray.setAngle(al1);			
		}			
	}
	
	
}
