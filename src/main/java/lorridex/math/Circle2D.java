package lorridex.math;

/**
 A class for computing geometric properties of a circle or disc in 2D space.
 <p>See also Ray2D
 */
public class Circle2D {

	protected DVector c; // center
	protected double r,xl,xr; //radius, left and right limit x values

  /**
    Create a disc with segment bounds wide enough to include the whole circle.
    @param c the center of the circle/disc
    @param r the radius of the circle/disc
    */
	public Circle2D(DVector c, double r) {
		this.c=c;
		this.r=r;
		// The default bounds c.x ± 2r lie outside the circle's x-range c.x ± r, so no segment test
		// rejects a hit. For example, c.x = 1 and r = 2 give [-3, 5].
		this.xl=c.x()-2*r;
		this.xr=c.x()+2*r;
	}
 
  /**
    Create a disc, using segment bounds.
    @param c the center of the circle/disc
    @param r the radius of the circle/disc
    @param xl left x bound
    @param xr right x bound
    */
	public Circle2D(DVector c, double r, double xl, double xr) {
		this(c, r);
		setSegmentBounds(xl, xr);
	}
  
  /**
  Set the segment bounds for disc/ring.
  @param xl left x bound
  @param xr right x bound
  */
	public void setSegmentBounds(double xl, double xr) {
		this.xl=xl;
		this.xr=xr;
	}
 	
  /**
    Get the normal at a given point in the disk plane.
    This is of length unity and points outwards.
    */
	public DVector getNormal(DVector p) {
		// Unit vector from the center to p. A p equal to the center gives a zero norm and NaN
		// components.
		DVector n=p.minus(c);
		n.timesEquals(1.0/n.norm());
		return n;
	}

  /**
    Compute the parameters of those two points where a given ray crosses the circle.
    The parameters are returned as a vector.
    If no cross point exists, the corresponding parameters are NaN.
    */
	protected DVector getRayHitParameterAux(Ray2D ray) {
		double sa=Math.sin(ray.getAngle());
		double ca=Math.cos(ray.getAngle());
		DVector p=ray.getStartPoint();

		// The ray parameters solve l^2 + 2*a*l + b = 0, so l = -a ± sqrt(a^2 - b) with l1 <= l2.
		// For example, a = -3 and b = 5 give discri = 4, l1 = 1 and l2 = 5.
		double a=(p.x()-c.x())*ca+(p.y()-c.y())*sa;
		double b=Maths.sqr(p.x()-c.x())+Maths.sqr(p.y()-c.y())-r*r;
		double discri=a*a-b;
		// A negative discriminant means the line misses the circle. Zero gives a tangent with l1
		// == l2.
		if (discri<0) return new DVector(Double.NaN,Double.NaN);

		double l1=-a-Math.sqrt(discri);
		double l2=-a+Math.sqrt(discri);
    
		return new DVector(l1,l2);
	}

  /**
    Compute the parameter of that cross point with the given ray,
    which is (a) lying ahead, and (b) is the nearer one,
    if there are two.
    If no cross point exists, return NaN.
    */
	public double getRayHitParameter(Ray2D ray) {
		DVector l=getRayHitParameterAux(ray);

		// Since l1 <= l2, testing l1 first yields the nearer hit ahead. A start inside the circle
		// makes l1 negative, so l2 is used.
		if (Maths.isStrictlyPositive(l.get(0))) return l.get(0);
		else if (Maths.isStrictlyPositive(l.get(1))) return l.get(1);
		else return Double.NaN;
	}

  /**
    Compute the cross point corresponding to the parameter given by
    <code>getRayHitParameter(Ray2D ray)</code>.
    If no cross point exists, both coordinates are NaN.
    */
	
	public DVector getRayHitPoint(Ray2D ray) {
		double l=getRayHitParameter(ray);
		if (Double.isNaN(l)) return new DVector(Double.NaN,Double.NaN);
		else return ray.getPointAtParameter(l);
	}
  
  
  /**
    Compute that parameter of the intersection point of the given ray and the circle, which
    (a) is the cross point with the smallest but positive parameter, and
    (b) has an x coordinate between the segment bounds.
    If no intersection point exists, return NaN.
    */
	public double getSegmentRayHitParameter(Ray2D ray) {
		DVector l=getRayHitParameterAux(ray);
		double l1=l.get(0);
		double l2=l.get(1);

		double px=ray.getStartPoint().x();
		double ca=Math.cos(ray.getAngle());

		// Only the x coordinate of each hit is checked against [xl, xr]. If the nearer hit falls
		// outside, the farther one is tried.
		if (Maths.isStrictlyPositive(l1)) {
			double xh=px+l1*ca;
			if ((xh>=xl) && (xh<=xr)) return l1;
		}
		if (Maths.isStrictlyPositive(l2)) {
			double xh=px+l2*ca;
			if ((xh>=xl) && (xh<=xr)) return l2;
		}
		return Double.NaN;
	}
  
  /**
    Compute the cross point corresponding to the parameter given by
    <code>getSegmentRayHitParameter(Ray2D ray)</code>.
    If no intersection point exists, both coordinates are NaN.
    */
	public DVector getSegmentRayHitPoint(Ray2D ray) {
		double l=getSegmentRayHitParameter(ray);
		if (Double.isNaN(l)) return new DVector(Double.NaN,Double.NaN);
		else return ray.getPointAtParameter(l);
	}


}
