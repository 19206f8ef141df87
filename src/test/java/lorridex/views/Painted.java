package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import lorridex.inout.LayeredScreen;
import lorridex.math.DVector;

/**
 * A white 100 x 100 px LayeredScreen over a world box with the given views, painted into an
 * image whose pixels are read at world coordinates.
 */
final class Painted
{
  /**
   * Each pixel is one hundredth of the world box in each direction, e.g. 0.02 world units for a
   * box from -1 to 1.
   */
  static final int N = 100;
  final LayeredScreen screen = new LayeredScreen();
  final double x0, y0, x1, y1;
  BufferedImage img;

  Painted(double x0, double y0, double x1, double y1, View... views)
  {
    this.x0 = x0; this.y0 = y0; this.x1 = x1; this.y1 = y1;
    screen.getTrafo().setMinWorld(new DVector(x0, y0));
    screen.getTrafo().setMaxWorld(new DVector(x1, y1));
    screen.setBackground(Color.WHITE);
    screen.setForeground(Color.BLACK);
    for (View v : views)
      screen.addView(v);
    screen.setSize(N, N);
    paint();
  }

  /** Paints the screen again into a new image. */
  Painted paint()
  {
    // A fresh opaque RGB image each time, so getRGB values match opaque Color constants and
    // nothing stays from the last paint.
    img = new BufferedImage(N, N, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = img.createGraphics();
    screen.paint(g);
    g.dispose();
    return this;
  }

  /**
   * Column for x, e.g. x = 0.4 in -1..1 gives floor(0.7 * 100) = 70; x = x1 gives N, one past the
   * last column.
   */
  int s(double x) { return (int) Math.floor((x - x0) / (x1 - x0) * N); }

  /**
   * Row for y, flipped because image rows grow downwards: y = 0.4 in -1..1 gives row 30.
   */
  int t(double y) { return (int) Math.floor((y1 - y) / (y1 - y0) * N); }

  /** Returns the colour of the pixel at the world point (x, y). */
  Color at(double x, double y)
  {
    return new Color(img.getRGB(s(x), t(y)));
  }

  /** Counts the pixels of colour c in the world box (xa, ya) to (xb, yb). */
  int count(Color c, double xa, double ya, double xb, double yb)
  {
    int n = 0;
    // Rows run from t(yb) to t(ya) because t falls as y rises; both ranges are clamped so boxes
    // past the edge count only the pixels inside.
    for (int s = Math.max(0, s(xa)); s <= Math.min(N - 1, s(xb)); s++)
      for (int t = Math.max(0, t(yb)); t <= Math.min(N - 1, t(ya)); t++)
        if (img.getRGB(s, t) == c.getRGB())
          n++;
    return n;
  }

  /** Tells whether a pixel of colour c lies within a pixel of the world point (x, y). */
  boolean near(Color c, double x, double y)
  {
    double dx = (x1 - x0) / N, dy = (y1 - y0) / N;
    return count(c, x - dx, y - dy, x + dx, y + dy) > 0;
  }
}
