package lorridex.event;

import java.util.EventListener;

/**
 * Receives {@link TriggerEvent}s from a source whose state changes.
 */
public interface TriggerListener extends EventListener {

  /**
   * Called after the source has changed; the listener reads the source again.
   * @param evt the event, holding the changed source
   */
  void sourceChanged(TriggerEvent evt);
}
