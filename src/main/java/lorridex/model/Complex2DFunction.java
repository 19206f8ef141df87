package lorridex.model;

import lorridex.math.Complex;

/**
 * A complex function over the plane.
 */
public interface Complex2DFunction {

  /**
   * Returns the complex value at the world point (x, y).
   * @param x world x coordinate
   * @param y world y coordinate
   */
  Complex getComplexValue(double x, double y);
}
