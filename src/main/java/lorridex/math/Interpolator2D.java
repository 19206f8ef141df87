package lorridex.math;

/**
 * Bilinear interpolation on two-dimensional grid.
 * <p>
 * Note: even though there is no official specification,
 * the standard axes convention is used like in Matlab, Maple etc.
 *
 */

public class Interpolator2D {

  double[][] grid;
  protected double xMin, xMax, yMin, yMax;
  /**
   * Border cells on each side lie outside the physical range [xMin,xMax] x [yMin,yMax].
   */
  protected int bx, by;


  /**
   * Constructs an interpolator with a grid and the corresponding axes.
   * @param grid  interpolation grid
   * @param xMin  minimum value of phsyical x coordinate on grid
   * @param xMax  maximum value of phsyical x coordinate on grid
   * @param yMin  minimum value of phsyical y coordinate on grid
   * @param yMax  maximum value of phsyical y coordinate on grid
   * The physical grid is assumed to be xMin <= x <= xMax and yMax >= y >= yMin.
   */

  public Interpolator2D(double[][] grid, double xMin, double xMax, double yMin, double yMax) {
    this.grid = grid;
    this.xMin = xMin; this.xMax = xMax; this.yMin = yMin; this.yMax = yMax;
    bx = 0; by = 0;
  }

  /**
   * Constructs an interpolator with a grid with border cells and the corresponding axes.
   * @param grid  interpolation grid
   * @param bx  number of border columns on each side of the grid
   * @param by  number of border rows on each side of the grid
   * @param xMin  minimum value of phsyical x coordinate on grid
   * @param xMax  maximum value of phsyical x coordinate on grid
   * @param yMin  minimum value of phsyical y coordinate on grid
   * @param yMax  maximum value of phsyical y coordinate on grid
   * The physical grid is assumed to be xMin <= x <= xMax and yMax >= y >= yMin.
   */

  public Interpolator2D(double[][] grid, int bx, int by, double xMin, double xMax, double yMin, double yMax) {
    this.grid = grid;
    this.xMin = xMin; this.xMax = xMax; this.yMin = yMin; this.yMax = yMax;
    this.bx = bx; this.by = by;
  }


  /**
   * Sets a new interpolation grid.
   * @param  g the new grid.
   */
  public void setGrid(double[][] g) {
    grid = g;
  }

  /**
   * Get value of the bilinear interpolation at a point within the grid.
   * @param x horizontal value of physical coordinates.
   * @param y vertical value of physical coordinates.
   */
  public double getValue(double x, double y) {
    // N and M count interior columns and rows.
    int N = grid[0].length - 2*bx;
    int M = grid.length - 2*by;
    double j,i,s,t;
    int i0, j0;

    double eps = Maths.getAccuracy();
     // Maps xMin to column bx and xMax to column bx+N-1. Example: xMin=0, xMax=10, N=11, bx=1 puts
     // x=5 at j=6.
     j = (x-xMin)/(xMax-xMin)*(N-1)+bx;
    // Only points outside by more than eps give NaN, so values on the edge still interpolate.
    if (Maths.isStrictlyPositive(bx-j) || Maths.isStrictlyPositive(j-N-bx+1.0))
      return Double.NaN;
     // i is coordinate along vertical axis. Decreases if y increases
    i = (yMax-y)/(yMax-yMin)*(M-1)+by;
    // Row by corresponds to yMax and row by+M-1 to yMin.
    if (Maths.isStrictlyPositive(by-i) || Maths.isStrictlyPositive(i-M-by+1.0))
      return Double.NaN;

    // Adding eps lets an index just below a node because of rounding land on that node. s or t may
    // then be slightly negative.
    i0 = (int) Math.floor(i+eps);
    j0 = (int) Math.floor(j+eps);

    // On the last interior row or column, i0+1 or j0+1 would leave the data, so only the other
    // direction is interpolated.
    s = i-i0;
    t = j-j0;
     // corner point: no interpolation
    if (i0 == M-1+by && j0 == N-1+bx)
      return grid[i0][j0];
    //horizontal interpolation
    else if (i0 == M-1+by)
      return (1.0-t)*grid[i0][j0] + t*grid[i0][j0+1];
    //vertical interpolation
    else if (j0 == N-1+bx)
      return (1.0-s)*grid[i0][j0] + s*grid[i0+1][j0];
    else
      return (1.0-s)*(1.0-t)*grid[i0][j0]+s*(1.0-t)*grid[i0+1][j0]+s*t*grid[i0+1][j0+1]+(1.0-s)*t*grid[i0][j0+1];
  }

}
