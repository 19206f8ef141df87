/*
 * Drives a two-mass LinearChainOscillator through its base with a harmonic excitation, starting it
 * on the exact steady state. Checks that BasementForce reports the spring and damper force between
 * the base and the first mass all along. Also checks that the force gives no output and no
 * notification until both a system and an exciter are set.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import lorridex.math.Complex;
import lorridex.math.DVector;
import org.junit.jupiter.api.Test;

class BasementForceTest {

  @Test
  void followsTheSteadyStateOfAChainDrivenThroughItsBasement() {
    double m0 = 1, m1 = 2, c0 = 3, c1 = 2, b0 = 0.2, b1 = 0.1, a = 0.5, w = 1.3;
    LinearChainOscillator chain = new LinearChainOscillator();
    chain.setMasses(new DVector(m0, m1));
    chain.setSpringStiffnesses(new DVector(c0, c1));
    chain.setDamperCoefficients(new DVector(b0, b1));
    HarmonicBaseExcitation ex = new HarmonicBaseExcitation();
    ex.setAmplitude(a);
    ex.setOmega(w);
    chain.setExciter(ex);
    // steady state x = Im(X e^{iwt}) of (C - w^2 M + iwB) X = (c0 + iw b0) a e_1
    Complex z11 = new Complex(c0 + c1 - w * w * m0, w * (b0 + b1));
    Complex z12 = new Complex(-c1, -w * b1);
    Complex z22 = new Complex(c1 - w * w * m1, w * b1);
    Complex f = new Complex(c0 * a, w * b0 * a);
    // Cramer's rule for the 2x2 system: X1 = F z22/det and X2 = -F z12/det.
    Complex inv = Complex.over(1, z11.times(z22).plus(z12.times(z12).times(-1)));
    Complex x1 = f.times(z22).times(inv), x2 = f.times(z12).times(inv).times(-1);
    // Starting from x = Im X and v = Im(i w X) = w Re X at t = 0 puts the chain on the steady
    // state at once, so no transient spoils the comparison.
    chain.setInitialValues(new DVector(x1.imag(), x2.imag(), w * x1.real(), w * x2.real()));

    int[] told = {0};
    BasementForce force = new BasementForce();
    force.addTriggerListener(e -> told[0]++);
    force.setSystem(chain);
    force.setInputValues(chain.getOutputValues());
    BasementForce noSystem = new BasementForce();
    noSystem.setExciter(ex);
    noSystem.setInputValues(chain.getOutputValues());
    // With the system or the exciter missing there is no output and no notification; setting the
    // second of the two brings one.
    assertNull(force.getOutputValues());
    assertNull(noSystem.getOutputValues());
    assertEquals(0, told[0]);
    force.setExciter(ex);
    assertEquals(1, told[0]);

    for (double t = 0.4; t <= 8; t += 0.4) {
      // Setting the time on both the exciter and the chain moves them to t before the force reads
      // the chain's state.
      ex.setInputValues(new DVector(t));
      chain.setInputValues(new DVector(t));
      force.setInputValues(chain.getOutputValues());
      Complex e = Complex.createFromPolar(1, w * t);
      double x = x1.times(e).imag(), v = w * x1.times(e).real();
      // c0 times the stretch x - a sin wt, plus b0 times its rate of change.
      double expected = c0 * (x - a * Math.sin(w * t)) + b0 * (v - a * w * Math.cos(w * t));
      assertEquals(expected, force.getOutputValues().get(0), 1e-4);
    }
  }
}
