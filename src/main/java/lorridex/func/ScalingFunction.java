package lorridex.func;

import java.io.Serializable;

/**
 * Maps [xMin, xMax] onto [yMin, yMax], linearly in x, or linearly in ln x when logarithmic
 * (then equal ratios of x give equal steps in y). Arguments outside [xMin, xMax] are clamped
 * to it, so the result stays in [yMin, yMax]. Logarithmic scaling needs xMin and xMax &gt; 0.
 */
public class ScalingFunction implements Serializable {

  static final long serialVersionUID = 1L;

  protected double xMin = 0;
  protected double xMax = 1;
  protected double yMin = 0;
  protected double yMax = 1;
  protected boolean logarithmic = false;

  /**
   * Creates the identity on [0, 1], linear.
   */
  public ScalingFunction() {
  }

  /**
   * Returns the scaled value of x.
   * @param x the argument
   */
  public double evaluate(double x) {
    // Clamps to the range even when xMin > xMax, since the bounds are ordered first.
    double xc = Math.max(Math.min(xMin, xMax), Math.min(Math.max(xMin, xMax), x));
    // Logarithmic example: xMin 1, xMax 100, x 10 gives s = ln 10 / ln 100 = 0.5, the middle of
    // [yMin, yMax].
    double s = logarithmic
        ? Math.log(xc / xMin) / Math.log(xMax / xMin)
        : (xc - xMin) / (xMax - xMin);
    // A yMax below yMin is allowed and reverses the direction.
    return yMin + s * (yMax - yMin);
  }

  /**
   * Returns the lower end of the argument range.
   */
  public double getXMin() {
    return xMin;
  }

  /**
   * Sets the lower end of the argument range.
   * @param xMin the argument mapped onto yMin
   */
  public void setXMin(double xMin) {
    this.xMin = xMin;
  }

  /**
   * Returns the upper end of the argument range.
   */
  public double getXMax() {
    return xMax;
  }

  /**
   * Sets the upper end of the argument range.
   * @param xMax the argument mapped onto yMax
   */
  public void setXMax(double xMax) {
    this.xMax = xMax;
  }

  /**
   * Sets the value for xMin.
   * @param yMin the lower end of the result range
   */
  public void setYMin(double yMin) {
    this.yMin = yMin;
  }

  /**
   * Sets the value for xMax.
   * @param yMax the upper end of the result range
   */
  public void setYMax(double yMax) {
    this.yMax = yMax;
  }

  /**
   * Chooses scaling linear in ln x (true) or in x (false).
   * @param logarithmic whether the scaling is logarithmic
   */
  public void setLogarithmic(boolean logarithmic) {
    this.logarithmic = logarithmic;
  }
}
