/*
 * Paints an XYScope into an off-screen image and checks by pixel colour that the stored points are
 * joined as a line and that a restart clears them.
 */
package lorridex.inout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class XYScopeTest {

  /**
   * Looks for pure green in the 3x3 block around a pixel, ignoring the alpha byte, so a one-pixel
   * rounding shift does not fail the check.
   */
  static boolean greenNear(BufferedImage img, int x, int y) {
    for (int dx = -1; dx <= 1; dx++)
      for (int dy = -1; dy <= 1; dy++)
        if ((img.getRGB(x + dx, y + dy) & 0xffffff) == 0x00ff00) return true;
    return false;
  }

  static BufferedImage paint(XYScope scope) {
    BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    scope.paint(g);
    g.dispose();
    return img;
  }

  @Test
  void storesPointsAndDrawsThemAsALine() {
    XYScope scope = new XYScope();
    scope.setSize(300, 200);
    scope.doLayout();
    // Five points on y = x from -0.8 to 0.8; getValues(1) returns their y column in the order
    // stored.
    for (int k = -2; k <= 2; k++) scope.setInputVector(new DVector(0.4 * k, 0.4 * k));
    assertArrayEquals(new double[] {-0.8, -0.4, 0, 0.4, 0.8}, scope.getValues(1), 1e-12);

    // world (-1..1)^2 on the screen: (0.4,0.4) lies at 70% of the width, 30% of the height
    int x0 = scope.screen.getX(), y0 = scope.screen.getY();
    int w = scope.screen.getWidth(), h = scope.screen.getHeight();
    BufferedImage img = paint(scope);
    assertTrue(greenNear(img, x0 + w / 2, y0 + h / 2));
    assertTrue(greenNear(img, x0 + (int) (0.7 * w), y0 + (int) (0.3 * h)));
    // The mirrored point (0.4, -0.4) and the corner area past the last point (0.8, 0.8) must stay
    // free of the trace.
    assertFalse(greenNear(img, x0 + (int) (0.7 * w), y0 + (int) (0.7 * h)));
    assertFalse(greenNear(img, x0 + (int) (0.95 * w), y0 + (int) (0.05 * h)));

    scope.restart();
    // After restart no points remain, and the centre pixel is no longer green.
    assertEquals(0, scope.getValues(0).length);
    assertFalse(greenNear(paint(scope), x0 + w / 2, y0 + h / 2));
  }
}
