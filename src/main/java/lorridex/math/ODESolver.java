package lorridex.math;

/**
 *
 * <code>ODESolver</code> solves systems of  1st order <b>O</b>rdinary <b>d</b>ifferential <b>e</b>quation of the form
 * <center>
 * <code>dx/dt = f(x,t) with initial conditions x(t0) = x0</code>
 * </center>.
 * <p>
 * This base class is for ODE solvers that can use differnt step sizes.
 * <p>
 * This is a base class that implements basics only.
 * The different solving routines are seperated by derivation from this base class
 * by adding the method <code>nextStep(h)</code>
 * according to
 * the numerical routine used.
 *
 */

public abstract class ODESolver {

   /** ODE to solve. */
  protected  ODE ode;

  /** Current time.  */
  public double t;

  /** Current value of variables.  */
  public DVector x;


  /** Creates an ODE solver that solves a given ODE.
   * @param ode ODE to solve.
   */
  public ODESolver(ODE ode) {
     // t and x are taken from the ODE's start values once. Later changes to them take effect only
     // after restart().
     this.ode=ode;
     t=ode.getT0();
     x=ode.getX0();
  }


  /** Performs a solver step.
   * @param h step size.
   * @return number of steps executed.
  */
   public abstract int nextStep(double h) throws StepsizeTooSmallException; // perform a single step


  /** Restarts the solver.
   * Restores time and values from the initial conditions of the ODE.
   */
  public void restart() {
     // Discards the current state.
     t=ode.getT0();
     x=ode.getX0();
  }


    /** Gets ODE to solve.
   * @return ODE
  */
  public ODE getOde() {
     return ode;
  }


  /** Sets new ODE to solve.
   * @param ode new ODE
  */
  public void setOde(ODE ode) {
    // t and x are not reset; call restart() to take the new start values.
    this.ode=ode;
  }


  /**
   * @return t Current time.
   */
  public double getTime() {
    return t;
  }

  /** Set time of solver to new value
   * @param time
   */
  public void setTime(double time) {
    this.t=time;
  }


  /**
   * @return x current values
   */
  public DVector getValues() {
    // Returns copy(); the public field x is the live state.
    return x.copy();
  }

  /** Sets current values to new arguments.
   * @param values DVector new current values of variables
   */
  public void setValues(DVector values) {
    this.x=values.copy();
  }



}
