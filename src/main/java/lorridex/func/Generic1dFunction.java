package lorridex.func;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.math.DVector;

/**
 * Base of the functions of time: the output is {@link #computeFunction(double)} of input 0.
 * Listeners are told after each new output.
 */
public abstract class Generic1dFunction {

  /**
   * One component, so getInputValues(0) works before any input is set; output stays null until the
   * first input.
   */
  protected DVector input = new DVector(1);
  protected DVector output;
  protected TriggerSupport trigSup = new TriggerSupport();

  /**
   * Returns the output for time <code>t</code>.
   * @param t time
   */
  protected abstract DVector computeFunction(double t);

  /**
   * Sets the input, time at index 0, and computes the output.
   * @param in the input
   */
  public void setInputValues(DVector in) {
    // The vector is kept, not copied, so the caller's later changes to it show up as the input.
    input = in;
    inform();
  }

  /**
   * Returns component <code>i</code> of the input.
   * @param i index
   */
  public double getInputValues(int i) {
    return input.get(i);
  }

  /**
   * Returns the output for the current input.
   */
  public DVector getOutputValues() {
    return output;
  }

  /**
   * Computes the output for the current input and tells the listeners.
   */
  protected void inform() {
    // The output is set before firing, so listeners that read getOutputValues() see the new value.
    output = computeFunction(input.get(0));
    trigSup.fireTriggerEvent(new TriggerEvent(this));
  }

  public synchronized void addTriggerListener(TriggerListener l) {
    trigSup.addTriggerListener(l);
  }

  public synchronized void removeTriggerListener(TriggerListener l) {
    trigSup.removeTriggerListener(l);
  }
}
