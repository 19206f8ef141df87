package lorridex.model;

/**
 * A real scalar field over the plane.
 */
public interface ScalarField {

  /**
   * Returns the value of the field at the world point (x, y).
   * @param x world x coordinate
   * @param y world y coordinate
   */
  double getScalarValue(double x, double y);
}
