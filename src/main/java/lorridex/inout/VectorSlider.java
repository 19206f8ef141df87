/*
 * Edits a vector of reals with one slider per component, all sharing the same range and display
 * flags, plus a single numeric text field that shows the component of the active, marked slider.
 * Moving a slider makes its component active, and typing in the field changes the active
 * component. Every change is written into the values vector, clamped to [min, max], pushed to all
 * children, and then announced as one "value" property change. Changing count, orientation or a
 * slider flag rebuilds every slider and resets the vector to initialValues.
 */
package lorridex.inout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import lorridex.math.DVector;
import lorridex.model.BoundedRealModel;


public class VectorSlider extends PhysicsPanel implements Serializable
{	  
	/**
	 * Returned by getValue and passed in the events as this same object, so changes a caller makes
	 * to it reach this widget directly.
	 */
	protected DVector values;

	protected double min;
	protected double max;

	/**
	 * Index of the marked slider whose component the text field shows, kept between 0 and count -
	 * 1.
	 */
	protected int activeIndex;
	protected DVector initialValues;

	protected boolean vertical;
	protected boolean logarithmic;
	protected boolean fireContinuously;
	protected boolean inverted;

	protected NumericTextField textField;
	
    	protected ArrayList<Slider> sliders;
     	protected JPanel sliderPanel;

	public VectorSlider()
	{
		super();
		setLayout(new BorderLayout());

		min = 0.0;
		max = 1.0;
		vertical = true;
		logarithmic = false;
		fireContinuously = false;
		inverted = false;
		activeIndex = 0;
		// Four components by default, matching the four sliders created below.
		initialValues = new DVector(0.1, 0.2, 0.3,0.4);

		textField = new NumericTextField();
		textField.setPrecision(4);
		textField.setColumns(5);
		textField.addPropertyChangeListener (new MyTextFieldListener());
		add(textField, BorderLayout.NORTH);

		
		sliders = new ArrayList<>();
		sliderPanel = new JPanel();
		sliderPanel.setOpaque(false);
		createSliders(4);
		add(sliderPanel, BorderLayout.CENTER);
		
		setBordered(true);
	}
	
	/**
	 * Discards the old sliders and vector and builds n new ones from the current min, max and
	 * flags, each starting at min. It then applies initialValues, which also fires a value event.
	 */
	protected void createSliders(int n)
	{
		sliderPanel.removeAll();
		sliders.clear();
		values = new DVector(n);

		// vertical sliders are placed side by side, horizontal ones stacked
		int orientation = vertical ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS;
		sliderPanel.setLayout(new BoxLayout(sliderPanel, orientation));
		for (int i = 0; i < n; i++)
		{
			Slider slider = new Slider();
			slider.setModel(new BoundedRealModel(min,min,max));
			slider.setPaintTicks(false);
			
			slider.setVertical(vertical);
			slider.setLogarithmic(logarithmic);
			slider.setFireContinuously(fireContinuously);
			slider.setInverted(inverted);
			slider.addPropertyChangeListener (new MySliderListener());
			slider.addMouseListener(new MyMouseListener());
			slider.addFocusListener(new MyFocusListener());

			sliders.add(slider);
			sliderPanel.add(slider);
		}
		// activeIndex must still be below n here; setCount moves it down when the count shrinks.
		sliders.get(activeIndex).setMarked(true);
		sliderPanel.validate();
		// Skipped when initialValues has a dimension other than n.
		setInitialValues(initialValues);
	}


	
	public DVector getValue()
	{
		return values;
	}

	public void setValue(DVector val)
	{
		setValueInternally(val);
		firePropertyChange("value", null, val);
	}

	public int getCount()
	{
		return values.getDimension();
	}
	
	public void setCount(int n)
	{
		// Non-positive counts and the current count are ignored, so at least one slider always
		// exists, which getMinimum and getMaximum rely on.
		if (getCount() != n && n > 0)
		{
			initialValues = new DVector(n);
			// Keeps the active index inside the new range, e.g. index 3 with a new count of 2
			// becomes 1.
			activeIndex = Math.min(activeIndex, n - 1);
			createSliders(n);
		}
	}
	
	public int getActiveIndex()
	{
		return activeIndex;
	}
	
