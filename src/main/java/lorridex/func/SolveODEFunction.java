package lorridex.func;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.math.DVector;
import lorridex.math.ODE;
import lorridex.math.ODEAdaptiveSolver;
import lorridex.math.StepsizeTooSmallException;

/**
 * Base of the models given by an ODE: a function of time whose output is the solution of the
 * ODE at the input time (input 0). The ODE is integrated with an adaptive solver from the
 * solver's time to each new input time. Listeners are told after each new output and after a
 * restart.
 */
public abstract class SolveODEFunction {

  protected ODE ode;
  protected ODEAdaptiveSolver solver;
  protected DVector input = new DVector(1);
  protected DVector output;
  protected TriggerSupport trigSup = new TriggerSupport();

  /**
   * Installs the ODE to solve; a subclass calls {@link #restart()} afterwards.
   * @param ode the ODE
   */
  protected void setOde(ODE ode) {
    this.ode = ode;
    // A new solver for every ODE, so no state from an earlier ODE is carried over.
    solver = new ODEAdaptiveSolver(ode);
  }

  /**
   * Resets the solution to the initial values at the ODE's start time.
   */
  public synchronized void restart() {
    solver.restart();
    // Writes into the input vector last passed to setInputValues, which is the caller's vector and
    // not a copy.
    input.set(0, solver.getTime());
    output = solver.getValues();
    // Listeners are told after a restart too, so they show the initial state.
    trigger();
  }

  /**
   * Sets the input; its component 0 is the time to which the ODE is solved. An earlier time
   * than the solver's solves again from the start.
   * @param in the input, time at index 0
   */
  public synchronized void setInputValues(DVector in) {
    input = in;
    double t = in.get(0);
    // The solver only moves forward, so an earlier time is reached by solving again from the
    // start.
    if (t < solver.getTime()) {
      solver.restart();
    }
    // The solver's first trial step is the whole interval; where that collapses the step (a
    // long interval can overflow the ODE), the rest is covered in halved pieces.
    double h = t - solver.getTime();
    // Stops once the solver lies within the absolute tolerance of t, so tiny last steps are not
    // tried.
    while (t - solver.getTime() > solver.getAbsoluteTolerance()) {
      try {
        // Capped at what is left, so the last step never passes t.
        solver.nextStep(Math.min(h, t - solver.getTime()));
      } catch (StepsizeTooSmallException e) {
        h /= 2;
        if (h < solver.getAbsoluteTolerance()) {
          // After this break the output belongs to an earlier time than input 0 says.
          break; // the solution stays where the solver stopped
        }
      }
    }
    output = solver.getValues();
    trigger();
  }

  /**
   * Returns component <code>i</code> of the input.
   * @param i index
   */
  public double getInputValues(int i) {
    return input.get(i);
  }

  /**
   * Returns the current state of the solution.
   */
  public DVector getOutputValues() {
    return output;
  }

  /**
   * Returns component <code>i</code> of the current state.
   * @param i index
   */
  public double getOutputValues(int i) {
    return output.get(i);
  }

  /**
   * Returns a copy of the initial values.
   */
  public DVector getInitialValues() {
    return ode.getX0();
  }

  /**
   * Sets the initial values and restarts.
   * @param x0 the initial values
   */
  public void setInitialValues(DVector x0) {
    // The restart fires the trigger, so listeners see the new initial state.
    ode.setX0(x0);
    restart();
  }

  /**
   * Returns initial value <code>i</code>.
   * @param i index
   */
  public double getInitialValue(int i) {
    return ode.getX0().get(i);
  }

  /**
   * Sets initial value <code>i</code> and restarts.
   * @param i index
   * @param v value
   */
  public void setInitialValue(int i, double v) {
    ode.setX0(i, v);
    restart();
  }

  public synchronized void addTriggerListener(TriggerListener l) {
    trigSup.addTriggerListener(l);
  }

  public synchronized void removeTriggerListener(TriggerListener l) {
    trigSup.removeTriggerListener(l);
  }

  protected void trigger() {
    trigSup.fireTriggerEvent(new TriggerEvent(this));
  }
}
