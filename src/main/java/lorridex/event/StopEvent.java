package lorridex.event;

import java.util.EventObject;

/**
 * Announces that a timer reached its stop time te and has paused.
 */
public class StopEvent extends EventObject {

  /**
   * The source is transient in EventObject, so a deserialized stop event keeps te but loses its
   * timer.
   */
  static final long serialVersionUID = 1L;

  /**
   * The time of the event.
   */
  protected double te;

  /**
   * Creates the event.
   * @param source the timer
   * @param te the stop time that the run reached
   */
  public StopEvent(Object source, double te) {
    super(source);
    this.te = te;
  }

  /**
   * Returns the stop time that the run reached.
   */
  public double getTime() {
    return te;
  }
}
