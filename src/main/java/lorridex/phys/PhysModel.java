package lorridex.phys;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;

/**
 * Base of the physical models. A model calls trigger() when its state or a parameter
 * changes, which tells the listeners added with addTriggerListener to read it again.
 */
public abstract class PhysModel {

	protected transient TriggerSupport trigSup;


	/**
	 * Adds a listener that is told when the model changes.
	 */
	public synchronized void addTriggerListener(TriggerListener l) {
		triggerSupport().addTriggerListener(l);
	}


	/**
	 * Removes a listener.
	 */
	public synchronized void removeTriggerListener(TriggerListener l) {
		triggerSupport().removeTriggerListener(l);
	}


	/**
	 * Resets the model to its start state. This base holds no state, so it does nothing.
	 */
	public void restart() {
	}


	/**
	 * Fires a TriggerEvent with this model as source.
	 */
	protected void trigger() {
		triggerSupport().fireTriggerEvent(new TriggerEvent(this));
	}


	private synchronized TriggerSupport triggerSupport() {
		// The support is transient, so a deserialized model creates it again here.
		if ( trigSup == null ) {
			trigSup = new TriggerSupport();
		}
		return trigSup;
	}
}
