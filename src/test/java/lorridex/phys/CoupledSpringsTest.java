/*
 * Checks the coupled-spring model against its modal solution, built from an independent
 * generalized eigen decomposition of C against M. Starting from the sum of both modes at rest,
 * each position and velocity output must follow two cosines, and setting B or M must reset the
 * state.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import lorridex.math.DVector;
import lorridex.math.GeneralizedEigenvalueDecomposition;
import lorridex.math.Matrix;
import org.junit.jupiter.api.Test;

class CoupledSpringsTest {

  @Test
  void twoMassesMoveAsTheSumOfTheirEigenmodes() {
    Matrix m = new Matrix(new double[][] {{1, 0}, {0, 2}});
    Matrix c = new Matrix(new double[][] {{3, -1}, {-1, 1}});
    CoupledSprings s = new CoupledSprings();
    s.setM(m);
    s.setC(c);
    GeneralizedEigenvalueDecomposition g = new GeneralizedEigenvalueDecomposition(c, m);
    DVector p1 = g.getPhi().getColumnVector(0), p2 = g.getPhi().getColumnVector(1);
    // The eigenvalues of C φ = λ M φ, here the roots of 2λ² - 7λ + 2 = 0, are the squared angular
    // frequencies.
    double w1 = Math.sqrt(g.getEigenvalues().get(0)), w2 = Math.sqrt(g.getEigenvalues().get(1));
    double[] x0 = {p1.get(0) + p2.get(0), p1.get(1) + p2.get(1), 0, 0};
    s.setInitialValues(new DVector(x0));
    for (double t = 0.5; t <= 6; t += 0.5) {
      s.setInputValues(new DVector(t));
      for (int i = 0; i < 2; i++) {
        double x = p1.get(i) * Math.cos(w1 * t) + p2.get(i) * Math.cos(w2 * t);
        double v = -p1.get(i) * w1 * Math.sin(w1 * t) - p2.get(i) * w2 * Math.sin(w2 * t);
        assertEquals(x, s.getOutputValues(i), 1e-4);
        assertEquals(v, s.getOutputValues(2 + i), 1e-4);
      }
    }
    // Setting a damping matrix is expected to put the outputs back to x0 exactly.
    s.setB(new Matrix(2, 2));
    assertArrayEquals(x0, s.getOutputValues().getArray(), 0);
    // A 3 x 3 mass matrix resizes the state to six zeros.
    s.setM(new Matrix(new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}}));
    assertArrayEquals(new double[6], s.getInitialValues().getArray(), 0);
  }
}
