package lorridex.phys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.commons.math3.special.BesselJ;
import org.junit.jupiter.api.Test;

class RippleTankTest {

  // default tank: 101 x 101 cells from -1.5 m to 1.5 m, 0.03 m apart, centre cell (50, 50)

  @Test
  void modeIsWrittenInsideTheCircleAndWavesStayInsideTheWall() {
    RippleTank tank = new RippleTank();
    tank.setWall(new CircularWall());
    CircularModeWaveSource src = new CircularModeWaveSource();
    tank.setSource(src);
    double[][] u = tank.getGrid();
    // cos(2 phi) J_2(j_23 r / r0), j_23 = 11.6198, r0 = 33 cells
    double mode = Math.cos(2 * Math.atan2(5, 10)) * BesselJ.value(2, 11.6198 * Math.hypot(10, 5) / 33);
    // Row 55, column 60 is 5 cells up and 10 across from the centre: r = 11.18 cells.
    assertEquals(mode, u[55][60], 1e-4);
    // Column 84 is 34 cells out, past r0 = 33, and stays exactly zero.
    assertEquals(0, u[50][50 + 34], 0);

    // the wall at the rim is a node: the standing wave turns over in half a period,
    // omega = (c dt / dx) j_23 / 33 = 0.17606 per step for Courant number 1/2
    for (int s = 0; s < 18; s++) tank.nextStep();
    // 18 * 0.17606 = 3.17 rad, close to pi, so the sign has turned; tolerance 3 % of the mode.
    assertEquals(mode * Math.cos(18 * 0.17606), tank.getGrid()[55][60], 0.03 * Math.abs(mode));

    // a smaller mode spreads to the wall but not past it
    src.setRadius(0.5);
    tank.restart();
    for (int s = 0; s < 300; s++) tank.nextStep();
    u = tank.getGrid();
    double inside = 0, outside = 0;
    for (int y = 0; y < 101; y++)
      for (int x = 0; x < 101; x++) {
        double r = Math.hypot(x - 50, y - 50);
        if (r > 20 && r < 32) inside = Math.max(inside, Math.abs(u[y][x]));
        if (r > 37) outside = Math.max(outside, Math.abs(u[y][x]));
        // No cell grows to size 1 or more anywhere in the tank.
        assertTrue(Math.abs(u[y][x]) < 1);
      }
    assertTrue(inside > 0.05, "inside " + inside);
    assertEquals(0, outside, 0);
  }

  @Test
  void simpleWallDrawsItsLine() {
    RippleTank tank = new RippleTank();
    SimpleWall w = new SimpleWall();
    tank.setWall(w);
    w.setPosition(0.3);
    w.setHorizontal(true);
    // y = 0.3 m is row 60: the whole row and nothing else
    for (int y = 0; y < 101; y++)
      for (int x = 0; x < 101; x++) assertEquals(y == 60 ? 1 : 0, w.grid[y][x], 0);
    w.setHorizontal(false);
    for (int y = 0; y < 101; y++)
      for (int x = 0; x < 101; x++) assertEquals(x == 60 ? 1 : 0, w.grid[y][x], 0);
  }
}
