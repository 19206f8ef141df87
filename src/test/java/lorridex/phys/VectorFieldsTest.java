/*
 * Checks three electric fields by their vector value at sample points, by the scalar view as the
 * vector's norm, and by the potential once the scalar is switched to it.
 */
package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

class VectorFieldsTest {

  /**
   * K is Coulomb's constant 1 / (4π ε0).
   */
  static final double K = 1 / (4 * Math.PI * Constants.EPSILON0);

  @Test
  void pointChargesFollowCoulombsLaw() {
    // q1 = 1 nC at (0, 0), q2 = -2 nC at (3, 0), seen from (0, 4): distances 4 and 5
    ElectrostaticPointCharges f = new ElectrostaticPointCharges();
    f.setCharges(new DVector(1e-9, -2e-9));
    f.setCoordinates(new Point2dVector(new double[] {0, 1.5}, new double[] {0, 0}));
    f.setDistanceScale(2);
    DVector p = new DVector(0, 4);
    double e1 = K * 1e-9 / 16, e2 = K * 2e-9 / 25;
    // q1 pushes straight up by e1; the negative q2 pulls toward itself along (3, -4) / 5.
    double[] e = {e2 * 3 / 5, e1 - e2 * 4 / 5};
    assertArrayEquals(e, f.getVectorValue(p).getArray(), 1e-9);
    assertEquals(Math.hypot(e[0], e[1]), f.getScalarValue(p), 1e-9);
    f.setScalarfieldIsPotential(true);
    // The potential sums K q / r over 1 nC at distance 4 and -2 nC at distance 5.
    assertEquals(K * (1e-9 / 4 - 2e-9 / 5), f.getScalarValue(p), 1e-8);
  }

  @Test
  void dipoleFieldMatchesTheFarFieldFormula() {
    // E = p/(4 pi eps0 r^3) (3 (x^.r^) r^ - x^), phi = p cos(theta)/(4 pi eps0 r^2)
    AsymptoticDipoleField f = new AsymptoticDipoleField();
    int[] told = {0};
    f.addTriggerListener(e -> told[0]++);
    f.setDipoleMoment(3e-12);
    // Setting the moment fires exactly one trigger.
    assertEquals(1, told[0]);
    // c is cos θ, the x component of the unit vector r̂, here 1 / √5.
    double x = 1, y = -2, r = Math.hypot(x, y), c = x / r;
    double a = 3e-12 * K / (r * r * r);
    double[] e = {a * (3 * c * x / r - 1), a * 3 * c * y / r};
    DVector p = new DVector(x, y);
    assertArrayEquals(e, f.getVectorValue(p).getArray(), 1e-12);
    assertEquals(Math.hypot(e[0], e[1]), f.getScalarValue(p), 1e-12);
    f.setScalarfieldIsPotential(true);
    assertEquals(3e-12 * K * c / (r * r), f.getScalarValue(p), 1e-12);
  }

  @Test
  void constantFieldIsTheSameEverywhereAndItsScalarIsTheNorm() {
    ConstantVectorField f = new ConstantVectorField();
    f.setValue(new DVector(3, -4));
    for (DVector p : new DVector[] {new DVector(0, 0), new DVector(-7, 12)}) {
      assertArrayEquals(new double[] {3, -4}, f.getVectorValue(p).getArray(), 0);
      // |(3, -4)| = 5 at every point.
      assertEquals(5, f.getScalarValue(p), 1e-12);
    }
  }
}
