package lorridex.math;

import lorridex.model.Point2dVector;

/**
 * <code>Interpolator1D</code> is an abstract class containing common methods for
 * 1D interpolation.
 *
 */

public abstract class Interpolator1D {


    /**
 * A vector of points (xi, yi) of the form Point2dVector
 *
 */

  protected Point2dVector points;


/**
 * Construct new interpolator from points points
 *
 */

  public Interpolator1D(Point2dVector points) {
        // Points are kept by reference.
        this.points=points;
  }

  /**
   * Return the interpolated value y associated with x.
   *
   */

  abstract public double evaluate(double x);


  /**
   * Check if the points are sorted in order of increasing x value.
   *
   */

  protected void checkOrder() {
    // x must be strictly increasing. Duplicate x values throw as well.
    for (int i=1;i<points.size(); i++) {
      if (points.getX(i-1)>=points.getX(i))
        throw new IllegalArgumentException("Points must be sorted in increasing x value");
    }
  }


  /**
   * Find index i such that points(i).x <= x < points(i+1).x
   *
   */

  protected int findIndex(double x) {
    // perform linear search for index
    for (int i=0;i<points.size(); i++)
      if (x<points.getX(i)) return i-1;
    // x is >= last value
    if (Maths.isEqual(x,points.getX(points.size()-1))) return points.size()-2;
    // size-1 marks x beyond the last point. x equal to the last point within relative eps maps to
    // the last interval, and x below the first point gives -1.
    return points.size()-1;
  }

}
