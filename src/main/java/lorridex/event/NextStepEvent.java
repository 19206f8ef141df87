package lorridex.event;

import java.util.EventObject;

/**
 * Announces one step of a timer at the time t. The first step of a run carries the start time.
 */
public class NextStepEvent extends EventObject {

  /**
   * EventObject keeps its source transient, so a deserialized event holds only the time and
   * returns a null source.
   */
  static final long serialVersionUID = 1L;

  /**
   * The time of the event.
   */
  protected double t;

  /**
   * Creates the event.
   * @param source the timer
   * @param t the time of the step (the timer's current time)
   */
  public NextStepEvent(Object source, double t) {
    super(source);
    this.t = t;
  }

  /**
   * Returns the time of the step (the timer's current time).
   */
  public double getTime() {
    return t;
  }
}
