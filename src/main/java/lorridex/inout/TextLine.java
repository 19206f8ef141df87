/*
 * Lays out a labelled single-line text input as a horizontal row: a right-aligned description
 * label, a white text field, and a left-aligned postscript label. Pressing Enter in the field and
 * calling setValue both fire a "value" property change with a null old value, so listeners are
 * told even when the text is unchanged. Either label can carry an icon loaded as a class-path
 * resource.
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

public class TextLine extends PhysicsPanel  implements Serializable
{
	protected String descriptionIcon;
	protected String postscriptIcon;
	protected JTextField tf;
	protected JLabel descriptionLabel;
	protected JLabel postscriptLabel;

	public TextLine()
	{
		// Defaults are empty text, 20 columns and placeholder label texts.
		this("",20,
		    "Description",
		    "Postscript");
	}
	

	public TextLine(String val, int col, String desc, String post)
	{
		super();

		setLayout (new BoxLayout(this, BoxLayout.X_AXIS));

		descriptionLabel = new JLabel(desc, SwingConstants.RIGHT);
		// A null font makes the label inherit its font from the enclosing container.
		descriptionLabel.setFont(null);
		descriptionLabel.setBorder(BorderFactory.createEmptyBorder(0,0,0,4));

		tf = new JTextField(val, col);
		tf.setBackground(Color.white);
		tf.setForeground(Color.black);
		tf.addActionListener (new MyTextFieldListener());

		postscriptLabel = new JLabel(post, SwingConstants.LEFT);
		postscriptLabel.setBorder(BorderFactory.createEmptyBorder(0,4,0,0));
		postscriptLabel.setFont(null);

		add(descriptionLabel);
		add(tf);
		add(postscriptLabel);
	}

	public void doLayout()
	{
		super.doLayout();
		// Clearing the field's font after each layout keeps it following the panel's font, which
		// may be changed after construction.
		tf.setFont(null);
	}
       protected void firePropertyChange(String name, Object oldVal, Object newVal)
       {
       		super.firePropertyChange(name,oldVal, newVal);
       }


	public int getColumns()
	{
		return tf.getColumns();
	}

	public String getDescription()
	{
		return descriptionLabel.getText();
	}


	public String getPostscript()
	{
		return postscriptLabel.getText();
	}

	public String getValue()
	{
		return tf.getText();
	}

	public boolean isEditable()
	{
		return tf.isEditable();
	}
		
	

	public void setColumns(int col)
	{
		tf.setColumns(col);
	}


	public void setDescription(String s)
	{
		descriptionLabel.setText(s);
	}

	public String getDescriptionIcon()
	{
		return descriptionIcon;
	}

	public void setDescriptionIcon(String file)
	{
		descriptionIcon = file;
		descriptionLabel.setIcon(getIcon(file));
		// With an icon set, the text is drawn below it; if the resource is missing, getIcon
		// returns null and the label shows text only.
		descriptionLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
	}

	public String getPostscriptIcon()
	{
		return postscriptIcon;
	}

	public void setPostscriptIcon(String file)
	{
		postscriptIcon = file;
		postscriptLabel.setIcon(getIcon(file));
		postscriptLabel.setVerticalTextPosition(SwingConstants.BOTTOM);
	}

	public void setEditable(boolean flag)
	{
		tf.setEditable(flag);
	}

	public void setPostscript(String s)
	{
		postscriptLabel.setText(s);
	}

	public void setValue(String s)
	{
		tf.setText(s);
		// The event fires even when s equals the current text, because the old value passed is
		// null.
		firePropertyChange ("value", null, s);
	}



	/**
	 * Resolves file against the class path through this class's loader and returns null when no
	 * such resource exists, so callers can pass the result straight to setIcon.
	 */
	protected ImageIcon getIcon(String file)
	{
		ClassLoader myCL = getClass().getClassLoader();
		URL myURL = myCL.getResource(file);
		if (myURL != null) return new ImageIcon(myURL);
		else return null;
	}
	
 	protected class MyTextFieldListener implements ActionListener
 	{
 		public void actionPerformed(ActionEvent e)
 		{
			// Reads the text the user confirmed with Enter and republishes it as this panel's
			// "value" property.
			String newValue = getValue();
			firePropertyChange ("value", null, newValue);
 		}
 	}
}
