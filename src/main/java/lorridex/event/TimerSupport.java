package lorridex.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the {@link TimerListener}s of a timer and fires its step and restart events to them.
 * Events may be fired from the timer thread while listeners are added or removed.
 */
public class TimerSupport {

  /**
   * Copy-on-write: a firing loops over a snapshot, so changes made from the timer thread or from
   * inside a listener affect only the next event.
   */
  protected List<TimerListener> listeners = new CopyOnWriteArrayList<TimerListener>();

  /**
   * Creates a support with no listeners.
   */
  public TimerSupport() {
  }

  /**
   * Adds a listener.
   * @param l the listener
   */
  public void addTimerListener(TimerListener l) {
    // Duplicates are kept; each registration gets its own call, and each remove drops only one.
    listeners.add(l);
  }

  /**
   * Removes one registration of a listener.
   * @param l the listener
   */
  public void removeTimerListener(TimerListener l) {
    listeners.remove(l);
  }

  /**
   * Calls <code>nextStep(e)</code> on every listener.
   * @param e the event
   */
  public void fireNextStepEvent(NextStepEvent e) {
    for (TimerListener l : listeners) l.nextStep(e);
  }

  /**
   * Calls <code>restart(e)</code> on every listener.
   * @param e the event
   */
  public void fireRestartEvent(RestartEvent e) {
    // An exception from one listener ends the loop, so the later listeners miss the rewind.
    for (TimerListener l : listeners) l.restart(e);
  }
}
