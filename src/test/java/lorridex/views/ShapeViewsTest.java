/*
 * Tests that each shape view paints the expected colours at chosen world points of a Painted
 * screen. Each test builds a view, sets its properties or model, repaints, and checks pixels with
 * at, near or count. Painted reads only the image from its last paint, so every change to a view
 * must be followed by paint() before it can be checked.
 */
package lorridex.views;

import static java.awt.Color.BLACK;
import static java.awt.Color.BLUE;
import static java.awt.Color.GREEN;
import static java.awt.Color.RED;
import static java.awt.Color.WHITE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

class ShapeViewsTest
{
  @Test
  void arrowViewFillsItsArrowAndTurnsWithTheDirection()
  {
    ArrowView a = new ArrowView();
    // The constructor already painted with no views, so the arrow added afterwards shows up only
    // after the explicit paint below.
    Painted p = new Painted(-2, -2, 2, 2);
    p.screen.addView(a);
    p.paint();
    assertEquals(RED, p.at(0.3, 0));
    assertEquals(RED, p.at(0.9, 0));
    assertEquals(WHITE, p.at(-0.3, 0));
    assertEquals(WHITE, p.at(0.3, 0.5));
    // Turning to PI/2 and moving x to -1 makes the arrow point upward from x = -1, so the earlier
    // point on the x axis must turn white.
    a.setDirection(Math.PI / 2);
    a.setX(-1);
    p.paint();
    assertEquals(RED, p.at(-1, 0.5));
    assertEquals(WHITE, p.at(0.3, 0));
  }

  @Test
  void barViewDrawsOneBarPerComponentUpOrDown()
  {
    BarView b = new BarView();
    // The 5-unit box over 100 px gives 20 px per unit, so at(0.35, 1.5) reads pixel s = floor(0.85
    // / 5 * 100) = 17 and t = floor((3 - 1.5) / 5 * 100) = 30.
    Painted p = new Painted(-0.5, -2, 4.5, 3, b);
    b.setModel(new DVector(2, -1, 0.5));
    p.paint();
    // The fill is compared by exact RGB, so any change to BarView's bar colour breaks these
    // checks.
    Color bar = new Color(0, 21, 127);
    assertEquals(bar, p.at(0.35, 1.5));
    // The negative component -1 must draw its bar below zero, leaving the space above it white.
    assertEquals(bar, p.at(1.35, -0.5));
    assertEquals(WHITE, p.at(1.35, 0.5));
    assertEquals(bar, p.at(2.35, 0.25));
    assertEquals(WHITE, p.at(2.35, 1));
    assertEquals(WHITE, p.at(0.85, 1));
    assertEquals(WHITE, p.at(3.35, 0.5));
  }

  /**
   * Builds a filled rectangle from two opposite corners, shared by the figure and depth tests.
   */
  private static SimpleFigureView rectangle(Color c, double x0, double y0, double x1, double y1)
  {
    SimpleFigureView f = new SimpleFigureView();
    f.setFigureType(SimpleFigureView.RECTANGLE);
    f.setFilled(true);
    f.setColor(c);
    f.setP1(new DVector(x0, y0));
    f.setP2(new DVector(x1, y1));
    return f;
  }

  @Test
  void simpleFigureViewFillsItsRectangleTurnedAboutItsCentre()
  {
    SimpleFigureView f = rectangle(BLUE, -0.5, -0.5, 0.5, 0.5);
    Painted p = new Painted(-1, -1, 1, 1, f);
    assertEquals(BLUE, p.at(0.4, 0.4));
    assertEquals(WHITE, p.at(0.6, 0));
    // Turned by 45 degrees, the unit square reaches sqrt(0.5) ≈ 0.707 along the axes, so (0.6, 0)
    // falls inside, while (0.45, 0.45) has |x| + |y| = 0.9 > 0.707 and falls outside.
    f.setAngle(Math.PI / 4);
    p.paint();
    assertEquals(BLUE, p.at(0.6, 0));
    assertEquals(WHITE, p.at(0.45, 0.45));
  }

  @Test
  void layeredScreenPaintsDeeperViewsFirst()
  {
    SimpleFigureView shallow = rectangle(BLUE, -0.5, -0.5, 0.5, 0.5);
    SimpleFigureView deep = rectangle(RED, 0, 0, 1, 1);
    // The larger depth is painted first, so the view with depth 10 ends up on top where the two
    // rectangles overlap, as at (0.25, 0.25).
    shallow.setDepth(10);
    deep.setDepth(90);
    Painted p = new Painted(-1, -1, 1, 1, shallow, deep);
    assertEquals(BLUE, p.at(0.25, 0.25));
    assertEquals(RED, p.at(0.75, 0.75));
    shallow.setDepth(90);
    deep.setDepth(10);
    p.paint();
    assertEquals(RED, p.at(0.25, 0.25));
    assertEquals(BLUE, p.at(-0.25, -0.25));
  }

  @Test
  void singleMassViewFillsTheMassAtItsPosition()
  {
    SingleMassView m = new SingleMassView();
    Painted p = new Painted(-2, -2, 2, 2, m);
    m.setXPosition(1);
    m.setYPosition(0.5);
    p.paint();
    assertEquals(BLACK, p.at(1.15, 0.65));
    assertEquals(WHITE, p.at(0, 0));
    assertEquals(WHITE, p.at(1.25, 0.5));
    // As a disc, the point at offset (0.17, 0.17) lies about 0.24 from the centre and must be
    // white, though the square covered the offset (0.15, 0.15).
    m.setSquare(false);
    p.paint();
    assertEquals(BLACK, p.at(1, 0.5));
    assertEquals(WHITE, p.at(1.17, 0.67));
  }

