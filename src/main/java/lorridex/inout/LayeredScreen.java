package lorridex.inout;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.NoninvertibleTransformException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import lorridex.views.View;

/**
 * The drawing area of views: each view is painted as a layer in world coordinates, deeper views
 * first. All views share the screen's trafo.
 */
public class LayeredScreen extends JPanel
{
	protected ScreenWorldTrafo trafo = new ScreenWorldTrafo();
	protected List<View> views = new ArrayList<View>();

	public LayeredScreen()
	{
		setOpaque(true);
	}

	public ScreenWorldTrafo getTrafo()
	{
		return trafo;
	}

	/**
	 * Adds a view: it gets this screen as parent and the shared trafo, and is laid out.
	 */
	public void addView(View v)
	{
		views.add(v);
		v.setParent(this);
		// Every view gets the same trafo, so a change of world box or size reaches all of them at
		// once.
		v.setTrafo(trafo);
		v.doLayout();
		repaint();
	}

	/**
	 * Lays out every view again, after the world range or the size changed.
	 */
	public void layoutViews()
	{
		for (View v : views)
			v.doLayout();
		repaint();
	}

	/**
	 * Follows a new size: the trafo gets the pixel size, and every view is laid out.
	 */
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		// Swing layout resizes through setBounds, so this keeps the trafo's pixel size equal to
		// the panel's.
		trafo.setMaxScreen(new Point(width, height));
		layoutViews();
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		if (getWidth() <= 0 || getHeight() <= 0)
			return;
		// A stable sort by depth: views of equal depth keep the order they were added in.
		Collections.sort(views);
		// A copy, so the world transform and stroke do not leak into the painting of borders or
		// children.
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			// The inverse of screen-to-world is world-to-screen; it fails when the world box has
			// zero width or height.
			g2.transform(trafo.getInverseAffineTransform().createInverse());
		}
		catch (NoninvertibleTransformException e)
		{
			g2.dispose();
			return;
		}
		// Width 0 gives the thinnest line the device draws, whatever the world scale.
		g2.setStroke(new BasicStroke(0f));
		for (View v : views)
			v.paintLayer(g2);
		g2.dispose();
	}
}
