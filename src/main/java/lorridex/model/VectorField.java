package lorridex.model;

import java.io.Serializable;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.math.DVector;

/**
 * Base of the vector fields E(position), with a scalar companion (by default |E|).
 * Subclasses call {@link #trigger()} when a parameter changes, so listeners read the field again.
 */
public abstract class VectorField implements Serializable {

  static final long serialVersionUID = 1L;

  /** Dimension of the positions. */
  protected int domainDimension;
  /** Dimension of the field values. */
  protected int valueDimension;

  protected transient TriggerSupport trigSup;

  /**
   * Creates a field on the plane with 2D values.
   */
  public VectorField() {
    this(2, 2);
  }

  /**
   * Creates a field of the given dimensions.
   * @param domainDimension dimension of the positions
   * @param valueDimension dimension of the field values
   */
  public VectorField(int domainDimension, int valueDimension) {
    this.domainDimension = domainDimension;
    this.valueDimension = valueDimension;
  }

  /**
   * Returns the field vector at a position.
   * @param position the position
   */
  public abstract DVector getVectorValue(DVector position);

  /**
   * Returns the scalar value at a position: the norm of the field vector, unless a subclass
   * gives another scalar such as a potential.
   * @param position the position
   */
  public double getScalarValue(DVector position) {
    return getVectorValue(position).norm();
  }

  /**
   * Adds a listener that is told when the field changes.
   * @param l the listener
   */
  public synchronized void addTriggerListener(TriggerListener l) {
    triggerSupport().addTriggerListener(l);
  }

  /**
   * Removes a listener.
   * @param l the listener
   */
  public synchronized void removeTriggerListener(TriggerListener l) {
    triggerSupport().removeTriggerListener(l);
  }

  /**
   * Fires a {@link TriggerEvent} with this field as source.
   */
  protected void trigger() {
    triggerSupport().fireTriggerEvent(new TriggerEvent(this));
  }

  private synchronized TriggerSupport triggerSupport() {
    // The support is transient, so it is created again after deserialization.
    if (trigSup == null) trigSup = new TriggerSupport();
    return trigSup;
  }
}
