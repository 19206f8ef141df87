/*
 * Checks ScalingFunction's linear and logarithmic mapping of [xMin, xMax] onto [yMin, yMax], and
 * its clamping outside that range.
 */
package lorridex.func;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ScalingFunctionTest {

  @Test
  void mapsLinearlyOrLinearlyInLnXAndStaysInRange() {
    ScalingFunction s = new ScalingFunction();
    s.setXMin(2);
    s.setXMax(6);
    s.setYMin(0);
    s.setYMax(255);
    // 3 lies a quarter of the way from 2 to 6, so 0.25*255 = 63.75.
    assertEquals(63.75, s.evaluate(3), 1e-12);
    assertEquals(255, s.evaluate(9), 1e-12);
    s.setXMin(100);
    s.setXMax(10000);
    s.setLogarithmic(true);
    // ln 1000 lies halfway between ln 100 and ln 10000.
    assertEquals(127.5, s.evaluate(1000), 1e-9);
    assertEquals(0, s.evaluate(50), 1e-12);
  }
}
