/*
 * Checks where rays, given by a start point and an angle, first meet a circle, a line segment and
 * a parabola, the unit normals at those points, NaN for misses, and how segment bounds remove
 * hits.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class GeometryTest {

  static final double R = Math.sqrt(0.5);

  static void assertPoint(double x, double y, DVector p) {
    assertArrayEquals(new double[] {x, y}, p.getArray(), 1e-12);
  }

  @Test
  void circleOffAxis() {
    Circle2D c = new Circle2D(new DVector(1, 2), 1);
    Ray2D horizontal = new Ray2D(new DVector(-3, 2), 0);
    // The ray y = 2 from x = -3 reaches the circle's left point (0,2) after length 3, and the
    // normal there points away from the centre.
    assertEquals(3, c.getRayHitParameter(horizontal), 1e-12);
    assertPoint(0, 2, c.getRayHitPoint(horizontal));
    assertPoint(-1, 0, c.getNormal(c.getRayHitPoint(horizontal)));

    // Along y = x + 1 the circle gives (x-1)^2 = 1/2, and the nearer root x = 1 - R is hit first.
    Ray2D diagonal = new Ray2D(new DVector(-1, 0), Math.PI / 4);
    DVector hit = c.getRayHitPoint(diagonal);
    assertPoint(1 - R, 2 - R, hit);
    assertPoint(-R, -R, c.getNormal(hit));
    // A ray starting at the centre meets the circle only on its way out, at (2,2); the line y = 0
    // passes one unit below the circle and gives NaN.
    assertPoint(2, 2, c.getRayHitPoint(new Ray2D(new DVector(1, 2), 0)));
    assertEquals(Double.NaN, c.getRayHitParameter(new Ray2D(new DVector(-3, 0), 0)));

    // With segment bounds set, the near hit (0,2) no longer counts, and the horizontal ray goes on
    // to the far side at (2,2).
    c.setSegmentBounds(1.5, 3);
    assertPoint(2, 2, c.getSegmentRayHitPoint(horizontal));
  }

  @Test
  void lineSegment() {
    LineSegment2D s = new LineSegment2D(new DVector(1, 0), new DVector(1, 2));
    assertEquals(Math.sqrt(2), s.getRayHitParameter(new Ray2D(new DVector(0, 0), Math.PI / 4)),
        1e-12);
    // Pointing down, the ray passes (1,-1), off the segment; the ray from (2,1) heads away from x
    // = 1.
    assertEquals(Double.NaN, s.getRayHitParameter(new Ray2D(new DVector(0, 0), -Math.PI / 4)));
    assertEquals(Double.NaN, s.getRayHitParameter(new Ray2D(new DVector(2, 1), 0)));
    LineSegment2D h = new LineSegment2D(new DVector(0, 1), new DVector(2, 1));
    assertPoint(1.5, 1, h.getRayHitPoint(new Ray2D(new DVector(1.5, -2), Math.PI / 2)));
  }

  @Test
  void parabola() {
    // (y-3)^2 = 4(x-1)
    Parabola2D p = new Parabola2D(new DVector(1, 3), 2);
    Ray2D up = new Ray2D(new DVector(2, -2), Math.PI / 2);
    // At x = 2 the parabola has y = 1 and y = 5; coming from below, the ray meets y = 1 after
    // length 3, where the gradient (-4, 2(y-3)) = (-4,-4) gives the normal.
    assertEquals(3, p.getRayHitParameter(up), 1e-12);
    DVector hit = p.getRayHitPoint(up);
    assertPoint(2, 1, hit);
    assertPoint(-R, -R, p.getNormal(hit));
    assertPoint(2, 5, p.getRayHitPoint(new Ray2D(new DVector(2, 3), Math.PI / 2)));
    // Coming from the right along y = 5, 4 = 4(x-1) puts the hit at x = 2; the line x = 0 lies
    // left of the vertex and misses.
    assertPoint(2, 5, p.getRayHitPoint(new Ray2D(new DVector(10, 5), Math.PI)));
    assertEquals(Double.NaN, p.getRayHitParameter(new Ray2D(new DVector(0, -2), Math.PI / 2)));
    p.setSegmentBounds(5, 10);
    // With bounds 5..10, neither crossing of the upward ray counts.
    assertEquals(Double.NaN, p.getSegmentRayHitParameter(up));
  }
}
