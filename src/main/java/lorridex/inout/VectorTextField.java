package lorridex.inout;

import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Arrays;

import lorridex.math.DVector;

/**
 * This class displays and edits vector quantities. It consists of a set of
 * numeric text fields arranged horizontally or vertically.
 *
 * @see lorridex.inout.NumericTextField
 */

public class VectorTextField
    extends PhysicsPanel
    implements Serializable {

  protected NumericTextField[] textfield;
  protected boolean horizontal = false;
  protected DVector values;
  protected int columns = 5;
  protected int precision = 3;
  protected String[] description = new String[] {"x =", "y ="};
  protected String[] unit = new String[] {"m", "m"};
  protected int pad = 1;

  /**
   * The constructor
   */
  public VectorTextField() {
    // Starts with two components so that the dimension matches the two default labels and units.
    setDimension(2);
  }

  /**
   * Returns the dimension N of the vector quantity
   *
   * @return The dimension N of the vector quantity
   */
  public int getDimension() {
    return textfield.length;
  }

  /**
   * Sets the dimension N of the vector quantity
   *
   * @param dimension The dimension N of the vector quantity
   */
  public void setDimension(int dimension) {
    // Replaces both the value vector and every text field, so earlier values and entries are
    // dropped.
    values = new DVector(dimension);
    textfield = new NumericTextField[dimension];
    // Labels and units grow with the dimension, so each component can be given its own.
    if (description.length < dimension) description = Arrays.copyOf(description, dimension);
    if (unit.length < dimension) unit = Arrays.copyOf(unit, dimension);
    for (int i = 0; i < getDimension(); i++) {
      textfield[i] = new NumericTextField();
      textfield[i].addPropertyChangeListener("value", new MyTextFieldListener(i));
    }
    // The fresh text fields carry none of the stored settings, so columns, precision, labels and
    // units are applied again here; this must follow their creation.
    setColumns(columns);
    setPrecision(precision);
    setDescription(description);
    setUnit(unit);
    // arrangeTextFields only adds components, so the old text fields have to be removed first or
    // they would stay in the panel.
    removeAll();
    arrangeTextFields();
  }

  /**
   * Returns whether the text fields are arranged horizontally.
   *
   * @return True, if the text fields are arranged horizontally; false if they
   * are arranged vertically (false is the standard)
   */
  public boolean isHorizontal() {
    return horizontal;
  }

  /**
   * Defines whether the text fields have to be arranged horizontally.
   *
   * @param horizontal True, if the text fields are arranged horizontally; false
   * if they are arranged vertically (false is the standard)
   */
  public void setHorizontal(boolean horizontal) {
    this.horizontal = horizontal;
    // The fields are added again to this same panel; AWT removes a component from its current
    // parent before adding it, so nothing is duplicated.
    arrangeTextFields();
  }

  protected void arrangeTextFields() {
    int n = getDimension();
    if (horizontal) {
      // GridLayout takes (rows, cols, hgap, vgap), so pad is the gap between neighbouring fields
      // and 3 is the gap on the other axis.
      setLayout(new GridLayout(1, n, pad, 3));
    }
    else {
      setLayout(new GridLayout(n, 1, 3, pad));
    }
    for (int i = 0; i < n; i++) {
      add(textfield[i]);
    }
  }

  /**
   * Returns the values of the vector quantity in a vector type
   *
   * @return The values of the vector quantity in a vector type
   */
  public DVector getValue() {
    // Returns the stored vector itself, not values read back from the text fields.
    return values;
  }

  /**
   * Sets the vector quantity to the values contained in a vector type (the
   * dimension is retained)
   *
   * @param v The values of the vector quantity
   */
  public void setValue(DVector v) {
    // The vector is kept by reference and may differ in length from the fields; only the shared
    // part is shown, e.g. a 3-vector on 2 fields shows x and y.
    values = v;
    int n = Math.min(v.getDimension(), textfield.length);
    for (int i = 0; i < n; i++) {
      textfield[i].setValue(v.get(i));
    }
  }

  /**
   * Returns the number of displayed decimal places (Standard = 3)
   *
   * @return The number of displayed decimal places
   */
  public int getPrecision() {
    return precision;
  }

  /**
   * Defines the number of displayed decimal places (Standard = 3)
   *
   * @param prec The number of displayed decimal places (0, 1, ...)
   */
  public void setPrecision(int prec) {
    precision = prec;
    for (int i = 0; i < textfield.length; i++) {
      textfield[i].setPrecision(precision);
    }
  }

  /**
   * Returns the number of available columns in the text field for the numerical
   * values.
   *
   * @return The number of available columns
   */
  public int getColumns() {
    return columns;
  }

  /**
   * Sets the number of available columns in the text field for the numerical
   * values
   *
   * @param cols The number of available columns (1, 2, ...)
   */
  public void setColumns(int cols) {
    columns = cols;
    for (int i = 0; i < textfield.length; i++) {
      textfield[i].setColumns(columns);
    }
  }

  /**
   * Returns the label to describe the numerical value
   *
   * @return The label to describe the numerical value
   */
  public String getDescription(int index) {
    // The index is checked against the label array, whose length need not equal the dimension.
    return description[index];
  }

  /**
   * Returns the labels to describe the single components of the vector quantity
   *
   * @return The labels
   */
  public String[] getDescription() {
    return description;
  }

  /**
   * Sets the label to describe the numerical value
   *
   * @param desc The label
   */
  public void setDescription(int i, String desc) {
    // Writes into the array last passed to setDescription(String[]), so the caller's array changes
    // too.
    description[i] = desc;
    textfield[i].setDescription(desc);
  }

  /**
   * Sets the labels to describe the single components of the vector quantity
   *
   * @param desc The labels
   */
  public void setDescription(String[] desc) {
    description = desc;
    // Fields past the end of a shorter array keep their previous labels.
    int n = Math.min(desc.length, textfield.length);
    for (int i = 0; i < n; i++) {
      textfield[i].setDescription(desc[i]);
    }
  }

  /**
   * Returns the label to describe the unit
   *
   * @return The label
   */
  public String getUnit(int index) {
    return unit[index];
  }

  /**
   * Returns the labels to describe the units
   *
   * @return The labels
   */
  public String[] getUnit() {
    return unit;
  }

  /**
   * Sets the label to describe the unit
   *
   * @param u The label
   */
  public void setUnit(int i, String u) {
    unit[i] = u;
    textfield[i].setUnit(u);
  }

  /**
   * Sets the labels to describe the units
   *
   * @param u The labels
   */
  public void setUnit(String[] u) {
    unit = u;
    int n = Math.min(u.length, textfield.length);
    for (int i = 0; i < n; i++) {
      textfield[i].setUnit(u[i]);
    }
  }

  /**
   * Returns the number of pixels without components.
   *
   * @return The number of pixels without components (Standard = 1)
   */
  public int getPadding() {
    return pad;
  }

  /**
   * Sets the number of pixels without components.
   *
   * @param pad The number of pixels without components (1, 2, ...)
   */
  public void setPadding(int pad) {
    this.pad = pad;
    arrangeTextFields();
  }

  /**
   * Stores the number entered in one field into the vector and fires "value".
   */
  protected class MyTextFieldListener implements PropertyChangeListener {
    protected int index;

    public MyTextFieldListener(int index) {
      this.index = index;
    }

    public void propertyChange(PropertyChangeEvent e) {
      values.set(index, textfield[index].getValue());
      firePropertyChange("value", null, values);
    }
  }

}
