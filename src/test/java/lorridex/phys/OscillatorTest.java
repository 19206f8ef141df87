/*
 * Tests the one-dimensional oscillator models by feeding them time stamps as a timer would. Their
 * state is compared with a fixed-step RK4 reference or a closed-form solution. The reference
 * integrates x'' = a(t, x, v) from t = 0 on its own for each check.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.DoubleUnaryOperator;

import org.junit.jupiter.api.Test;

import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.model.Real1DFunction;

class OscillatorTest {

  interface Accel {
    double a(double t, double x, double v);
  }

  /** Independent fixed-step RK4 for x'' = a(t, x, v); returns (x, v) at time T. */
  static double[] rk4(Accel f, double x, double v, double T) {
    // T is split into steps near 1e-3 that divide it exactly: T = 10 gives n = 10000 and h =
    // 0.001.
    int n = (int) Math.round(T / 1e-3);
    double h = T / n, t = 0;
    for (int i = 0; i < n; i++, t += h) {
      double k1x = v, k1v = f.a(t, x, v);
      // The velocity slope of each stage is the position slope of the next, which is how the
      // second-order equation runs as a pair.
      double k2x = v + h / 2 * k1v, k2v = f.a(t + h / 2, x + h / 2 * k1x, k2x);
      double k3x = v + h / 2 * k2v, k3v = f.a(t + h / 2, x + h / 2 * k2x, k3x);
      double k4x = v + h * k3v, k4v = f.a(t + h, x + h * k3x, k4x);
      x += h / 6 * (k1x + 2 * k2x + 2 * k3x + k4x);
      v += h / 6 * (k1v + 2 * k2v + 2 * k3v + k4v);
    }
    return new double[] {x, v};
  }

  /** Feeds the times 0, dt, 2 dt, ... up to T to the model, as a timer does. */
  static void run(SolveODEFunction f, double dt, double T) {
    // The 1e-9 slack keeps T itself despite rounding in i * dt. For dt = 0.05 and T = 10 this
    // gives i = 0..200, the 201 calls counted below.
    for (int i = 0; i * dt <= T + 1e-9; i++) f.setInputValues(new DVector(i * dt));
  }

  @Test
  void duffingFollowsItsEquationThroughInputTimes() {
    DuffingOscillator d = new DuffingOscillator();
    d.setLambda(0.3);
    d.setMu(-1);
    d.setNu(0.5);
    d.setX0(0.5);
    d.setV0(0.2);
    Real1DFunction force = t -> 0.7 * Math.cos(1.2 * t);
    d.setExternalForceFunction(force);
    int[] told = {0};
    double[] readTime = {-1};
    d.addTriggerListener(e -> {
      told[0]++;
      readTime[0] = d.getInputValues(0);
    });
    // The test expects λ = 0.3 to damp v, μ = -1 to give the +x term and ν = 0.5 the cubic term.
    Accel eq = (t, x, v) -> force.evaluate(t) - 0.3 * v + x - 0.5 * x * x * x;

    run(d, 0.05, 10);
    assertEquals(201, told[0]);
    double[] ref = rk4(eq, 0.5, 0.2, 10);
    assertEquals(ref[0], d.getX(), 1e-4);
    assertEquals(ref[1], d.getV(), 1e-4);

    // A time earlier than the last one must give the state reached from t = 0.
    d.setInputValues(new DVector(4.0));
    ref = rk4(eq, 0.5, 0.2, 4);
    assertEquals(ref[0], d.getX(), 1e-4);

    // Restart fires two more triggers, the listener then reads input time 0, and x and v are back
    // at x0 and v0.
    d.restart();
    assertEquals(203, told[0]);
    assertEquals(0, readTime[0], 0);
    assertEquals(0.5, d.getX(), 0);
    assertEquals(0.2, d.getV(), 0);

    // a long interval in one call, as after a restart in the middle of a run
    d.setInputValues(new DVector(30.0));
    ref = rk4(eq, 0.5, 0.2, 30);
    assertEquals(ref[0], d.getX(), 1e-3);
  }

  @Test
  void drivenSpringFollowsItsEquation() {
    DrivenSpring s = new DrivenSpring();
    s.setM(2);
    s.setB(0.4);
    s.setC(8);
    s.setG(9.81);
    s.setX0(0.3);
    s.setV0(-1);
    s.setExternalForceFunction(t -> 3 * Math.sin(1.5 * t));
    run(s, 0.1, 8);
    // Acceleration (F - b v - c x) / m - g with the values set above.
    double[] ref = rk4((t, x, v) -> (3 * Math.sin(1.5 * t) - 0.4 * v - 8 * x) / 2 - 9.81, 0.3, -1, 8);
    assertEquals(ref[0], s.getOutputValues(0), 1e-4);
    assertEquals(ref[1], s.getOutputValues(1), 1e-4);
  }

  @Test
  void coulombFrictionStopsTheMassInsideTheStickingBand() {
    // m = 1, c = 4, mu*m*g = 1: each half swing loses 2*mu*m*g/c = 0.5 of amplitude,
    // 1.1 -> -0.6 -> 0.1, where |c x| = 0.4 <= 1, so it sticks after two half periods (pi).
    CoulombSpring s = new CoulombSpring();
    s.setC(4);
    s.setMu(0.1);
    s.setG(10);
    s.setX0(1.1);
    run(s, 0.01, Math.PI / 2);
    assertEquals(-0.6, s.getOutputValues(0), 2e-3);
    run(s, 0.01, 5);
    assertEquals(0.1, s.getOutputValues(0), 2e-3);
    run(s, 0.01, 12);
    assertEquals(0.1, s.getOutputValues(0), 2e-3);
    assertTrue(Math.abs(s.getOutputValues(1)) < 1e-3);
  }

  @Test
  void massPointMovesUnderTheTypedForce() {
    Generic1DMassPoint p = new Generic1DMassPoint();
    p.setMass(2);
    p.setX0(1);
    p.setV0(3);
    run(p, 0.1, 1.5);
    // With no function set, the mass of 2 is expected to accelerate at -9.81, as in free fall.
    assertEquals(1 + 3 * 1.5 - 9.81 / 2 * 1.5 * 1.5, p.getOutputValues(0), 1e-6);

    p.setParameter(0, 5);
    run(p, 0.1, 1.5);
    assertEquals(1 + 3 * 1.5 - 2.5 * 1.5 * 1.5, p.getOutputValues(0), 1e-6);

    // a spring k = 8 with a constant force w = 4 on m = 2: omega = 2, rest at x = 0.5
    p.setFunction("-k*x + w");
    p.setParameterName(0, "k");
    p.setParameterName(1, "w");
    p.setParameter(new DVector(8, 4));
    p.setX0(3);
    p.setV0(4);
    // x0 - 0.5 = 2.5 gives the cosine amplitude and v0 / ω = 4 / 2 = 2 the sine amplitude.
    DoubleUnaryOperator x = t -> 0.5 + 2.5 * Math.cos(2 * t) + 2 * Math.sin(2 * t);
    run(p, 0.1, 3);
    assertEquals(x.applyAsDouble(3), p.getOutputValues(0), 1e-4);
  }
}
