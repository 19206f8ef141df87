/*
 * Checks linear, Lagrange and Newton interpolation through points of a cubic, and bilinear
 * interpolation on a grid whose 999 border cells must never leak into the result.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import lorridex.model.Point2dVector;
import org.junit.jupiter.api.Test;

class InterpolationTest {

  @Test
  void oneDimensional() {
    // y = x^3 - 2x + 1
    Point2dVector pts = new Point2dVector();
    // The points are (-1,2), (0,1), (1,0) and (3,22).
    double[] xs = {-1, 0, 1, 3};
    for (double x : xs) {
      pts.addPoint(x, x * x * x - 2 * x + 1);
    }
    LinearInterpolator lin = new LinearInterpolator(pts);
    LagrangeInterpolator lag = new LagrangeInterpolator(pts);
    NewtonInterpolator newton = new NewtonInterpolator(pts);
    // Linear interpolation joins neighbours: halfway between (1,0) and (3,22) gives 11, and
    // outside -1..3 it gives NaN.
    assertEquals(11, lin.evaluate(2), 1e-12);
    assertEquals(1.5, lin.evaluate(-0.5), 1e-12);
    assertEquals(22, lin.evaluate(3), 1e-12);
    assertEquals(Double.NaN, lin.evaluate(3.5));
    assertEquals(Double.NaN, lin.evaluate(-2));
    // Four points fix one cubic, so Lagrange and Newton return the cubic itself: 8 - 4 + 1 = 5.
    assertEquals(5, lag.evaluate(2), 1e-12);
    assertEquals(1.875, lag.evaluate(-0.5), 1e-12);
    assertEquals(5, newton.evaluate(2), 1e-12);
    assertEquals(1.875, newton.evaluate(-0.5), 1e-12);

    // raising y(3) by 6 adds 6 * (x+1)x(x-1)/24, i.e. 1.5 at x = 2
    pts.setPoint(3, new DVector(3, 28));
    // Newton's coefficients are recomputed by resetCoefficients after the change, while Lagrange
    // gives the new value without such a call.
    newton.resetCoefficients();
    assertEquals(6.5, newton.evaluate(2), 1e-12);
    assertEquals(6.5, lag.evaluate(2), 1e-12);

    Point2dVector unsorted = new Point2dVector(new double[] {0, 2, 1}, new double[] {0, 0, 0});
    assertThrows(IllegalArgumentException.class, () -> new LinearInterpolator(unsorted));
  }

  /**
   * f is bilinear in x and y, so bilinear interpolation reproduces it exactly.
   */
  static double f(double x, double y) {
    return 1 + 2 * x + 3 * y + 0.5 * x * y;
  }

  @Test
  void bilinearWithBorder() {
    // x = 0, 1, 2 in columns 1..3; y = 1, 0 in rows 1..2; the border holds 999
    double[][] g = new double[4][5];
    for (int i = 0; i < 4; i++) {
      for (int j = 0; j < 5; j++) {
        boolean inner = i >= 1 && i <= 2 && j >= 1 && j <= 3;
        g[i][j] = inner ? f(j - 1, 2 - i) : 999;
      }
    }
    Interpolator2D ip = new Interpolator2D(g, 1, 1, 0, 2, 0, 1);
    assertEquals(f(1.3, 0.4), ip.getValue(1.3, 0.4), 1e-12);
    // Points on the grid's edges and corners take their values from inner cells only.
    assertEquals(f(2, 0), ip.getValue(2, 0), 1e-12);
    assertEquals(f(2, 0.5), ip.getValue(2, 0.5), 1e-12);
    assertEquals(f(0.5, 0), ip.getValue(0.5, 0), 1e-12);
    assertEquals(f(0, 1), ip.getValue(0, 1), 1e-12);
    // x beyond 2 or y beyond 1 lies outside the grid and gives NaN.
    assertEquals(Double.NaN, ip.getValue(2.5, 0.5));
    assertEquals(Double.NaN, ip.getValue(1, 1.2));
  }
}
