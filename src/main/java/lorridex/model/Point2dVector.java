package lorridex.model;

import java.io.Serializable;
import java.util.Arrays;

import lorridex.math.DVector;

/**
 * An ordered list of 2-D points, one of which may be active (selected).
 */
public class Point2dVector implements Serializable {

  static final long serialVersionUID = -2864513379102250163L;

  /**
   * x and y always have the same length; only the first n entries are points, the rest is spare
   * room for addPoint.
   */
  protected double[] x;
  protected double[] y;
  protected int n;

  /** Index of the active point; negative for none. */
  protected int activePoint = -1;

  /** Creates an empty list. */
  public Point2dVector() {
    this(0);
  }

  /**
   * Creates a list of <code>n</code> points at the origin.
   * @param n number of points
   */
  public Point2dVector(int n) {
    this(new double[n], new double[n]);
  }

  /**
   * Creates the points (x[i], y[i]).
   * @param x the x coordinates
   * @param y the y coordinates
   */
  public Point2dVector(double[] x, double[] y) {
    // Both arrays are copied, so later changes by the caller do not reach this list. n is taken
    // from x alone, so y must be at least as long.
    this.x = x.clone();
    this.y = y.clone();
    n = x.length;
  }

  /** Returns the number of points. */
  public int size() {
    return n;
  }

  /** Returns the x coordinate of point <code>i</code>. */
  public double getX(int i) {
    return x[i];
  }

  /** Returns the y coordinate of point <code>i</code>. */
  public double getY(int i) {
    return y[i];
  }

  /** Returns point <code>i</code> as a new vector (x, y). */
  public DVector getPoint(int i) {
    return new DVector(x[i], y[i]);
  }

  /** Sets point <code>i</code> to (p.x(), p.y()). */
  public void setPoint(int i, DVector p) {
    x[i] = p.x();
    y[i] = p.y();
  }

  /** Appends the point (px, py). */
  public void addPoint(double px, double py) {
    if (n == x.length) {
      // The room grows to 2n+1 so that an empty list also gets space: 0, 1, 3, 7, 15.
      x = Arrays.copyOf(x, 2 * n + 1);
      y = Arrays.copyOf(y, 2 * n + 1);
    }
    x[n] = px;
    y[n++] = py;
  }

  /** Returns all x coordinates as a new vector. */
  public DVector getXCoords() {
    // Only the n points are copied, not the spare room.
    return new DVector(Arrays.copyOf(x, n));
  }

  /** Returns all y coordinates as a new vector. */
  public DVector getYCoords() {
    return new DVector(Arrays.copyOf(y, n));
  }

  /** Returns the index of the active point, negative for none. */
  public int getActivePoint() {
    return activePoint;
  }

  /** Selects point <code>i</code>; a negative index selects none. */
  public void setActivePoint(int i) {
    activePoint = i;
  }
}
