package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class Schroedinger2DTest {

  // default field: 140 x 140 cells, boundary 20, interior from -2.5 nm to 2.5 nm in 99 steps
  static final double DX = 5e-9 / 99;
  /**
   * e^2 / (4 pi eps0): the Coulomb constant times the elementary charge squared.
   */
  static final double KE = Constants.E0 * Constants.E0 / (4 * Math.PI * Constants.EPSILON0);

  /** Returns {norm, <x>, <y>} over the interior, or over the whole grid. */
  static double[] moments(ComplexGrid2DScalarField f, boolean whole) {
    double[][] re = f.getGridReal(), im = f.getGridImag();
    double n = 0, mx = 0, my = 0;
    int b = whole ? 0 : 20;
    for (int j = b; j < 140 - b; j++)
      for (int i = b; i < 140 - b; i++) {
        double p = re[j][i] * re[j][i] + im[j][i] * im[j][i];
        n += p;
        // Interior cell 20 lies at -2.5 nm.
        mx += p * (-2.5e-9 + (i - 20) * DX);
        my += p * (-2.5e-9 + (j - 20) * DX);
      }
    // The norm carries the cell area dx^2; the means divide by the raw sum, so they need no
    // normalising.
    return new double[] {n * DX * DX, mx / n, my / n};
  }

  static GaussianGridInitializer packet(double x0, double y0, double vx, double s) {
    GaussianGridInitializer g = new GaussianGridInitializer();
    g.setX0(new DVector(x0, y0));
    g.setV0(new DVector(vx, 0));
    g.setWidth(s);
    return g;
  }

  static void run(Schroedinger2D f, int steps) {
    for (int s = 0; s < steps; s++) f.nextStep();
  }

  @Test
  void freePacketKeepsItsNormAndMovesWithItsVelocity() {
    Schroedinger2D f = new Schroedinger2D();
    f.setInitFunction(packet(-0.5e-9, 0.2e-9, 5e5, 0.3e-9));
    // The initial packet has norm 1 over the interior.
    assertEquals(1, moments(f, false)[0], 1e-9);
    run(f, 40);
    double[] m = moments(f, false);
    assertEquals(1, m[0], 1e-4);
    // <x> = x0 + v t for a free particle
    assertEquals(-0.5e-9 + 5e5 * f.getTime(), m[1], 0.03 * 5e5 * f.getTime());
    // With no y velocity, <y> stays at 0.2 nm to within 1e-12 m.
    assertEquals(0.2e-9, m[2], 1e-12);
  }

  @Test
  void pmlAbsorbsThePacketAtTheBoundary() {
    Schroedinger2DPML f = new Schroedinger2DPML();
    f.setInitFunction(packet(2e-9, 0, 1.5e6, 0.3e-9));
    run(f, 20);
    // without damping the norm would only move into the band, not fall
    assertTrue(moments(f, true)[0] < 0.6);
  }

  @Test
  void boxIsSampledOnTheGridAndItsHeightDecidesTransmission() {
    Schroedinger2D f = new Schroedinger2D();
    f.setInitFunction(packet(0, 0, 1e6, 0.3e-9));
    Box2DPotential box = new Box2DPotential();
    f.setPotential(box);
    box.setWidthY(3e-9);
    box.setPosY(0.5e-9);
    double[][] v = f.getPotentialGrid();
    // cell (101, 69) lies at (1.59 nm, -0.03 nm), inside; (69, 69) at the origin region, outside
    assertEquals(40e-21, v[69][101], 0);
    assertEquals(0, v[69][69], 0);
    // y = -1.09 nm is below the box (-1 nm ... 2 nm), y = 1.94 nm inside
    assertEquals(0, v[48][101], 0);
    // Rows 48 and 108: -2.5 nm + 28 DX = -1.09 nm, -2.5 nm + 88 DX = 1.94 nm.
    assertEquals(40e-21, v[108][101], 0);

    box.setV0(0);
    f.restart();
    run(f, 50);
    double passed = moments(f, false)[1];
    box.setV0(1e-17);
    // The array read before setV0 already shows the new height, so the grid is updated in place.
    assertEquals(1e-17, v[69][101], 0);
    f.restart();
    run(f, 50);
    // kinetic energy m v^2 / 2 = 4.6e-19 J: passes the empty box, is reflected by 1e-17 J
    assertTrue(passed > 1.5e-9, "passed " + passed);
    assertTrue(moments(f, false)[1] < 1e-9);
  }

  @Test
  void coulombIsSampledOnTheGridAndItsChargeScalesTheAttraction() {
    Schroedinger2D f = new Schroedinger2D();
    f.setInitFunction(packet(1.2e-9, 0, 0, 0.3e-9));
    Coulomb2DPotential c = new Coulomb2DPotential();
    f.setPotential(c);
    double x = -2.5e-9 + 90 * DX, y = -2.5e-9 + 30 * DX;
    // Cell (110, 50) sits 90 and 30 cells into the interior; the tolerance scales with the
    // potential at 1 nm.
    assertEquals(-KE / Math.hypot(x, y), f.getPotentialGrid()[50][110], 1e-12 * KE / 1e-9);

    double x0 = moments(f, false)[1];
    run(f, 20);
    double t = f.getTime(), d1 = moments(f, false)[1] - x0;
    // Ehrenfest: <x> falls by about (k / x0^2) t^2 / (2 m); the spread packet feels a little more
    assertEquals(-KE / (1.2e-9 * 1.2e-9) * t * t / (2 * Constants.ME), d1, 0.12 * Math.abs(d1));

    c.setZ(2);
    assertEquals(-2 * KE / Math.hypot(x, y), f.getPotentialGrid()[50][110], 1e-12 * KE / 1e-9);
    f.restart();
    run(f, 20);
    // Twice the charge gives twice the shift of <x>.
    assertEquals(2, (moments(f, false)[1] - x0) / d1, 0.1);
  }

  @Test
  void eigenfunctionsAreNormalisedSuperpositions() {
    Schroedinger2D f = new Schroedinger2D();
    Coulomb2DEigenfunction e = new Coulomb2DEigenfunction();
    e.setZ(0.25);
    f.setInitFunction(e);
    e.setSimpleEigenfunction(1, 0);
    // ground state sqrt(8/pi)/r0 exp(-2r/r0), r0 the Bohr radius over Z
    double r0 = 5.29177e-11 / 0.25, a = Math.sqrt(8 / Math.PI) / r0, dx = DX;
    double[][] re = f.getGridReal(), ground = new double[140][140];
    for (int j = 20; j < 120; j++)
      for (int i = 20; i < 120; i++) {
        // Centre at 69.5, midway between cells 69 and 70, the middle of the interior.
        ground[j][i] = a * Math.exp(-2 * Math.hypot((i - 69.5) * dx, (j - 69.5) * dx) / r0);
        assertEquals(ground[j][i], re[j][i], 0.01 * a);
      }
    // (1,0) and (2,0) with equal weights, after three levels: the ground state carries 1/sqrt(2)
    e.setNEnergyLevels(3);
    e.setCoefficientsWithMFixed(0, new DVector(1, 1));
    double overlap = 0;
    for (int j = 20; j < 120; j++)
      for (int i = 20; i < 120; i++) overlap += ground[j][i] * re[j][i] * dx * dx;
    assertEquals(1 / Math.sqrt(2), overlap, 0.02);
    // The superposition keeps total norm 1.
    assertEquals(1, f.getTotalNorm(), 1e-9);
  }
}