  @Test
  void singleSpringViewZigzagsFromTheLeftToTheRightPosition()
  {
    SingleSpringView s = new SingleSpringView();
    // One pixel here spans 2.5 / 100 = 0.025 world units, which is the tolerance that near allows
    // around each point.
    Painted p = new Painted(-1, -1, 1.5, 1.5, s);
    assertTrue(p.near(BLACK, 0.05, 0));
    assertTrue(p.near(BLACK, 0.14, 0.4));
    assertTrue(p.near(BLACK, 0.22, -0.4));
    assertTrue(p.near(BLACK, 0.95, 0));
    assertFalse(p.near(BLACK, 0.5, 0.6));
    // Moving the right end to (0, 1) turns the zigzag vertical, so the old right end on the x axis
    // must be empty.
    s.setRightPosition(new DVector(0, 1));
    p.paint();
    assertTrue(p.near(BLACK, -0.4, 0.14));
    assertTrue(p.near(BLACK, 0, 0.95));
    assertFalse(p.near(BLACK, 0.95, 0));
  }

  @Test
  void singleVectorViewDrawsItsScaledArrowAtTheAngle()
  {
    SingleVectorView v = new SingleVectorView();
    Painted p = new Painted(-1, -1, 1, 1, v);
    v.setPosition(new DVector(-0.5, 0));
    v.setValue(2);
    v.setAngle(Math.PI / 2);
    p.paint();
    assertTrue(p.near(RED, -0.5, 0.5));
    assertTrue(p.near(RED, -0.5, 0.97));
    assertFalse(p.near(RED, -0.5, -0.2));
    assertFalse(p.near(RED, 0, 0));
    v.setAngle(0);
    p.paint();
    assertTrue(p.near(RED, 0, 0));
    assertFalse(p.near(RED, -0.5, 0.5));
  }

  @Test
  void pointViewRingsEachPointAndMarksTheActiveOne()
  {
    PointView v = new PointView();
    // The box is 4 units wide but 2 high over 100 x 100 px, so a ring of fixed pixel radius
    // reaches 0.5 in x but only 0.25 in y, which explains the checks at (-1.5, 0) and (-1, 0.25).
    Painted p = new Painted(-2, -1, 2, 1, v);
    Point2dVector pts = new Point2dVector(new double[] {-1, 1}, new double[] {0, 0});
    pts.setActivePoint(1);
    v.setModel(pts);
    p.paint();
    assertTrue(p.near(RED, -1, 0));
    assertTrue(p.near(RED, -1.5, 0));
    assertTrue(p.near(RED, -1, 0.25));
    assertFalse(p.near(RED, -1, 0.5));
    assertTrue(p.near(GREEN, 1, 0));
    assertTrue(p.near(GREEN, 1.5, 0));
    assertFalse(p.near(RED, 1.5, 0));
    assertEquals(WHITE, p.at(0, 0));
  }

  @Test
  void functionViewDrawsThePolylineThroughItsPoints()
  {
    FunctionView f = new FunctionView();
    Painted p = new Painted(-1, -1, 1, 1, f);
    f.setModel(new Point2dVector());
    p.paint();
    // An empty point set must draw nothing at all anywhere in the box.
    assertEquals(0, p.count(BLACK, -1, -1, 1, 1));
    f.setModel(new Point2dVector(new double[] {-0.8, 0, 0.8}, new double[] {0.5, -0.5, 0.5}));
    p.paint();
    assertTrue(p.near(BLACK, -0.4, 0));
    assertTrue(p.near(BLACK, 0.4, 0));
    assertFalse(p.near(BLACK, 0, 0.3));
    // Separate x and y vectors give a horizontal segment at y = 0.3.
    f.setModel(new DVector(-0.8, 0.8), new DVector(0.3, 0.3));
    p.paint();
    assertTrue(p.near(BLACK, 0, 0.3));
    assertFalse(p.near(BLACK, 0.4, 0));
  }

  @Test
  void twoDMassesViewDrawsDiscsAndTheLastAsMarker()
  {
    TwoDMassesView v = new TwoDMassesView();
    Painted p = new Painted(-2, -2, 2, 2, v);
    // Only the first two masses get radii; the third, at the origin, is drawn as a marker rather
    // than a disc.
    v.setInitialValues(new DVector(6));
    v.setShowLastAsMarker(true);
    v.setRadii(new DVector(0.3, 0.5));
    v.setPositions1D(new DVector(-1, 1, 0));
    p.paint();
    assertEquals(BLACK, p.at(-1, 0.2));
    assertEquals(WHITE, p.at(-1.37, 0));
    assertEquals(BLACK, p.at(1.43, 0));
    assertTrue(p.near(BLACK, 0.1, 0));
    assertTrue(p.near(BLACK, 0, 0));
    assertEquals(WHITE, p.at(0, 0.3));
    v.setPositions1D(new DVector(-0.5, 1, 0));
    p.paint();
    assertEquals(WHITE, p.at(-1, 0.2));
    assertEquals(BLACK, p.at(-0.5, 0.2));
  }
}
