package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class Collision1DTest {

  @Test
  void positionsVelocitiesAndEnergiesBeforeAndAfterTheCollision() {
    // radii cbrt(m) = (1, 2); the gap 6 - 3 closes at relative speed 3, so contact at t = 1,
    // at x = (-1, 2); centre of mass at 7/3 moving with -2/3
    Collision1D c = new Collision1D();
    // Density 3/(4 pi) makes m = (4/3) pi r^3 rho reduce to r^3 = m, so the radii are the cube
    // roots of the masses.
    c.setDensity(3 / (4 * Math.PI));
    c.setMasses(new DVector(1, 8));
    c.setInitialPositions(new DVector(-3, 3));
    c.setInitialVelocities(new DVector(2, -1));
    int[] told = {0};
    c.addTriggerListener(e -> told[0]++);

    c.setInputValues(new DVector(0.5));
    assertArrayEquals(new double[] {-2, 2.5, 2}, c.getOutputValues().getArray(), 1e-12);
    assertArrayEquals(new double[] {2, -1}, c.getVelocities().getArray(), 1e-12);
    // Kinetic energies m v^2 / 2: 1 * 4 / 2 = 2 and 8 * 1 / 2 = 4.
    assertArrayEquals(new double[] {2, 4}, c.getEnergies().getArray(), 1e-12);

    // elastic: u = 2 vCms - v = (-10/3, -1/3), kinetic energy 6 kept
    c.setInputValues(new DVector(2.0));
    // Contact at t = 1 at x = (-1, 2), then one second at u: -1 - 10/3 = -13/3 and 2 - 1/3 = 5/3.
    assertArrayEquals(new double[] {-13 / 3.0, 5 / 3.0, 1}, c.getOutputValues().getArray(), 1e-12);
    assertArrayEquals(new double[] {-10 / 3.0, -1 / 3.0}, c.getVelocities().getArray(), 1e-12);
    assertArrayEquals(new double[] {50 / 9.0, 4 / 9.0}, c.getEnergies().getArray(), 1e-12);

    // a quarter of the centre-of-mass energy 4 kept: relative speed 3/2, u = (-2, -1/2)
    c.setElasticity(0.25);
    // Momentum stays -6: 1 * (-2) + 8 * (-1/2); positions -1 - 2 = -3 and 2 - 1/2 = 3/2.
    assertArrayEquals(new double[] {-3, 1.5, 1}, c.getOutputValues().getArray(), 1e-12);
    assertArrayEquals(new double[] {2, 1}, c.getEnergies().getArray(), 1e-12);
    // One notice for each of the two input times and one for the elasticity change.
    assertEquals(3, told[0]);
  }
}
