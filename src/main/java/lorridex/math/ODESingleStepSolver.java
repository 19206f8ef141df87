package lorridex.math;

/**
 * <code>ODESingleStepSolver</code> abstract class for single step ODE solvers.
 *
 */


public abstract class ODESingleStepSolver extends ODESolver {

  /**
   * Subclasses must set this in their constructor. ODEAdaptiveSolver reads it, and the default is
   * 0.
   */
  protected int order;


  public ODESingleStepSolver(ODE ode) {
    super(ode);
  }

  /**
   * Returns order of solver.
   *
   * @return int order
   */
  public int getOrder() {
      return order;
  }

}
