/*
 * Checks Polynomial evaluation, least-squares fitting and roots, and the generalized eigenvalue
 * decomposition of a stiffness and mass pair, against values known in closed form.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Comparator;
import org.junit.jupiter.api.Test;

class AlgebraTest {

  @Test
  void polynomialValuesFitAndRoots() {
    // The array lists coefficients from the highest power down: x^2 - 3x + 2, so p(4) = 16 - 12 +
    // 2 = 6, and the roots 1 and 2 give zeros in the vector.
    Polynomial p = new Polynomial(new double[] {1, -3, 2});
    assertEquals(6, p.apply(4), 1e-12);
    assertArrayEquals(new double[] {2, 0, 0, 12},
        p.apply(new DVector(0.0, 1, 2, 5)).getArray(), 1e-12);

    // least-squares line through (0,0), (1,1), (2,1), (3,3): 0.9 x - 0.1
    Polynomial fit = Polynomial.computeFitPolynomial(new DVector(0.0, 1, 2, 3),
        new DVector(0.0, 1, 1, 3), 1);
    assertArrayEquals(new double[] {0.9, -0.1}, fit.getCoeff().getArray(), 1e-12);

    // (x^2 + 1)(x - 2)
    // a zero leading coefficient lowers the degree: -3x + 2
    p.setCoeff(2, 0);
    // setCoeff(2, 0) removed the x^2 term, so getRoots finds the single root 2/3.
    CVector r = p.getRoots();
    assertEquals(1, r.getDimension());
    assertEquals(2 / 3.0, r.get(0).real(), 1e-12);

    r = new Polynomial(new double[] {1, -2, 1, -2}).getRoots();
    // Roots come in no fixed order, so they are sorted by imaginary part to match -i, 2, i.
    Complex[] roots = {r.get(0), r.get(1), r.get(2)};
    Arrays.sort(roots, Comparator.comparingDouble(Complex::imag));
    double[][] expected = {{0, -1}, {2, 0}, {0, 1}};
    for (int k = 0; k < 3; k++) {
      assertEquals(expected[k][0], roots[k].real(), 1e-10);
      assertEquals(expected[k][1], roots[k].imag(), 1e-10);
    }
  }

  /**
   * Compares row by row with tolerance 1e-10.
   */
  static void assertMatrix(double[][] expected, Matrix actual) {
    for (int i = 0; i < expected.length; i++) {
      assertArrayEquals(expected[i], actual.getArray()[i], 1e-10);
    }
  }

  @Test
  void generalizedEigenvalues() {
    // K = P^T diag(3,1,2) P and M = P^T P with P = [[1,1,0],[0,1,1],[0,0,1]]: the eigenvalues
    // come out unsorted in the cyclic order 3, 1, 2, and Phi = P^-1 up to column signs.
    Matrix k = new Matrix(new double[][] {{3, 3, 0}, {3, 4, 1}, {0, 1, 3}});
    Matrix m = new Matrix(new double[][] {{1, 1, 0}, {1, 2, 1}, {0, 1, 2}});
    GeneralizedEigenvalueDecomposition g = new GeneralizedEigenvalueDecomposition(k, m);
    assertArrayEquals(new double[] {1, 2, 3}, g.getEigenvalues().getArray(), 1e-10);
    Matrix phi = g.getPhi();
    double[][] pInvSorted = {{-1, 1, 1}, {1, -1, 0}, {0, 1, 0}};
    for (int j = 0; j < 3; j++) {
      // Eigenvectors are fixed only up to sign; the sign of each column's first entry aligns it
      // with the expected column, whose first entries are all non-zero.
      double sign = Math.signum(phi.get(0, j) * pInvSorted[0][j]);
      for (int i = 0; i < 3; i++) {
        assertEquals(pInvSorted[i][j], sign * phi.get(i, j), 1e-10);
      }
    }
    // Each column satisfies K phi = lambda M phi, that is K Phi = M Phi D.
    assertMatrix(k.times(phi).getArray(), m.times(phi).times(g.getD()));
    // The columns are scaled so that Phi^T M Phi is the identity.
    assertMatrix(new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}},
        phi.transpose().times(m).times(phi));
  }
}
