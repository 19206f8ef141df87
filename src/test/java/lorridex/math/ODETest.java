/*
 * Checks the fixed-step RK4 solver and the adaptive solver on the harmonic oscillator, whose exact
 * solution is known, and that the adaptive solver gives up with an exception where the solution
 * blows up.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class ODETest {

  /** x'' = -x with x(0) = 1, x'(0) = 0: x = cos t. */
  static ODE oscillator() {
    // The state vector is (x, x'), so f returns (x', -x).
    return new ODE(new DVector(1, 0), 0) {
      @Override
      public DVector f(DVector x, double t) {
        return new DVector(x.get(1), -x.get(0));
      }
    };
  }

  @Test
  void rungeKutta() {
    ODESolverRK4 rk = new ODESolverRK4(oscillator());
    for (int i = 0; i < 100; i++) {
      // 100 steps of 0.01 reach t = 1, and the error stays below 1e-9.
      rk.nextStep(0.01);
    }
    assertEquals(1, rk.getTime(), 1e-12);
    assertEquals(Math.cos(1), rk.getValues().get(0), 1e-9);
    assertEquals(-Math.sin(1), rk.getValues().get(1), 1e-9);
  }

  @Test
  void adaptive() throws StepsizeTooSmallException {
    ODEAdaptiveSolver s = new ODEAdaptiveSolver(oscillator());
    // One call covers the whole interval to pi, with the solver choosing its own steps; at pi, cos
    // gives -1 and -sin gives 0.
    s.nextStep(Math.PI);
    assertEquals(Math.PI, s.getTime(), 1e-6);
    assertEquals(-1, s.getValues().get(0), 1e-5);
    assertEquals(0, s.getValues().get(1), 1e-5);
    // restart puts the state back to exactly x = 1.
    s.restart();
    assertEquals(1, s.getValues().get(0));
  }

  @Test
  @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
  void stepCollapsesAtBlowUp() {
    // x' = x^2, x(0) = 1: x = 1/(1-t) blows up at t = 1
    ODEAdaptiveSolver s = new ODEAdaptiveSolver(new ODE(new DVector(1.0), 0) {
      @Override
      public DVector f(DVector x, double t) {
        return new DVector(x.get(0) * x.get(0));
      }
    });
    assertThrows(StepsizeTooSmallException.class, () -> s.nextStep(2));
    // The exception comes near t = 1, where the solution grows without bound.
    assertEquals(1, s.getTime(), 1e-2);
  }
}
