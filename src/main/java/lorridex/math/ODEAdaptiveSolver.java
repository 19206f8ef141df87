package lorridex.math;

/**
 * <code>ODEAdaptiveSolver</code> solves systems of 1st order ODEs
 * of type dx/dt = f(x,t) using a variable time step size.
 *
 */

public class ODEAdaptiveSolver extends ODESolver {


  /**
   * Default absolute tolerance
   */
  protected final double DEFAULT_TOLERANCE = 1.0e-6;
  protected double tol;
  protected double safety;
  protected double maxFac;
  protected boolean throwStepsizeTooSmall;
  protected ODESingleStepSolver subSolver;
  protected int order;
  protected double tEnd;
  protected double stepSize;
  protected double gamma;

  /**
   * Constructs an adaptive  solver.
   * @param ode ODE to solve.
   */
  public ODEAdaptiveSolver(ODE ode) {
    this(ode, new ODESolverRK4(ode));
  }

  /**
   * Constructs an adaptive  solver and uses a base solver
   * for steps up to a tolerance.
   * @param ode ODE to solve.
   * @param solv basic solver class to use
   */
  public ODEAdaptiveSolver(ODE ode, ODESingleStepSolver solv) {
    super(ode);
    // order must already be set in the sub solver; it drives gamma and the step control.
    order=solv.order;
    subSolver=solv;
    tol=DEFAULT_TOLERANCE;
    safety=0.95;
    maxFac=5.0;
    // Richardson factor: for order 4, gamma = 16/15. x_one + gamma*(x_half - x_one) is the
    // extrapolated result.
    gamma=1.0/(1.0-Math.pow(2.0,-order));
    // throw exception if stepsize too small
    throwStepsizeTooSmall=true;
  }


  /**
   * Performs a single accepted step, adapting the step size to the tolerance.
   * @exception StepsizeTooSmallException if new step size is too small.
   */
  public void nextStep() throws StepsizeTooSmallException {
    boolean stepAccepted=false;
    DVector diff;
    double error;
    while (!stepAccepted) {
      /// perform single full step
      subSolver.t=t; subSolver.x=x.copy();

      // The sub solver is reset to the current t and a copy of x before each run, because nextStep
      // advances its state.
      subSolver.nextStep(stepSize);
      // Safe to keep, because subSolver.x is replaced rather than changed in place below.
      DVector xOneStep = subSolver.x;
      // perform two steps of half step size
      subSolver.t=t; subSolver.x=x.copy();
      subSolver.nextStep(stepSize/2.0);
      subSolver.nextStep(stepSize/2.0);

      diff=(subSolver.x.minus(xOneStep)).timesEquals(gamma);
      error=diff.norm();
      // With tol=1e-6, error=3.2e-5 and order 4, hRel = (1/32)^(1/5) = 0.5. An error of 0 gives
      // infinity, so the step is accepted and grows by maxFac.
      double hRel=Math.pow(tol/error, 1.0/(1.0+order));
      double stepSizeNew=stepSize*hRel;
      // This check runs before acceptance, so an accepted step can still throw.
      if (throwStepsizeTooSmall
          && Math.abs(stepSizeNew)<tol)
            throw new StepsizeTooSmallException("Step size "+stepSizeNew+" is smaller than tolerance "+tol);
      // Rejected: the step shrinks and is retried from the same t and x.
      if (hRel<1.0)
      // set new stepsize
        stepSize=safety*stepSizeNew;
      else {
        stepAccepted=true;
        t+=stepSize;
        x = xOneStep.plus(diff);
        // set new stepsize for next step
        if (hRel>maxFac)
          // increase stepsize by factor maxFac
          stepSize *= maxFac;
        else
          // set new stepsize
          stepSize=safety*stepSizeNew;
        // stop at end of interval
        stepSize=Math.min(stepSize, tEnd-t);
      }
    }
  }

  /**
   * Advances the solution by the time interval dt using adaptive steps.
   * @exception StepsizeTooSmallException if new step size is too small.
   */
  @Override
  public int nextStep(double dt) throws StepsizeTooSmallException {
    // dt is also the first trial step and overrides any step size from earlier calls.
    stepSize=dt;
    int nSteps=0;
    // Stops once t is within tol of tEnd. A dt of tol or less runs no step. The result counts
    // accepted steps.
    for (tEnd=t+dt; t<tEnd-tol; nSteps++ )
      nextStep();
    return nSteps;
  }


  /**
   * Sets new absolute tolerance for computations.
   *
   */
  public void setAbsoluteTolerance(double t) {
    this.tol=t;
  }


  /**
   * Gets  absolute tolerance for computations.
   *
   */
  public double getAbsoluteTolerance() {
    return tol;
  }


  /**
   * Sets  maximal factor to increase stepsize for.
   *
   */

  public void setMaxFac(double m) {
    this.maxFac=m;
  }


  /**
   * Gets  maximal factor for increasing stepsize
   */

  public double getMaxFac() {
    return maxFac;
  }


  /**
   * Sets   safety factor for estimating step size.
   *
   */

  public void setSafety(double s) {
    this.safety=s;
  }


  /**
   * Gets  safety factor for estimating step size.
   */

  public double getSafety() {
    return safety;
  }


  /**
   * Checks if  solvers throws an exception if sepstize gets
   *   smaller than tolerance.
   */

  public boolean isThrowStepsizeTooSmall() {
    return throwStepsizeTooSmall;
  }


  /**
   *
   * Defines if solvers throw an exception if sepstize gets
   *   smaller than tolerance. By default these exceptions are enabled,
   * but might be a problem in repetitive calls.
   */
  public void setThrowStepsizeTooSmall(boolean flag) {
    throwStepsizeTooSmall=flag;
  }




  @Override
  public void setOde(ODE ode) {
    this.ode=ode;
    // Keeps the sub solver on the same ODE.
    subSolver.setOde(ode);
  }


}
