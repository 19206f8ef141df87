package lorridex.inout;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The common base of the control panels: an opaque panel with one background, font and
 * foreground, and an optional border.
 */
public class PhysicsPanel extends JPanel
{
	public PhysicsPanel()
	{
		// Opaque, so the gray background is painted over whatever lies behind.
		setOpaque(true);
		setBackground(new Color(230, 230, 230));
		setForeground(Color.black);
		// Child labels with a null font show this font.
		setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
	}

	/**
	 * Puts a border around the panel, or removes it.
	 */
	public void setBordered(boolean bordered)
	{
		setBorder(bordered ? BorderFactory.createEtchedBorder() : null);
	}
}
