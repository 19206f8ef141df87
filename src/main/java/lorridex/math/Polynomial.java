/*
 * Represents a real polynomial as an array of coefficients stored leading coefficient first, so
 * a[0] multiplies x^degree and a[degree] is the constant term. Evaluation runs Horner's scheme
 * over that array. Least-squares fitting builds and solves the normal equations, and roots come
 * from the eigenvalues of a companion matrix. The precision field only sets how many digits
 * toString prints. An empty array means degree -1, which evaluates to NaN and prints "invalid!".
 */
package lorridex.math;

import java.io.Serializable;
import java.util.Arrays;

///////////////////////////////////////////////////////////////////
// Implementation of a Polynomial over Real coefficients
///////////////////////////////////////////////////////////////////

public class Polynomial implements Serializable
{
	////////
	// class constructors
	////////

	public Polynomial(double a[])
	{
		this.a = a;
		this.precision = 4;
		normalize();
	}

	public Polynomial()
	{
		this(new double[0]);
	}

	/**
	 * Builds x^d with leading coefficient 1 and all others 0; unlike the array constructor, it
	 * does not normalize.
	 */
	public Polynomial(int d)
	{
		a = new double[d+1];
		a[0] = 1.0;
		precision = 4;
	}

	public Polynomial(DVector v)
	{
		this(v.getArray());
	}


	////////
	// class methods
	////////

	// (a0 + a1*x + a2*x^2 ... + an*x^n ) with getCoeff(n) = an usw.
	public double getCoeff(int i)
	{
		// Index i counts powers from the constant end, so for a=[2,0,5] (2x^2+5) getCoeff(0) reads
		// a[2]=5.
		return a[getDegree() - i];
	}

	public DVector getCoeff()
	{
		return new DVector(a);
	}


	public void setCoeff(int i, double a){
		this.a[getDegree() - i] = a;
	}

	public void setCoeff(DVector v)
	{
		a = v.getArrayCopy();
	}

	public int getDegree()
	{
		return a.length - 1;
	}

	public void setDegree(int d)
	{
		a = new double[d+1];
		a[0] = 1.0;
	}

	// to String Methode
	public String toString()
	{
		int degree = getDegree();
		if (degree < 0) return "invalid!";

		String s = "" + Maths.toString(a[0], precision);
		if (degree > 0) s += "*x";
		if (degree > 1) s += "^" + degree;

		// The leading term is written first; this loop covers powers degree-1 down to 2 and skips
		// zero coefficients.
		for (int i = degree - 1; i > 1; i--)
		{
			if (a[degree - i] != 0.0)
				s += " " + toSignedString(a[degree - i]) + "*x^" + i;
		}
 		// For degree 1 the x term was already written as the leading term, so the linear term is
 		// added only above degree 1.
 		if (degree > 1 && a[degree - 1] != 0.0)
			s += " " + toSignedString(a[degree - 1]) + "*x";
 		if (degree > 0 && a[degree] != 0.0)
			s += " " + toSignedString(a[degree]);

		return s;
	}

	protected String toSignedString(double d)
	{
		if(d >= 0) return "+ " + Maths.toString(d, precision);
		else return "- " + Maths.toString(-d, precision);
	}

	// calc a fit polynomial
	public static Polynomial computeFitPolynomial(DVector x, DVector y, int degree)
	{
		int n = x.getDimension();
		// Degree is capped at n-1 because n points cannot fix more coefficients; for example, two
		// points with degree 3 give a line.
		degree = Math.min(degree, n-1);
		double[][] a = new double[degree+1][degree+1];


		// Normal equations: entry (i,j) sums x^(i+j) over all points, and r[i] sums y*x^i.
		for(int i=0; i<=degree; i++)
  			for(int j=0; j<=degree; j++)
    			for(int l=0; l<n; l++)
      				a[i][j] += Math.pow(x.get(l), i+j);

		Matrix matA = new Matrix(a);

		double[] r = new double[degree+1];
		for(int i=0; i<=degree; i++)
  			for(int l=0; l<n; l++)
    			r[i] += y.get(l)*Math.pow(x.get(l), i);
		Matrix matR = new Matrix(r, degree+1);

		Matrix matX = matA.solve(matR);

		DVector coeff = new DVector(matX.getColumnPackedCopy());
		// The solver returns the coefficients constant first, so they are reversed into the
		// leading-first order.
		coeff.reverse();
		return new Polynomial(coeff);
	}


	public DVector apply(DVector inVal)
	{
		int size = inVal.getDimension();
		DVector outVal = new DVector(size);

		for (int i = 0; i < size; i++)
		{
			double x = inVal.get(i);
			outVal.set(i, apply(x));
		}

		return outVal;
	}

	public double apply(double x)
	{
		int degree = getDegree();
		double y;

		if (degree >= 0)
		{
			// Horner's scheme: for a=[1,-3,2] and x=3, y goes 1, 0, 2.
			y = a[0];
			for (int k = 1; k <= degree; k++)
			 y = y * x + a[k];
		}
		else y = Double.NaN;

		return y;
	}

	public int getPrecision() { return precision; }

	public void setPrecision(int precision) { this.precision = precision; }

	public CVector getRoots()
	{
		// Leading zeros are dropped first, so 0*x^2 + x - 2 counts as degree 1.
		normalize();
		if (a.length == 0) throw new ArithmeticException("Polynomial = 0!");
		if (a.length == 1) throw new ArithmeticException("Constant Polynomial!");

		int dim = a.length-1;
		// Companion matrix: the first row holds -a[i+1]/a[0] and the subdiagonal holds ones, so
		// its eigenvalues are the roots; for x^2-3x+2 it is [[3,-2],[1,0]], with eigenvalues 1 and
		// 2.
		Matrix m = new Matrix(dim, dim);
		for(int i=1; i<dim; i++)
			m.set(i, i-1, 1.0);
		for(int i=0; i<dim; i++)
			m.set(0, i, -a[i+1]/a[0]);
		EigenvalueDecomposition ev = new EigenvalueDecomposition(m);
		return new CVector(ev.getRealEigenvalues(),
                                                ev.getImagEigenvalues());
	}


	/**
	 * Drops leading zero coefficients; at least the constant term stays.
	 */
	protected void normalize()
	{
		// The scan stops at the last element, so an all-zero polynomial keeps one coefficient.
		int k = 0;
		while (k < a.length - 1 && a[k] == 0.0) k++;
		if (k > 0) a = Arrays.copyOfRange(a, k, a.length);
	}

	///////////////////////////////////////////////////////////////////
	protected double a[];  // Coefficents of Polynomial
	protected int precision;
}
