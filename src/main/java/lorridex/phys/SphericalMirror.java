package lorridex.phys;

import lorridex.math.Circle2D;
import lorridex.math.DVector;
import lorridex.math.Ray2D;
import lorridex.model.Point2dVector;

/**
 * A (theoretical) spherical mirror. The mirror may be concave 
 * (r>0) or convex (r<0). The height h is measured orthogonally to the 
 * x-axis and measures the size of the mirror's hull (which has to be smaller 
 * the mirror's radius; |r|>=h).<br>
 * <br>
 * The mirror uses the small-angle approximation (paraxial approximation). 
 * It is valid only for rays with Y(x) < h.
 */
public class SphericalMirror extends ImagingElement {

	// the mirror's radius
	protected double r = -5.0;
	
	// the mirror's height ("hull width = 2*h")
	protected double h = 2.0;

	// applies the paraxial approximation - significantly faster
	protected boolean paraxialApproximation = true;
	
	
	/**
	 * Extends the ray by reflecting it at the mirror.
	 * 
	 * @param ray  the LightRay to be extended
	 * @see LightRay
	 */
	protected void extend(LightRay ray) {
		DVector pLast = ray.getLastPoint();
		double al = ray.getAngle();
		double y1;

		if ( paraxialApproximation ) {
			// PARAXIAL APPROXIMATION
			
			// if the ray departs - do nothing:
			if ( rayIsDeparting(ray) )
				return;
			
			// get hitting point on mirror (may be outside)
			y1 = getHittingHeight(pLast, al);						
			
			// is the mirror point too high? - do NOT reflect:
			if ( Math.abs(y1) > h )
				return;
				
			// add point:
			ray.addPoint(pos, y1);
			
			// apply spherical mirror-law:
			ray.setAngle( getApproximateReflectionAngle(pLast, y1) );
		} else {
			// NO PARAXIAL APPROXIMATION
						
			Circle2D circle = new Circle2D(new DVector(pos+r, 0), r, getLeftEdge(), getRightEdge());
			Ray2D endRay = new Ray2D(pLast , al);
			DVector pHit = circle.getSegmentRayHitPoint(endRay);
			
			// does no points hit the mirror?
			if ( Double.isNaN(pHit.x()) )
				return;
			
			// add point:
			ray.addPoint(pHit);			
			
			DVector in = new DVector(Math.cos(al), Math.sin(al));
			DVector n = circle.getNormal(pHit);
			ray.setAngle( OpticalSurface.getReflectionAngle(in, n) );

			// extend ray to end:
			propagate(ray);
		}
	}
	

