package lorridex.event;

import java.util.EventListener;

/**
 * Receives the steps and rewinds of a timer.
 */
public interface TimerListener extends EventListener {

  /**
   * Called on every tick of the timer, with the current time.
   * @param e the event, holding the time of the step
   */
  void nextStep(NextStepEvent e);

  /**
   * Called when the timer is rewound to its start time.
   * @param e the event, holding the start time
   */
  void restart(RestartEvent e);
}