	public void setActiveIndex(int n)
	{
		// Out-of-range indexes are ignored.
		if (n < 0 || n >= getCount())
			return; 
		sliders.get(activeIndex).setMarked(false);
		activeIndex = n;
		sliders.get(activeIndex).setMarked(true);
		textField.setValueInternally(values.get(activeIndex));
	}

	public boolean isVertical()
	{
		return vertical;
	}

	public void setVertical(boolean b)
	{
		vertical = b;
		createSliders(getCount());
	}
	
	protected void setValueInternally(DVector newVals)
	{
		int n = getCount();
		// A vector of another dimension is ignored entirely.
		if (newVals.getDimension() != n)
			return;
		
		for (int i = 0; i < n; i++)
		{
			double val = newVals.get(i);
			// Clamps each component to the shared range; for example, with a range of 0 to 1, a
			// value of 1.7 is stored as 1.0.
			val = Math.max(Math.min(val, max), min);
			values.set(i, val);
			sliders.get(i).setValueInternally(val);
		}
		textField.setValueInternally(values.get(activeIndex));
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
	

	public boolean isFireContinuously()
	{
		return fireContinuously;
	}

	public void setFireContinuously(boolean fireContinuously)
	{
		this.fireContinuously = fireContinuously;
		createSliders(getCount());
	}

	public boolean isLogarithmic()
	{
		return logarithmic;
	}

	public void setLogarithmic(boolean logarithmic)
	{
		this.logarithmic = logarithmic;
		createSliders(getCount());
	}
	
	public double getMinimum()
	{
		return sliders.get(0).getModel().getMinimum();
	}

	public void setMinimum(double min)
	{
		this.min = min;
		for (Slider slider:sliders)
			slider.getModel().setMinimum(min);
		// Re-applying the initial values clamps them to the new bound and fires a value event.
		setInitialValues(initialValues);
	}


	public double getMaximum()
	{
		return sliders.get(0).getModel().getMaximum();
	}

	public void setMaximum(double max)
	{
		this.max = max;
		for (Slider slider:sliders)
			slider.getModel().setMaximum(max);
		setInitialValues(initialValues);
	}

	public DVector getInitialValues()
	{
		return initialValues;
	}

	public void setInitialValues(DVector init)
	{
		if(init.getDimension() == getCount())
		{
			initialValues = init;
			setValue(init);
		}
	}
	
	public void setForeground (Color c)
	{
		super.setForeground(c);
		if (textField != null) textField.setForeground(c);
		if (sliders != null)
			for (Slider slider:sliders)
				slider.setForeground(c);
	}

	public boolean getInverted()
	{
		return inverted;
	}

	public void setInverted(boolean inverted)
	{
		this.inverted = inverted;
		createSliders(getCount());
	}


	
	protected class MySliderListener implements PropertyChangeListener
	{
		public void propertyChange (PropertyChangeEvent e)
		{
			if (e.getPropertyName().compareTo("value")!=0) return;
			Slider slider = (Slider) e.getSource();
			// The event source's position in the list gives the component index.
			int index = sliders.indexOf(slider);
			// Moving a slider makes it the active one and moves the mark to it.
			setActiveIndex(index);
			values.set(index, slider.getValue());
			setValueInternally(values);
			firePropertyChange("value", null, values);
		}
	}

	protected class MyTextFieldListener implements PropertyChangeListener
	{
		public void propertyChange (PropertyChangeEvent e)
		{
			if (e.getPropertyName().compareTo("value")!=0) return;
			double val = textField.getValue();
			// The typed value replaces the active component and is then clamped along with the
			// rest.
			values.set(activeIndex, val);
			setValueInternally(values);
			firePropertyChange("value",null,values);
		}
	}

	protected class MyMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			Slider slider = (Slider) e.getSource();
			// Taking focus triggers MyFocusListener, which makes the clicked slider active without
			// changing any value.
			slider.requestFocusInWindow();
		}
	}
	
	protected class MyFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent e)
		{
			Slider slider = (Slider) e.getSource();
			int index = sliders.indexOf(slider);
			// Moves the mark and updates the text field like setActiveIndex; a focus change alone
			// fires no value event.
			if (index == activeIndex) return;

			sliders.get(activeIndex).setMarked(false);
			activeIndex = index;
			slider.setMarked(true);
			textField.setValueInternally(values.get(activeIndex));
		}
		
		public void focusLost(FocusEvent e)
		{
		}
	}

}
