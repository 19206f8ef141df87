package lorridex.math;

import lorridex.model.Point2dVector;

/**
 * <code>LinearInterpolator</code> for linear interpolaton
 * of points.
 *
 */


public class LinearInterpolator extends Interpolator1D {


  /**
   * Construct new interpolator from points pts
   */

  public LinearInterpolator(Point2dVector pts) throws IllegalArgumentException {
      super(pts);
      // findIndex relies on increasing x, so unordered input is rejected here.
      checkOrder();
  }


  /**
   * Return the interpolated value y(x) associated with x.
   *
   */

  @Override
  public double evaluate(double x) {
      int i= findIndex(x);
      // Outside the point range, or with fewer than two points, the result is NaN.
      if (i<0 || i>= points.size()-1) return Double.NaN;
      double x1 = points.getX(i);
      double x2 = points.getX(i+1);
      double y1 = points.getY(i);
      double y2 = points.getY(i+1);
      return (x-x1)*(y2-y1)/(x2-x1)+y1; //linear interpolation
  }


}
