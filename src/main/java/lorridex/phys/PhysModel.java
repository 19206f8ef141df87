package lorridex.phys;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;

/**
 * Base of the physical models. A model calls trigger() when its state or a parameter
 * changes, which tells the listeners added with addTriggerListener to read it again.
 */
public abstract class PhysModel {

	protected transient TriggerSupport trigSup = new TriggerSupport();


	/**
	 * Adds a listener that is told when the model changes.
	 */
	public synchronized void addTriggerListener(TriggerListener l) {
		// Adding and removing lock on this model.
		trigSup.addTriggerListener(l);
	}


	/**
	 * Removes a listener.
	 */
	public synchronized void removeTriggerListener(TriggerListener l) {
		trigSup.removeTriggerListener(l);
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
		// Every listener gets this model as the source.
		trigSup.fireTriggerEvent(new TriggerEvent(this));
	}
}
