package lorridex.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the {@link TriggerListener}s of a source and fires {@link TriggerEvent}s to them.
 * Listeners may be added or removed while an event is fired, also from another thread.
 */
public class TriggerSupport {

  /**
   * Copy-on-write: firing loops over a snapshot, so a listener may remove itself while it is being
   * called.
   */
  protected List<TriggerListener> listeners = new CopyOnWriteArrayList<TriggerListener>();

  /**
   * Creates a support with no listeners.
   */
  public TriggerSupport() {
  }

  /**
   * Adds a listener.
   * @param l the listener
   */
  public void addTriggerListener(TriggerListener l) {
    listeners.add(l);
  }

  /**
   * Removes one registration of a listener.
   * @param l the listener
   */
  public void removeTriggerListener(TriggerListener l) {
    listeners.remove(l);
  }

  /**
   * Calls <code>sourceChanged(e)</code> on every listener, in the order they were added.
   * @param e the event
   */
  public void fireTriggerEvent(TriggerEvent e) {
    // An exception thrown by one listener ends the loop, so the listeners after it miss the event.
    for (TriggerListener l : listeners) l.sourceChanged(e);
  }
}
