package lorridex.math;

import org.apache.commons.math3.analysis.solvers.BrentSolver;
import org.apache.commons.math3.special.BesselJ;

/**
 * Bessel functions of the first kind of integer order and their zeros, on commons-math3.
 */
public class Bessel {

  /** Scan step when bracketing zeros; zeros of J_m lie more than this apart. */
  private static final double STEP = 0.1;

  /**
   * Returns <code>J_m(x)</code> for <code>x &gt;= 0</code>; a negative order uses
   * <code>J_-m = (-1)^m J_m</code>.
   * @param m order
   * @param x argument
   */
  public static double jn(int m, double x) {
    // BesselJ takes the order as given, so the sign is applied afterwards. x must not be negative.
    double j = BesselJ.value(Math.abs(m), x);
    return m < 0 && m % 2 != 0 ? -j : j;
  }

  /**
   * Returns the k-th positive zero of <code>J_m</code>, k counted from 1.
   * @param m order
   * @param k number of the zero
   */
  public static double besselJZero(int m, int k) {
    BrentSolver solver = new BrentSolver(1e-14);
    // The scan starts at STEP, not 0, so the zero of J_m at x = 0 for m != 0 is not counted.
    double a = STEP;
    double fa = jn(m, a);
    for (int found = 0;;) {
      double b = a + STEP;
      double fb = jn(m, b);
      // A sign change or an exact zero marks an interval. Because of the &&, found grows only on
      // such intervals.
      if (fa * fb <= 0 && ++found == k) {
        // Brent's method to an absolute accuracy of 1e-14, with at most 1000 evaluations.
        return solver.solve(1000, x -> jn(m, x), a, b);
      }
      a = b;
      fa = fb;
    }
  }
}
