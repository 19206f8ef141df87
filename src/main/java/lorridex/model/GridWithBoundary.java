package lorridex.model;

import lorridex.math.DVector;

/**
 * A 2D grid of real values, indexed <code>[row y][column x]</code>, with a band of
 * boundary cells on each side: bwX columns left and right, bwY rows at bottom and top.
 * The world range (min/max world) is the extent of the interior, so the interior index
 * bwX maps to the minimum world x and bwY to the minimum world y.
 */
public interface GridWithBoundary {

  /**
   * Returns the whole grid, boundary included, as <code>[row y][column x]</code>.
   */
  double[][] getGrid();

  /**
   * Returns the number of grid columns, boundary included.
   */
  int getGridSizeX();

  /**
   * Returns the number of grid rows, boundary included.
   */
  int getGridSizeY();

  /**
   * Returns the width of the boundary band, in columns, on each side in x.
   */
  int getBoundaryWidthX();

  /**
   * Returns the width of the boundary band, in rows, on each side in y.
   */
  int getBoundaryWidthY();

  /**
   * Returns the world coordinates (x, y) of the first interior cell.
   */
  DVector getMinWorld();

  /**
   * Returns the world coordinates (x, y) of the last interior cell.
   */
  DVector getMaxWorld();
}
