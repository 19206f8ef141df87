package lorridex.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * A real value kept inside the range [minimum, maximum], the double-valued counterpart of
 * Swing's BoundedRangeModel. Every change fires a PropertyChangeEvent "value", "minimum" or
 * "maximum", so a slider showing the model can follow changes made through the model.
 */
public class BoundedRealModel implements Serializable {

  static final long serialVersionUID = 1L;

  protected double minimum;
  protected double value;
  protected double maximum;

  /**
   * Events carry this model as their source.
   */
  protected PropertyChangeSupport changes = new PropertyChangeSupport(this);

  /**
   * Creates the model; the value is clamped into the range.
   * @param minimum lower bound
   * @param value initial value
   * @param maximum upper bound
   */
  public BoundedRealModel(double minimum, double value, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
    // clamp reads the bounds, so they are set first. If minimum is above maximum, the value
    // becomes minimum.
    this.value = clamp(value);
  }

  /**
   * Returns the value.
   */
  public double getValue() {
    return value;
  }

  /**
   * Sets the value, clamped into [minimum, maximum].
   * @param value the new value
   */
  public void setValue(double value) {
    double old = this.value;
    this.value = clamp(value);
    // PropertyChangeSupport fires only when the old and new values differ, so setting the same
    // clamped value tells no one.
    changes.firePropertyChange("value", old, this.value);
  }

  /**
   * Returns the lower bound.
   */
  public double getMinimum() {
    return minimum;
  }

  /**
   * Sets the lower bound. The maximum and the value are raised to it if they lie below.
   * @param minimum the new lower bound
   */
  public void setMinimum(double minimum) {
    double old = this.minimum;
    this.minimum = minimum;
    // Here the nested setMaximum finds the bounds equal and does not call back. Listeners hear
    // "maximum" before "minimum".
    if (maximum < minimum) setMaximum(minimum);
    changes.firePropertyChange("minimum", old, minimum);
    // Re-clamps the value into the new range; "value" fires only if it moved.
    setValue(value);
  }

  /**
   * Returns the upper bound.
   */
  public double getMaximum() {
    return maximum;
  }

  /**
   * Sets the upper bound. The minimum and the value are lowered to it if they lie above.
   * @param maximum the new upper bound
   */
  public void setMaximum(double maximum) {
    double old = this.maximum;
    this.maximum = maximum;
    // Here the nested setMinimum finds the bounds equal and does not call back. Listeners hear
    // "minimum" before "maximum".
    if (minimum > maximum) setMinimum(maximum);
    changes.firePropertyChange("maximum", old, maximum);
    setValue(value);
  }

  /**
   * Adds a listener for changes of value, minimum and maximum.
   * @param l the listener
   */
  public void addPropertyChangeListener(PropertyChangeListener l) {
    changes.addPropertyChangeListener(l);
  }

  /**
   * Removes a listener.
   * @param l the listener
   */
  public void removePropertyChangeListener(PropertyChangeListener l) {
    changes.removePropertyChangeListener(l);
  }

  protected double clamp(double v) {
    // On [0, 1], 1.5 becomes 1 and -2 becomes 0.
    return Math.max(minimum, Math.min(maximum, v));
  }
}
