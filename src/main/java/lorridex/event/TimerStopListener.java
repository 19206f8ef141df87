package lorridex.event;

import java.util.EventListener;

/**
 * Is told when a timer has reached its stop time.
 */
public interface TimerStopListener extends EventListener {

  /**
   * Called once when the run reaches the stop time; the timer has already paused.
   * @param e the event, holding the stop time
   */
  void timerStopped(StopEvent e);
}
