package lorridex.math;

import lorridex.model.Point2dVector;

/**
 * <code>LagrangeInterpolator</code> is
 * an interpolator evaluating the Lagrange interpolation polynomial
 * through the given points.
 *
 */



public class LagrangeInterpolator extends Interpolator1D {


  /**
   * Construct new interpolator from points pts
   */
  public LagrangeInterpolator(Point2dVector pts) {
    super(pts);
  }

  /**
   * Evaluates the interpolation polynomial at a number aNumber.
   */

  @Override
  public double evaluate (double aNumber) {
    // Evaluates prod(x-xi) * sum yi/(wi*(x-xi)), where products[i] collects wi = prod over j != i
    // of (xi-xj).
    int size = points.size();
    double dx,norm,answer;
    double[] products = new double[size];

    norm=1.0;

    for (int i=0; i<size; ++i) {
      products[i]=1;
    }

    for (int i=0; i<size; ++i) {
      dx=(aNumber-points.getX(i));
      // An exact node hit returns yi directly, because x-xi would otherwise divide by zero below.
      // Duplicate x values make some wi zero.
      if (dx==0.0) return points.getY(i);
      norm*=dx;
      for (int j=0; j<size; ++j) {
        if (i!=j) products[j]*=(points.getX(j)-points.getX(i));
      }
    }

    answer=0.0;

    for (int i=0; i<size; ++i) {
      answer+=points.getY(i)/(products[i]*(aNumber-points.getX(i)));
    }

    return norm*answer;

  }

}
