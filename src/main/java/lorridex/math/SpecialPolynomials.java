package lorridex.math;

/**
 * Special polynomials of mathematical physics.
 */
public class SpecialPolynomials {

  /**
   * Returns the generalized Laguerre polynomial <code>L_n^(alpha)(x)</code> in its standard
   * normalisation, <code>L_0 = 1</code>, <code>L_1 = 1 + alpha - x</code>, by the recurrence
   * <code>(k+1) L_(k+1) = (2k+1+alpha-x) L_k - (k+alpha) L_(k-1)</code>.
   * @param n degree
   * @param alpha order
   * @param x argument
   */
  public static double La(int n, int alpha, double x) {
    double prev = 1;
    if (n == 0) {
      return prev;
    }
    // L_1. Each pass of the loop then computes L_(k+1), so cur ends as L_n. For example, La(2, 0,
    // 1) = ((3-1)*0 - 1*1)/2 = -0.5.
    double cur = 1 + alpha - x;
    for (int k = 1; k < n; k++) {
      double next = ((2 * k + 1 + alpha - x) * cur - (k + alpha) * prev) / (k + 1);
      prev = cur;
      cur = next;
    }
    return cur;
  }
}
