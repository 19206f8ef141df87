package lorridex.math;

import lorridex.model.Point2dVector;

/**
 * <code>NewtonInterpolator</code> is
 * a variant of the classicial Lagrange interpolation. The
 * coefficients are computed using the divided differences formulae
 * and then the Horner scheme is used to evaluate the polynomial.
 *
 */

public class NewtonInterpolator extends LagrangeInterpolator {

  /**
   * null until the first evaluate. resetCoefficients must be called whenever the points change.
   */
  protected  double[] coefficients;

  /**
   * Constructs new interpolator from points pts.
  */

  public NewtonInterpolator (Point2dVector pts) {
    // x order is not checked. Duplicate x values divide by zero in the difference table.
    super(pts);
  }


   /**
   * Computes the coefficients of the interpolation polynomial
   * using the divided differences scheme.
   *
   */

   private void computeCoefficients () {
     int size = points.size();
	coefficients = new double[size];
	int n;
        for (n=0; n<size; n++) {
          coefficients[n]=points.getY(n);
        }
   	size--;
   	int k,kn,k1;
	for (n=0; n<size; n++) {
          // k runs downward so coefficients[k1] still holds the lower-order difference when it is
          // read. This lets the table be built in place.
          for (k=size; k>n; k--) {
	    k1=k-1;
	    kn=k-(n+1);
	    coefficients[k]=(coefficients[k]-coefficients[k1])/(points.getX(k)-points.getX(kn));
	  }
	}
   }

  /**
   * Resets the coefficients for a new round of computation.
   * Must be called if the points change.
   */

   public void resetCoefficients() {
	coefficients = null;
   }


   /**
    * Computes the interpolation polynomial at a point.
    *
    */

   @Override
   public double evaluate (double aNumber) {
     if (coefficients==null) {
       computeCoefficients();
     }
     int size = coefficients.length;
     double answer;

     // Horner form c0 + (x-x0)(c1 + (x-x1)(c2 + ...)). With no points, index -1 throws.
     answer = coefficients[--size]; // Horner scheme

     while (--size>=0) answer=answer*(aNumber-points.getX(size))+coefficients[size];

     return answer;
   }

}
