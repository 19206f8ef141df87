package lorridex.model;

import java.io.IOException;
import java.io.ObjectInputStream;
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

  /**
   * Transient, so a read copy would have null here; readObject creates it again.
   */
  protected transient TriggerSupport trigSup = new TriggerSupport();

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // The listeners are not stored; a read copy starts without any.
    trigSup = new TriggerSupport();
  }

  /**
   * Creates a field on the plane with 2D values.
   */
  public VectorField() {
  }

  /**
   * Creates a field of the given dimensions.
   * @param domainDimension dimension of the positions
   * @param valueDimension dimension of the field values
   */
  public VectorField(int domainDimension, int valueDimension) {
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
    // A subclass whose scalar is not |E| must override this, since listeners and callers read it
    // through this method.
    return getVectorValue(position).norm();
  }

  /**
   * Adds a listener that is told when the field changes.
   * @param l the listener
   */
  public synchronized void addTriggerListener(TriggerListener l) {
    // Adding and removing lock on this field, so both never run at once on the same field.
    trigSup.addTriggerListener(l);
  }

  /**
   * Removes a listener.
   * @param l the listener
   */
  public synchronized void removeTriggerListener(TriggerListener l) {
    trigSup.removeTriggerListener(l);
  }

  /**
   * Fires a {@link TriggerEvent} with this field as source.
   */
  protected void trigger() {
    // Every listener gets this field as the source, so one listener can tell several fields apart.
    trigSup.fireTriggerEvent(new TriggerEvent(this));
  }
}
