package lorridex.views;

import lorridex.math.DVector;

/**
 * This abstract class does not display anything by itself, but it implements a
 * functionality common to all views implementing an initial-value ODE. It
 * defines a 2D-vector for the model of the view and a 2D-vector for the
 * initial model. The view can be restarted, i.e. its model will be reset into
 * its initial state.
 */

public abstract class RestartableView extends View {
    /**
     * The current model of this view.
     */
    protected DVector model;

    /**
     * The initial values for the model, used when the view is restarted.
     */
    protected DVector initialValues;

    /**
     * Creates empty initial and current values.
     */
    public RestartableView() {
        // Both vectors start with two components, so the set-by-index methods work on indices 0
        // and 1 straight away.
        model = new DVector(2);
        initialValues = new DVector(2);
    }

    /** This method returns the model of this view. */
    public DVector getModel() {
        return model;
    }

    /**
     * This methods sets the current model.
     */
    public void setModel(DVector newModel) {
        // The new vector is stored as given, not copied, so later changes made through it show up
        // in this view.
        model = newModel;
        update();
    }

    /**
     * Returns the initial value of the requested component.
     * 
     * @param index
     *            component index, must be 0 or 1
     * @return initial value at requested index
     */
    public double getInitialValue(int index) {
        return initialValues.get(index);
    }

    /**
     * This method returns the initial values of this view.
     * 
     * @return initial value vector
     */
    public DVector getInitialValues() {
        return initialValues;
    }

    /**
     * Sets the initial value of the requested variable. The new value is
     * immediately set as new model value in the corresponding component.
     * 
     * @param index
     *            component index, must be 0 or 1
     * @param val
     *            new initial value
     */
    public void setInitialValue(int index, double val) {
        // Setting a single component writes both vectors, so the current state jumps to the new
        // start value.
        initialValues.set(index, val);
        model.set(index, val);
        update();
    }

    /**
     * This method sets the initial values of this view.
     * 
     * @param vals
     *            new initial values
     */
    public void setInitialValues(DVector vals) {
        // The initial vector is kept by reference, but the model gets a copy, so stepping the
        // model leaves the start values unchanged.
        initialValues = vals;
        model = vals.copy();
        update();
    }

    /**
     * Resets the model to a copy of the initial values.
     */
    public void restart() {
        // A fresh copy is taken each time, so advancing the model after a restart never changes
        // the initial values.
        model = initialValues.copy();
        update();
    }
}
