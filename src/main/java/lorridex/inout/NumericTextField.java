/*
 * Shows a number in a text field, between a description label and a unit label, formatted by
 * Maths.toString at the current precision. The number is kept in a field. setValue stores it,
 * shows it and fires the "value" property change, while setValueInternally only stores and shows
 * it, so code that mirrors an outside value can update the field without firing back. Pressing
 * Enter parses the typed text and goes through setValue. Label icons are loaded as class-path
 * resources.
 */
package lorridex.inout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import lorridex.math.Maths;

/**
 * Panel of a description label, a text field showing a number with the given precision, and a
 * unit label, laid out in one row. Enter in the field fires "value" with the typed number.
 */
public class NumericTextField extends PhysicsPanel implements Serializable
{
	protected double value;
	protected int precision;
	protected String descriptionIcon;
	protected String unitIcon;
	protected JTextField tf;
	protected JLabel descriptionLabel;
	protected JLabel unitLabel;

	public NumericTextField()
	{
		super();

		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		descriptionLabel = new JLabel("", SwingConstants.RIGHT);
		descriptionLabel.setFont(null);
		descriptionLabel.setBorder(BorderFactory.createEmptyBorder(0,0,0,4));

		tf = new JTextField(5);
		tf.setBackground(Color.white);
		tf.setForeground(Color.black);
		tf.addActionListener(new MyTextFieldListener());

		unitLabel = new JLabel("", SwingConstants.LEFT);
		unitLabel.setFont(null);
		unitLabel.setBorder(BorderFactory.createEmptyBorder(0,4,0,0));

		precision = 3;
		// Formatting needs both the text field and the precision, so this runs after both are set;
		// the field starts by showing 0.
		setValueInternally(0.0);

		add(descriptionLabel);
		add(tf);
		add(unitLabel);
	}

	public double getValue()
	{
		return value;
	}

	/**
	 * Shows the value and fires "value".
	 */
	public void setValue(double val)
	{
		setValueInternally(val);
		// An old value of null makes the event fire even when the number did not change, since
		// property change support skips only equal old and new values that are both non-null.
		firePropertyChange("value", null, Double.valueOf(val));
	}

	/**
	 * Shows the value without firing.
	 */
	public void setValueInternally(double val)
	{
		value = val;
		tf.setText(Maths.toString(val, precision));
	}

	public int getPrecision()
	{
		return precision;
	}

	public void setPrecision(int precision)
	{
		this.precision = precision;
		// Reformats the stored value, so a new precision shows at once without firing "value".
		setValueInternally(value);
	}

	public int getColumns()
	{
		return tf.getColumns();
	}

	public void setColumns(int columns)
	{
		tf.setColumns(columns);
	}

	public String getDescription()
	{
		return descriptionLabel.getText();
	}

	public void setDescription(String description)
	{
		descriptionLabel.setText(description);
	}

	public String getDescriptionIcon()
	{
		return descriptionIcon;
	}

	public void setDescriptionIcon(String file)
	{
		descriptionIcon = file;
		// A file not found on the class path gives a null icon, which leaves the label without an
		// icon.
		descriptionLabel.setIcon(getIcon(file));
		descriptionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
	}

	public String getUnit()
	{
		return unitLabel.getText();
	}

	public void setUnit(String unit)
	{
		unitLabel.setText(unit);
	}

	public String getUnitIcon()
	{
		return unitIcon;
	}

	public void setUnitIcon(String file)
	{
		unitIcon = file;
		unitLabel.setIcon(getIcon(file));
		unitLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
	}

	/**
	 * Resolves the file as a class-path resource; returns null when it is not found.
	 */
	protected ImageIcon getIcon(String file)
	{
		URL url = getClass().getClassLoader().getResource(file);
		return url != null ? new ImageIcon(url) : null;
	}

	protected class MyTextFieldListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// Surrounding blanks are trimmed before parsing; setValue then shows the number
			// reformatted at the current precision and fires "value".
			setValue(Double.parseDouble(tf.getText().trim()));
		}
	}
}
