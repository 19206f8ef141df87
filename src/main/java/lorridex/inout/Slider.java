package lorridex.inout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lorridex.model.BoundedRealModel;

/**
 * Slider for a real value between the minimum and the maximum of a BoundedRealModel, on a linear
 * or a logarithmic scale. A move by the user sets the model's value and fires "value" from this
 * slider; the inner JSlider's mouse and focus events are passed on with this slider as source.
 */
public class Slider extends PhysicsPanel implements Serializable
{
	/**
	 * Number of knob steps between the minimum and the maximum.
	 */
	protected final int steps = 1000;

	protected BoundedRealModel model;
	protected boolean logarithmic;
	protected boolean fireContinuously;
	protected boolean marked;

	protected JSlider slider;
	protected PropertyChangeListener modelListener = new MyModelListener();

	public Slider()
	{
		super();
		setLayout(new BorderLayout());

		// The JSlider works in whole steps 0..steps; position() maps the model's real value onto
		// them and knobValue() maps them back.
		slider = new JSlider(0, steps, 0);
		slider.setOpaque(false);
		// With steps = 1000 this puts a major tick every 100 steps, ten intervals in all.
		slider.setMajorTickSpacing(steps / 10);
		slider.setPaintTicks(true);
		slider.addChangeListener(new MySliderListener());
		MyEventForwarder forwarder = new MyEventForwarder();
		slider.addMouseListener(forwarder);
		slider.addFocusListener(forwarder);
		add(slider, BorderLayout.CENTER);

		setMarked(false);
		// A default model on [0, 1] means model is never null after construction, which getValue
		// and position() rely on.
		setModel(new BoundedRealModel(0.0, 0.0, 1.0));
	}

	public BoundedRealModel getModel()
	{
		return model;
	}

	/**
	 * Shows the given model; the slider follows later changes of its value, minimum and maximum.
	 */
	public void setModel(BoundedRealModel model)
	{
		// On the first call, from the constructor, there is no previous model to detach from.
		if (this.model != null)
			this.model.removePropertyChangeListener(modelListener);
		this.model = model;
		// The model must not be null; the listener keeps the knob in step with changes made
		// directly on the model.
		model.addPropertyChangeListener(modelListener);
		showValue();
	}

	public double getValue()
	{
		return model.getValue();
	}

	/**
	 * Sets the value and moves the knob without firing from this slider.
	 */
	public void setValueInternally(double val)
	{
		// The model fires "value", the model listener moves the knob, and the slider listener then
		// finds the knob at position() and returns, so this slider fires nothing.
		model.setValue(val);
	}

	public boolean isLogarithmic()
	{
		return logarithmic;
	}

	public void setLogarithmic(boolean logarithmic)
	{
		this.logarithmic = logarithmic;
		// The same value sits at a different knob position on each scale, so the knob is moved
		// again.
		showValue();
	}

	public boolean getInverted()
	{
		return slider.getInverted();
	}

	public void setInverted(boolean inverted)
	{
		slider.setInverted(inverted);
	}

	public boolean isFireContinuously()
	{
		return fireContinuously;
	}

	/**
	 * Fires while the knob is dragged if true, otherwise only when it is released.
	 */
	public void setFireContinuously(boolean fireContinuously)
	{
		this.fireContinuously = fireContinuously;
	}

	public void setVertical(boolean vertical)
	{
		slider.setOrientation(vertical ? SwingConstants.VERTICAL : SwingConstants.HORIZONTAL);
	}

	public void setPaintTicks(boolean paintTicks)
	{
		slider.setPaintTicks(paintTicks);
	}

	/**
	 * Highlights the slider with a line border in the foreground colour.
	 */
	public void setMarked(boolean marked)
	{
		this.marked = marked;
		setBorder(marked ? BorderFactory.createLineBorder(getForeground())
		                 : BorderFactory.createEmptyBorder(1, 1, 1, 1));
	}

	public boolean requestFocusInWindow()
	{
		// Focus goes to the inner JSlider, which handles the keys.
		return slider.requestFocusInWindow();
	}

	public void setForeground(Color c)
	{
		super.setForeground(c);
		// The inner slider is null while the superclass constructor runs.
		if (slider != null)
		{
			slider.setForeground(c);
			// The line border is built with the foreground colour of the moment, so it is made
			// again.
			setMarked(marked);
		}
	}

	/**
	 * Moves the knob to the model's value.
	 */
	protected void showValue()
	{
		slider.setValue(position());
	}

	/**
	 * The knob position of the model's value: linear, or on the scale
	 * v = min*(max/min)^(p/steps) if logarithmic.
	 */
	protected int position()
	{
		double min = model.getMinimum();
		double max = model.getMaximum();
		double p = 0;
		// When min equals max, the knob stays at 0 rather than dividing by zero.
		if (max != min)
			p = logarithmic ? Math.log(model.getValue() / min) / Math.log(max / min)
			                : (model.getValue() - min) / (max - min);
		return (int) Math.round(p * steps);
	}

	/**
	 * The value at the knob's position.
	 */
	protected double knobValue()
	{
		double min = model.getMinimum();
		double max = model.getMaximum();
		double p = (double) slider.getValue() / steps;
		// This inverts position(). On a log scale with min 1 and max 100, knob 500 gives 10.
		return logarithmic ? min * Math.pow(max / min, p) : min + p * (max - min);
	}

	protected class MySliderListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			// A knob at the model's value has not been moved by the user (showValue puts it there);
			// drags count only when firing continuously.
			if (slider.getValue() == position()
			    || (slider.getValueIsAdjusting() && !fireContinuously))
				return;
			// The model clamps the value and then moves the knob through its listener. That nested
			// change finds the knob at position() and returns.
			model.setValue(knobValue());
			firePropertyChange("value", null, Double.valueOf(getValue()));
		}
	}

	protected class MyModelListener implements PropertyChangeListener, Serializable
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			// Any change of value, minimum or maximum moves the knob.
			showValue();
		}
	}

	/**
	 * Passes the inner slider's mouse and focus events on, with this slider as their source.
	 */
	protected class MyEventForwarder implements MouseListener, FocusListener
	{
		public void mouseClicked(MouseEvent e)
		{
			forward(e);
		}

		public void mousePressed(MouseEvent e)
		{
			forward(e);
		}

		public void mouseReleased(MouseEvent e)
		{
			forward(e);
		}

		public void mouseEntered(MouseEvent e)
		{
			forward(e);
		}

		public void mouseExited(MouseEvent e)
		{
			forward(e);
		}

		protected void forward(MouseEvent e)
		{
			// The event is converted to this panel's coordinates with this panel as its source.
			processMouseEvent(SwingUtilities.convertMouseEvent(slider, e, Slider.this));
		}

		public void focusGained(FocusEvent e)
		{
			forward(e);
		}

		public void focusLost(FocusEvent e)
		{
			forward(e);
		}

		protected void forward(FocusEvent e)
		{
			// The temporary flag and the opposite component are kept; only the source changes.
			processFocusEvent(new FocusEvent(Slider.this, e.getID(), e.isTemporary(),
			                                 e.getOppositeComponent()));
		}
	}
}