	/**
	 * Returns the radius of this mirror. The mirror's surface has to be 
	 * convex (r<0) or concave (r>0).
	 */
	public double getRadius() {
		return r;
	}

	
	/**
	 * Sets the radius of this mirror. The mirror's surface has to be
	 * convex (r<0) or concave (r>0). 
	 */
	public void setRadius(double r) {
		this.r = r;
		trigger();
	}

	
	/**
	 * Returns the size of the mirror's hull. The height is measured 
	 * orthogonal to the x-axis with the mirror's position (x-coordinate) 
	 * representing the zero-point. 
	 */
	public double getHeight() {
		return h;
	}

	
	/**
	 * Sets the distance of the mirror's hull. This value is measured 
	 * orthogonal to the x-axis with the mirror's position (x-coordinate) 
	 * representing the zero-point. Only values with <code>h&lt;=abs(r)</code> are accepted.
	 */
	public void setHeight(double h) {
		// Larger heights are ignored, which keeps sqrt(r*r - h*h) in the edge methods real.
		if ( h <= Math.abs(r) ) {
			this.h = h;
			trigger();
		}
	}

		
	/**
	 * Returns the focal points of the mirror. For this class, it contains 
	 * a single focal point.
	 */
	public Point2dVector getFocalPoints() {
		Point2dVector point = new Point2dVector();
		// Focal length is r/2, measured from the vertex.
		point.addPoint(pos + r/2.0, 0.0);
		return point;
	}
		
	
	/**
	 * Returns the image of a given object point source. The image is only 
	 * linear for finite small objects and rays where Y_obj,Y_img << height. 
	 * Otherwise, the image is generally nonlinear which cannot be simulated 
	 * by a LightSource. Nevertheless, the function tries to approximate 
	 * points with large height.
	 */
	public LightSource getImage(ObjectLightSource src){
		GenericLightSource image = new GenericLightSource();
		LightRayBundle rays = new LightRayBundle();
		double ys;
		
		DVector srcPos = src.getCoords();
		DVector imgPos = getImagePoint(srcPos);
		image.setCoords(imgPos);
				
		// add outgoing light rays:
		int nRays = src.getRays().getNRays();
		DVector angles = src.getStartAngles();

		for (int i = 0; i < nRays; i++) {
			// Image rays start at the image point; a NaN angle is passed, and each ray gets its
			// direction from its second point.
			LightRay ray = new LightRay(imgPos, Double.NaN);
			ys = getHittingHeight(srcPos, angles.get(i));

			// add point to ray if the object hits the mirror:
			if ( Math.abs(ys) <= h )
				ray.addPoint(pos, ys);
			rays.addRay(ray);
		}
		
		image.setRays(rays);
		
		return image;
	}

	
	/**
	 * Returns the image point of the given source point.
	 * 
	 * @param p the object point
	 * @return the image point of the given source point
	 */
	protected DVector getImagePoint(DVector p) {
		double a = pos - p.x();				// the optical path 'a'
    	double f = r / 2.0;					// the focus point f
    	// calculate a':
    	double ap = -1.0 / (1.0/f + 1.0/a);
		// Magnification is -a'/a. When a = -f the image x becomes infinite, which
		// getApproximateReflectionAngle handles.
		return new DVector(pos - ap, -p.y() * ap/a);
	}
	
		
	/**
	 * Returns the y value for a ray (startPoint, al) which hits the mirror. 
	 * The mirror surface must be a vertical straight line (applies for the 
	 * paraxial approximation).
	 * 
	 * @param p the start point of a ray
	 * @param angle the ray's angle
	 * @return the y value at which the ray hits the mirror  
	 */
	protected double getHittingHeight(DVector p, double angle) {
		return p.y() + (pos - p.x())*Math.tan(angle);				
	}

	
	/**
	 * Returns the leftmost edge (point of connection to the edge) of the mirror.
	 * 
	 * @return the return value is never asymptotic
	 */
	protected double getLeftEdge() {
		// For r>0 the hull runs right of pos; for r<0 it runs left. Either way its width is |r| -
		// sqrt(r*r - h*h).
		return r > 0 ? pos : pos + r + Math.sqrt(r*r - h*h);
	}

	
	/**
	 * Returns the rightmost edge (point of connection to the edge) of the mirror.
	 * 
	 * @return the return value is never asymptotic
	 */
	protected double getRightEdge() {
		return r > 0 ? pos + r - Math.sqrt(r*r - h*h) : pos;
	}
	
	
	/**
	 * Returns the angle of a reflected ray at the given starting point pStart 
	 * which hits the mirror at (pos, yHit).
	 * 
	 * @param pStart the source point of the original unreflected ray
	 * @param yHit the intersection point of the mirror and the unreflected ray 
	 */
	protected double getApproximateReflectionAngle(DVector pStart, double yHit){
		double beta;
		DVector pImg = getImagePoint(pStart);
		
		// check whether we need infinities:
		if ( Double.isInfinite(pImg.x()) )
			beta = Math.atan( pStart.y() / (pos-pStart.x()) );
		else
			beta = Math.atan( (yHit - pImg.y()) / (pos - pImg.x()) );
		
		// reflect from left side:
		if ( pStart.x() < pos )
			beta -= Math.PI;
		return beta;
	}


	/**
	 * Returns true if the paraxial approximation is used for this mirror.
	 * If this is the case, the rays angles are taken to be small, with a
	 * linear image (no 'imaging aberrations').
	 */
	public boolean isParaxialApproximation() {
		return paraxialApproximation;
	}

	
	/**
	 * Sets the paraxial approximation flag for this mirror. If set to true, 
	 * the mirror simulates the reflection by using the small angle 
	 * approximation. 
	 */
	public void setParaxialApproximation(boolean paraxialApproximation) {
		this.paraxialApproximation = paraxialApproximation;
		trigger();
	}

	
}
