package lorridex.math;

/**
 * Classic fourth order Runge-Kutta with a fixed step given by the caller.
 */
public class ODESolverRK4 extends ODESingleStepSolver{


  /**
   * Constructs an ODE solver that solves a given ODE
   * using the  4th order Runge Kutta scheme.
   *
   * @param ode ODE to solve.
   */
   public ODESolverRK4 (ODE ode) {
     super(ode);
     order=4;
   }

   /**
   * Perform a single 4th order runge kutta step.
   *
   */

    @Override
    public int nextStep(double h) {
        // All four stages are built from the unchanged x, because the plusEquals calls below
        // change x in place. The weights are 1/6, 1/3, 1/3, 1/6.
        DVector k1 = ode.f(x, t);
        double t1=t+h/2.0;
        DVector x1 = x.plus(k1.times(h/2.0));
        DVector k2 = ode.f(x1, t1);
        double t2=t1;
        DVector x2 = x.plus(k2.times(h/2.0));
        DVector k3 = ode.f(x2, t2);
        double t3=t+h;
        DVector x3 = x.plus(k3.times(h));
        DVector k4 = ode.f(x3, t3);
        x.plusEquals(k1.times(h/6.0));
        x.plusEquals(k2.times(h/3.0));
        x.plusEquals(k3.times(h/3.0));
        x.plusEquals(k4.times(h/6.0));
        t=t+h;
        return 1;
    }

}
