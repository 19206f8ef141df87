/*
 * Couples a numeric text field above a slider so both show the same real value, with the slider's
 * bounded model holding the stored value. A change from either child goes through
 * setValueInternally, which updates both children, and then this panel fires one "value" property
 * change with a null old value. Typed values are clamped to the model's range. Description, unit,
 * precision and column settings pass through to the text field, and scale settings pass through to
 * the slider.
 */
package lorridex.inout;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.BoxLayout;

import lorridex.model.BoundedRealModel;

public class TextSlider extends PhysicsPanel implements Serializable
{
	protected NumericTextField textField;
	protected Slider slider;


	public TextSlider()
	{
		super();

		setLayout (new BoxLayout(this, BoxLayout.Y_AXIS));

		textField = new NumericTextField();
		textField.setPrecision(4);
		textField.setColumns(5);
		textField.addPropertyChangeListener (new MyTextFieldListener());

		slider = new Slider();
		slider.addPropertyChangeListener (new MySliderListener());

		// Seeds the text field from the slider's starting model value so both agree before any
		// input.
		textField.setValueInternally(slider.getValue());

		add(textField);
		add(slider);

		setBordered(true);
	}


	public double getValue()
	{
		return slider.getValue();
	}

	public void setValue(double val)
	{
		setValueInternally(val);
		firePropertyChange("value",null,new Double(val));
	}

	/**
	 * Updates both children without firing from this panel; setValue and the two listeners add the
	 * single event.
	 */
	public void setValueInternally(double val)
	{
		slider.setValueInternally(val);
		textField.setValueInternally(val);
	}

	protected class MySliderListener implements PropertyChangeListener 
	{
		public void propertyChange (PropertyChangeEvent e)
		{
			// Only "value" changes are relayed; other property events from the slider are ignored.
			if (e.getPropertyName().compareTo("value")!=0) return;
			double val = slider.getValue();
			setValueInternally(val);
			firePropertyChange("value",null,new Double(val));

		}
	}

	protected class MyTextFieldListener implements PropertyChangeListener
	{
		public void propertyChange (PropertyChangeEvent e)
		{
			if (e.getPropertyName().compareTo("value")!=0) return;
			double val = textField.getValue();
			double minVal = slider.getModel().getMinimum();
			double maxVal = slider.getModel().getMaximum();
			// Clamps typed input into the slider's range and writes the clamped value back to the
			// field. For example, with bounds 0 and 10, an entry of 12.5 becomes 10.
			val = Math.max(Math.min(val, maxVal), minVal);
			setValueInternally(val);
			firePropertyChange("value",null,new Double(val));
		}
	}

	public String getDescription()
	{
		return textField.getDescription();
	}

	public void setDescription(String description)
	{
		textField.setDescription(description);
	}

	public String getDescriptionIcon()
	{
		return textField.getDescriptionIcon();
	}

	public void setDescriptionIcon(String file)
	{
		textField.setDescriptionIcon(file);
	}

	public int getPrecision()
	{
		return textField.getPrecision();
	}


	public void setPrecision(int precision)
	{
		textField.setPrecision(precision);
	}

	public int getColumns()
	{
		return textField.getColumns();
	}


	public void setColumns(int columns)
	{
		textField.setColumns(columns);
	}


	public String getUnit()
	{
		return textField.getUnit();
	}

	public void setUnit(String unit)
	{
		textField.setUnit(unit);
	}

	public String getUnitIcon()
	{
		return textField.getUnitIcon();
	}

	public void setUnitIcon(String file)
	{
		textField.setUnitIcon(file);
	}

	public boolean getInverted()
	{
		return slider.getInverted();
	}

	public void setInverted(boolean b)
	{
		slider.setInverted(b);
	}

	public boolean isFireContinuously()
	{
		return slider.isFireContinuously();
	}

	public void setFireContinuously(boolean fireContinuously)
	{
		slider.setFireContinuously(fireContinuously);
	}

	public boolean isLogarithmic()
	{
		return slider.isLogarithmic();
	}

	public void setLogarithmic(boolean logarithmic)
	{
		slider.setLogarithmic(logarithmic);
	}

	public BoundedRealModel getModel()
	{
		return slider.getModel();
	}

	public void setModel(BoundedRealModel model)
	{
		slider.setModel(model);
		// The new model brings its own value, so the text field is pulled to it to stay in step.
		textField.setValueInternally(model.getValue());
	}

	public void setForeground(Color c)
	{
		super.setForeground(c);
		// The null checks cover a call that arrives before the constructor has created the
		// children, such as one from a superclass constructor.
		if(textField != null)
			textField.setForeground(c);
		if(slider != null)
			slider.setForeground(c);
	}

}
