/*
 * Paints each mechanism view and checks where black outline, colour fills and white background
 * fall at chosen world points, before and after a setter moves a part. cold and hot sort fill
 * colours into the two ends of the temperature scale without fixing exact values.
 */
package lorridex.views;

import static java.awt.Color.BLACK;
import static java.awt.Color.CYAN;
import static java.awt.Color.RED;
import static java.awt.Color.WHITE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.phys.GlassPlane;

class MechanismViewsTest
{
  private static boolean cold(Color c)
  {
    // Blue over red with little green, as the 300 K fills are expected to look.
    return c.getBlue() > c.getRed() && c.getGreen() < 50;
  }

  private static boolean hot(Color c)
  {
    // Full red with green above 200, as expected at 2800 K.
    return c.getRed() == 255 && c.getGreen() > 200;
  }

  @Test
  void cylinderViewFillsTheGasUpToThePistonInTheTemperatureColour()
  {
    CylinderView c = new CylinderView();
    // by default the gas at 300 K fills half the cylinder
    Painted p = new Painted(-0.2, -1, 1.8, 1, c);
    assertTrue(cold(p.at(0.2, 0.15)));
    assertEquals(WHITE, p.at(0.5, 0.15));
    assertTrue(p.near(BLACK, 0.4, 0.2));
    assertEquals(BLACK, p.at(1.0, 0));
    // The volume equals π · 0.3² · 0.6; the hot fill then reaches x = 0.5 but not 0.7.
    c.setVolume(0.6 * Math.PI * 0.09);
    c.setTemperature(2800);
    p.paint();
    assertTrue(hot(p.at(0.2, 0.15)));
    assertTrue(hot(p.at(0.5, 0.15)));
    assertEquals(WHITE, p.at(0.7, 0.15));
  }

  @Test
  void drivenBeamViewShiftsTheBeamAndTurnsTheWheelsOppositely()
  {
    DrivenBeamView d = new DrivenBeamView();
    Painted p = new Painted(-1, -1, 1, 1, d);
    d.setBeamDisplacement(0);
    d.setWheelAngle(0);
    p.paint();
    assertTrue(p.near(BLACK, -0.5, 0.3));
    assertTrue(p.near(BLACK, -0.25, 0.1));
    assertFalse(p.near(BLACK, -0.2, 0.3));
    // The beam moves right by 0.3, from x = -0.5 to -0.2. At π/6 the wheel marks leave (-0.25,
    // 0.1) and appear at (-0.175, 0.13) and at its mirror image (0.175, 0.13).
    d.setBeamDisplacement(0.3);
    d.setWheelAngle(Math.PI / 6);
    p.paint();
    assertTrue(p.near(BLACK, -0.2, 0.3));
    assertFalse(p.near(BLACK, -0.5, 0.3));
    assertFalse(p.near(BLACK, -0.25, 0.1));
    assertTrue(p.near(BLACK, -0.175, 0.13));
    assertTrue(p.near(BLACK, 0.175, 0.13));
    assertFalse(p.near(BLACK, 0.325, 0.13));
  }

  @Test
  void duffingViewBendsTheSpringAndShiftsTheMagnets()
  {
    DuffingView d = new DuffingView();
    Painted p = new Painted(-1, -1.5, 1, 0.5, d);
    assertTrue(p.near(BLACK, -0.7, 0));
    assertEquals(WHITE, p.at(-0.9, 0));
    assertTrue(p.near(BLACK, 0, -0.45));
    assertFalse(p.near(BLACK, 0.094, -0.45));
    assertEquals(RED, p.at(0.5, -0.92));
    assertEquals(WHITE, p.at(0.35, -0.92));
    // Displacement 1 moves the spring mark at y = -0.45 from x = 0 to 0.094, and force 1 moves the
    // red from x = 0.5 to 0.35 and -0.6.
    d.setDisplacement(1);
    d.setForce(1);
    p.paint();
    assertTrue(p.near(BLACK, 0.094, -0.45));
    assertTrue(p.near(BLACK, 0.3, -0.9));
    assertFalse(p.near(BLACK, 0, -0.45));
    assertEquals(RED, p.at(0.35, -0.92));
    assertEquals(RED, p.at(-0.6, -0.92));
    assertEquals(WHITE, p.at(0.55, -0.92));
  }

