package lorridex.math;

/**
 * <code>LineSegment2D</code> is
 * a segment between two points.
 *
 */
public class LineSegment2D {

    protected DVector p1;
    protected DVector p2;

    /**
     * Creates a line segment from two points
     * @param p1 starting point
     * @param p2 end point
     */
    public LineSegment2D (DVector p1, DVector p2) {
        this.p1=p1;
        this.p2=p2;
    }


    /**
     * Computes the parameter <code>l</code> of a hit point on a line segment
     * given as
     * <p>
     *  (<code>x,y</code>) = (<code>x0,y0</code>) + <code>l</code>*(cos(<code>phi</code>),sin(<code>phi</code>)) .
     * @param ray Ray to check for a hit.
     * @return     parameter l for hit point, <p> NaN if no hit point exists
     */
    public double getRayHitParameter(Ray2D ray) {
        DVector p = ray.getStartPoint();
        double sa = Math.sin(ray.getAngle()), ca = Math.cos(ray.getAngle());
        // mu is the position where the ray's line crosses p1->p2, with 0 at p1 and 1 at p2. A
        // parallel ray divides by zero, and the resulting infinity or NaN fails the range test.
        double mu = ( sa*(p1.x() - p.x()) - ca*(p1.y() - p.y()) );
        mu /= (  sa*(p1.x() - p2.x()) - ca*(p1.y() - p2.y()) );
        double l = Double.NaN;
        // The open interval excludes both endpoints.
        if ( (mu > 0.0) && (mu < 1.0) ) {
            // Divides by whichever of sin and cos is not near zero. A vertical ray has ca near 0.
            if (Maths.isZero(ca)) {
                l = (p1.y() - p.y() - mu*(p1.y() - p2.y()))/sa;
            }
            else {
                l = (p1.x() - p.x() - mu*(p1.x() - p2.x()))/ca;
            }
        }
        // l must exceed eps, so a hit behind the start, at the start, or NaN all give NaN.
        if (Maths.isStrictlyPositive(l))
            // hit detected ahead of ray
            return l;
        else
            // no hit detected ahead of ray (ray can start on segment)
            return Double.NaN;
    }


    /**
     * Computes a hit point on a line segment.
     * @param ray Ray to check for a hit.
     * @return     hit point on success
     *     <p> <code>(Double.NaN, Double.NaN)</code> if no hit point exists.
     */
    public DVector getRayHitPoint(Ray2D ray) {
        double l = getRayHitParameter(ray);
        if (Double.isNaN(l) )
            return new DVector(Double.NaN, Double.NaN);
        else
            return ray.getPointAtParameter(l);
    }

}
