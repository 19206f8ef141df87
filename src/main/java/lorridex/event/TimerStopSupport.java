package lorridex.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the {@link TimerStopListener}s of a timer and fires its stop events to them.
 * Events may be fired from the timer thread while listeners are added or removed.
 */
public class TimerStopSupport {

  /**
   * Copy-on-write: each firing loops over a snapshot, so a listener that adds or removes
   * listeners, itself included, changes only later events.
   */
  protected List<TimerStopListener> listeners = new CopyOnWriteArrayList<TimerStopListener>();

  /**
   * Creates a support with no listeners.
   */
  public TimerStopSupport() {
  }

  /**
   * Adds a listener.
   * @param l the listener
   */
  public void addTimerStopListener(TimerStopListener l) {
    // Duplicates are kept, so a listener added twice is called twice per event.
    listeners.add(l);
  }

  /**
   * Removes one registration of a listener.
   * @param l the listener
   */
  public void removeTimerStopListener(TimerStopListener l) {
    listeners.remove(l);
  }

  /**
   * Calls <code>timerStopped(e)</code> on every listener.
   * @param e the event
   */
  public void fireStopEvent(StopEvent e) {
    for (TimerStopListener l : listeners) l.timerStopped(e);
  }
}
