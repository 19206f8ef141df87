package lorridex.model;

/**
 * A grid with boundary whose values are complex. Real and imaginary parts have the
 * <code>[row y][column x]</code> layout of {@link GridWithBoundary#getGrid()}.
 */
public interface ComplexGridWithBoundary extends GridWithBoundary {

  /**
   * Returns the real parts of the grid.
   */
  double[][] getGridReal();

  /**
   * Returns the imaginary parts of the grid.
   */
  double[][] getGridImag();
}
