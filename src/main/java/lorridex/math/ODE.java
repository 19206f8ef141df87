package lorridex.math;

/**
 * <code>ODE</code>  1st order <b>O</b>rdinary <b>d</b>ifferential <b>e</b>quation of the form
 * <center>
 * <code>dx/dt = f(x,t) with initial conditions x(t0) = x0</code>.
 * </center>
 * This base class implements basic stuff and is derived by concrete ODEs.
 * <p>
 * Solving routines are seperated by derivation from this base class.
 *
 */
public abstract class ODE {

  /** Start time */
  protected double t0;
  /** Initial conditions */
  protected DVector x0;

  /** Constructs an ODE.
   * @param x0   Initial conditions.
   * @param t0   Start time.
   */
  public ODE(DVector x0, double t0) {
    this.t0=t0;
    // x0 is stored and returned only through copy(). setX0(int,double) is the one path that
    // changes it in place.
    this.x0=x0.copy();
  }

  /** Evaluates the right hand side of diffential equation
  * dx/dt =f(x,t) for the given values of x and t.
  * @param x value of x.
  * @param t value of t.
  * @return value of right hand side.
  */

  public abstract DVector f(DVector x, double t);

  /** Sets new start time.
   * @param t new start time
   */
  public void setT0(double t) {
    this.t0=t;
  }

  /** Get  start time.
   * @return start time
   */
  public double getT0() {
    return t0;
  }


  /** Sets new start values.
   * @param x new start values.
   */
  public void setX0(DVector x) {
    this.x0=x.copy();
  }

  /** Get start values.
   * @return start values.
   */
  public DVector getX0() {
    return x0.copy();
  }

  /** Sets a single start value.
   * @param n index of variable to set.
   * @param val new start value.
   */
  public void setX0(int n, double val) {
    // Running solvers see the change only after restart().
    x0.set(n, val);
  }
}
