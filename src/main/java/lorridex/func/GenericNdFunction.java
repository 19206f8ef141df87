package lorridex.func;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.math.DVector;

/**
 * Base of the functions of a vector: the output is {@link #computeFunction(DVector)} of the
 * input. Listeners are told after each new output.
 */
public abstract class GenericNdFunction {

  /** The input; null until one is set. */
  protected DVector input;
  protected DVector output;
  protected TriggerSupport trigSup = new TriggerSupport();

  /**
   * Returns the output for the input <code>in</code>, or null if there is none.
   * @param in the input
   */
  protected abstract DVector computeFunction(DVector in);

  /**
   * Sets the input and computes the output.
   * @param in the input
   */
  public void setInputValues(DVector in) {
    // The vector is kept, not copied; later changes by the caller take effect at the next
    // inform().
    input = in;
    inform();
  }

  /**
   * Returns the output for the current input.
   */
  public DVector getOutputValues() {
    return output;
  }

  /**
   * Computes the output for the current input and tells the listeners; without an input or a
   * result the old output stays and nobody is told.
   */
  protected void inform() {
    // Without an input there is nothing to compute; output stays null until the first
    // setInputValues.
    if (input == null) {
      return;
    }
    DVector result = computeFunction(input);
    // A null result keeps the previous output, so listeners are told only when a usable value
    // exists.
    if (result != null) {
      output = result;
      trigSup.fireTriggerEvent(new TriggerEvent(this));
    }
  }

  public synchronized void addTriggerListener(TriggerListener l) {
    trigSup.addTriggerListener(l);
  }

  public synchronized void removeTriggerListener(TriggerListener l) {
    trigSup.removeTriggerListener(l);
  }
}
