package lorridex.event;

import java.util.EventObject;

/**
 * Tells listeners that the state of its source has changed, so they should read it again.
 */
public class TriggerEvent extends EventObject {

  /**
   * The source is transient in EventObject, so a deserialized event carries no source.
   */
  static final long serialVersionUID = 1L;

  /**
   * Creates an event for a changed source.
   * @param source the object whose state changed
   */
  public TriggerEvent(Object source) {
    super(source);
  }
}