  @Test
  void turbineViewFillsThePartOfThePhaseInTheTemperatureColour()
  {
    TurbineView t = new TurbineView();
    Painted p = new Painted(-2, -2, 2, 2, t);
    // (300, 2) leaves a cold fill at (1, 0) and white at (-1, 0); temperature 2800 and phase 5
    // then put a hot fill at (0.1, 1.05).
    t.setModel(new DVector(300, 2));
    p.paint();
    assertTrue(cold(p.at(1, 0)));
    assertEquals(WHITE, p.at(-1, 0));
    t.setTemperature(2800);
    t.setPhase(5);
    p.paint();
    assertTrue(hot(p.at(0.1, 1.05)));
    assertEquals(WHITE, p.at(1, 0));
  }

  @Test
  void isexViewFillsThePartOfThePhaseModuloTen()
  {
    IsexView v = new IsexView();
    Painted p = new Painted(-1, -1, 5, 5, v);
    v.setPhase(0);
    p.paint();
    assertTrue(cold(p.at(0, 0.6)));
    assertEquals(WHITE, p.at(4, 0.85));
    // Phase 18 moves the cold fill from (0, 0.6) to (4, 0.85).
    v.setPhase(18);
    p.paint();
    assertTrue(cold(p.at(4, 0.85)));
    assertEquals(WHITE, p.at(0, 0.6));
  }

  @Test
  void twoMassSpringViewPutsTheMassesAtTheirDisplacements()
  {
    TwoMassSpringView v = new TwoMassSpringView();
    Painted p = new Painted(-2.5, -1, 2.5, 1, v);
    assertEquals(BLACK, p.at(-0.4, 0.15));
    assertEquals(BLACK, p.at(1.4, -0.15));
    // Each mass is expected to move left by 0.5: the first from x = -0.4 to -0.9 and the second
    // from 1.4 to 0.9.
    v.setModel(new DVector(0.5, -0.5));
    p.paint();
    assertEquals(BLACK, p.at(-0.9, 0.15));
    assertEquals(BLACK, p.at(0.9, -0.15));
    assertNotEquals(BLACK, p.at(-0.4, 0.15));
    assertNotEquals(BLACK, p.at(1.4, -0.15));
    assertTrue(p.near(BLACK, -2.215, 0.4));
    assertTrue(p.near(BLACK, -1.15, 0));
  }

  @Test
  void glassPlaneViewSpansTheScreenAtThePlanePosition()
  {
    GlassPlane plane = new GlassPlane();
    plane.setPosition(0.5);
    GlassPlaneView v = new GlassPlaneView();
    // The plane spans the screen height in cyan at x = 0.5; once horizontal, it spans the width at
    // y = 0.5.
    v.setPlaneColor(CYAN);
    v.setModel(plane);
    Painted p = new Painted(-1, -1, 1, 1, v);
    assertEquals(CYAN, p.at(0.5, 0.9));
    assertEquals(CYAN, p.at(0.5, -0.9));
    assertTrue(p.near(BLACK, 0.3, 0));
    assertEquals(WHITE, p.at(0, 0));
    plane.setHorizontal(true);
    v.setModel(plane);
    p.paint();
    assertEquals(CYAN, p.at(-0.9, 0.5));
    assertEquals(WHITE, p.at(0.5, -0.5));
  }

  @Test
  void vectorDecompositionViewDrawsTheVectorAndItsComponents()
  {
    VectorDecompositionView v = new VectorDecompositionView();
    Painted p = new Painted(-1, -1, 1, 1, v);
    v.setPosition(new DVector(-0.5, -0.5));
    // From (-0.5, -0.5) the vector (2, 1) crosses x = 0 at y = -0.25, and its components mark (0,
    // -0.5) and (-0.5, -0.25).
    v.setVector(new DVector(2, 1));
    p.paint();
    assertTrue(p.near(RED, 0, -0.25));
    assertTrue(p.near(RED, 0, -0.5));
    assertTrue(p.near(RED, -0.5, -0.25));
    assertEquals(WHITE, p.at(0.5, 0.5));
    v.setVector(new DVector(-1, 0));
    p.paint();
    // (-1, 0) has no vertical part, so only a horizontal red line through (-0.75, -0.5) is
    // expected.
    assertTrue(p.near(RED, -0.75, -0.5));
    assertFalse(p.near(RED, 0, -0.5));
    assertFalse(p.near(RED, -0.5, -0.25));
  }
}
