package lorridex.event;

import java.util.EventObject;

/**
 * Announces that a timer was rewound to its start time t0, so listeners can reset to their start state.
 */
public class RestartEvent extends EventObject {

  /**
   * EventObject keeps its source transient, so after deserialization only t0 remains and
   * getSource() returns null.
   */
  static final long serialVersionUID = 1L;

  /**
   * The time of the event.
   */
  protected double t0;

  /**
   * Creates the event.
   * @param source the timer
   * @param t0 the start time the timer was rewound to
   */
  public RestartEvent(Object source, double t0) {
    super(source);
    this.t0 = t0;
  }

  /**
   * Returns the start time the timer was rewound to.
   */
  public double getTime() {
    return t0;
  }
}
