package lorridex.math;

/**
 * Parabola (y - cy)^2 = 2r(x - cx) with vertex c. It opens toward +x for r > 0 and toward -x
 * otherwise. The defined segment is the part with x in [xl, xr].
 */
public class Parabola2D
{
	protected DVector c; // vertex
	protected double r; // parabola parameter
	protected double xl, xr; // bounds of defined segment

	public Parabola2D(DVector c, double r)
	{
		this.c = c;
		this.r = r;

		// per default set the bounds of the segment to the parabola itself
		xl = (r > 0.0) ? c.x() : c.x() + r;
		xr = (r > 0.0) ? c.x() + r : c.x();
	}

	public Parabola2D(DVector c, double r, double xl, double xr)
	{
		this(c, r);
		setSegmentBounds(xl, xr);
	}

	public void setSegmentBounds(double xl, double xr)
	{
		this.xl = xl;
		this.xr = xr;
	}

	public DVector getNormal(DVector p)
	{
		double px = p.x() - c.x();
		double py = p.y() - c.y();
		// This local r is recovered from p and shadows the field, so p is expected to lie on a
		// parabola with this vertex.
		double r = py * py / (2.0 * px);

		// Half the gradient of (y-cy)^2 - 2r(x-cx).
		DVector n = new DVector(-r, py);
		n.timesEquals(1.0 / n.norm()); // normieren

		return n;
	}

	// gibt den/die Abstand/Abstaende entlang des Strahls vom Startpunkt bis zum Schnittpunkt mit der Parabel
	// zurueck ==> 0..2 gueltige Schnittpunkte (Double.NaN == kein Schnittpunkt)
	protected DVector getRayHitParameterAux(Ray2D ray)
	{
		double sa = Math.sin(ray.getAngle());
		double ca = Math.cos(ray.getAngle());
		DVector p = ray.getStartPoint();

		if (Maths.isZero(sa)) // Strahl parallel zur Parabelachse und in x-Richtung
		{
			// With sin = 0 the quadratic in l degenerates to a linear equation, so there is only
			// one hit.
			double l = (Maths.sqr(p.y() - c.y()) - 2.0 * r * (p.x() - c.x())) / (2.0 * r * ca);

			return new DVector(l, Double.NaN);
		}
		else
		{
			// Substituting the ray into the parabola gives l^2 + 2a*l + b = 0. Example: c=(0,0),
			// r=2, start (1,-5), angle pi/2 give a=-5, b=21, and hits at l=3 and 7.
			double a = (p.y() - c.y()) / sa - r * ca / (sa * sa);
			double b = (Maths.sqr(p.y() - c.y()) - 2.0 * r * (p.x() - c.x())) / (sa * sa);

			double discri = a * a - b;
			if (discri < 0.0)
				return new DVector(Double.NaN, Double.NaN);

			// The square root is non-negative, so l1 <= l2 whenever both exist.
			double l1 = -a - Math.sqrt(discri);
			double l2 = -a + Math.sqrt(discri);

			return new DVector(l1, l2);
		}
	}

	// gibt den kleinsten echt positiven Abstand entlang des Strahls vom Startpunkt bis zum Schnittpunkt
	// mit der Parabel (unendliche Ausdehnung, nur extremale Schnittpunkte) zurueck
	// Double.NaN == kein Schnittpunkt
	public double getRayHitParameter(Ray2D ray)
	{
		DVector l = getRayHitParameterAux(ray);

		// l1 is tested first because it is the nearer root.
		if (Maths.isStrictlyPositive(l.get(0)))
			return l.get(0);

		if (Maths.isStrictlyPositive(l.get(1)))
			return l.get(1);

		return Double.NaN; // Schnittpunkt nicht hinter Startpunkt
	}

	// gibt den Schnittpunkt entlang des Strahls bis zum naechsten Schnittpunkt
	// mit der Parabel (unendliche Ausdehnung, nur extremale Schnittpunkte) zurueck
	public DVector getRayHitPoint(Ray2D ray)
	{
		double l = getRayHitParameter(ray);

		if (Double.isNaN(l))
			return new DVector(Double.NaN, Double.NaN);

		return ray.getPointAtParameter(l);
	}

	// gibt den kleinsten Abstand entlang des Strahls vom Startpunkt bis zum Schnittpunkt mit dem
	// definierten Segment der Parabel zurueck
	public double getSegmentRayHitParameter(Ray2D ray)
	{
		DVector l = getRayHitParameterAux(ray);
		double l1 = l.get(0);
		double l2 = l.get(1);
		double p  = ray.getStartPoint().x();
		double xh = 0.0;
		double ca = Math.cos(ray.getAngle());

		if (Maths.isStrictlyPositive(l1))
		{
			xh = p + l1 * ca;

			// Only x is tested, so hits on both branches within [xl, xr] count.
			if (xh >= xl && xh <= xr)
				return l1;
		}

		if (Maths.isStrictlyPositive(l2))
		{
			xh = p + l2 * ca;

			if (xh >= xl && xh <= xr)
				return l2;
		}

		return Double.NaN;
	}

	// gibt den Schnittpunkt entlang des Strahls bis zum naechsten Schnittpunkt
	// mit dem definierten Segment der Parabel zurueck
	public DVector getSegmentRayHitPoint(Ray2D ray)
	{
		double l = getSegmentRayHitParameter(ray);

		if (Double.isNaN(l))
			return new DVector(Double.NaN, Double.NaN);

		return ray.getPointAtParameter(l);
	}
}
