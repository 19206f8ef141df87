package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * Displays arbitrary number of masses moving in 2D. The number is determined by the
 * number of pairs passed to the model which sets the positions. For each x,y pair one
 * mass is drawn using a radius taken from the {@link #getRadii radii} vector.
 * @category View
 * @category Animation View
 */
public class TwoDMassesView extends RestartableView implements Serializable {
    
    /**
     * Radii of the masses.
     */
    protected DVector ri;
    
    /**
     * Radius of the marker.
     */
    protected double rM;

    /**
     * Mass color.
     */
    protected Color color;
    
    /**
     * Indicates if the last mass position should be displayed as a marker.
     */
    protected boolean showLastAsMarker;

    /**
     * Constructs a new {@link TwoDMassesView} object.
     */
    public TwoDMassesView() {
        // Four entries are two (x, y) pairs, matching the two default radii of 0.4.
        model = new DVector(4);
        initialValues = new DVector(4);
        showLastAsMarker = false;
        ri = DVector.createFilledDVector(2, 0.4);
        rM = 0.1;
        color = Color.black;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintLayer(Graphics2D g) {
        // Integer division, so an odd dimension leaves the last entry unused. ri needs at least
        // nMass entries.
        int n = model.getDimension() / 2;
        int nMass;
        
        // Show the last mass as a marker?
        if (showLastAsMarker)
            nMass = n - 1;
        else
            nMass = n;
    
        // Display the masses.
        g.setColor(color);
        // setArc takes the upper-left corner of the bounding box, hence the subtraction of r. A
        // full 360 degree chord arc is a filled circle.
        for (int i=0; i<nMass; i++) {
            Arc2D.Double m = new Arc2D.Double();
            double r = ri.get(i);
            m.setArc(model.get(2*i) - r,
                    model.get(2*i + 1) - r, 2*r, 2*r, 0, 360, Arc2D.CHORD);
            g.fill(m);
        }
        
        // Display as a marker?
        if (showLastAsMarker) {   
            // The marker is always black and uses rM, not ri, for its size.
            g.setColor(Color.black);
            drawMarker(g, model.get(2*n-2), model.get(2*n-1));
        }
    }
    
    
    /**
     * Accessor method for the {@link #ri} property.
     * 
     * @return radii of the masses in order of drawing
     */
    public DVector getRadii() {
        return ri;
    }

    /**
     * Mutator method to set the radii of the masses.
     * 
     * @param ri new radii 
     * @category Bean property
     */
    public void setRadii(DVector ri) {
        this.ri = ri;
        update();
    }
    
    /**
     * Returns the current mass positions
     * 
     * @return mass positions in the order of drawing
     */
    public DVector getPosition() {
        return getModel();
    }

    /**
     * Sets the current mass positions
     * 
     * @param position mass positions in the order of drawing. This vector has to contain two
     * entries for each mass.
     * @category Bean property 2D
     */
    public void setPosition(DVector position) {
        setModel(position);
    }

    /**
     * Returns the {@link #showLastAsMarker} property.
     *  
     * @return true if the last mass position should be displayed as a marker
     */
    public boolean isShowLastAsMarker() {
        return showLastAsMarker;
    }

    /**
     * Sets the {@link #showLastAsMarker} property.
     * 
     * @param b if b is true the last mass position is displayed as a marker, a mass otherwise.
     * The default is false.
     * @category Bean property 2D
     */
    public void setShowLastAsMarker(boolean b) {
        // No update() call here, so the change shows on the next repaint.
        this.showLastAsMarker = b;
    }
    
    /**
     * A convenience method to set the mass positions restricted to a 1D x-axis.
     * All masses are put on the x-axis.
     * 
     * @param pos mass x-positions in the order of drawing
     * @category Bean property 2D
     */
    public void setPositions1D(DVector pos) {
        DVector position = getModel();
        // The loop count comes from the model's dimension, so pos needs at least that many
        // entries. The y entries are left unchanged.
        int nMass = model.getDimension() / 2;
        for (int i=0; i<nMass; i++) {
            position.set(2*i, pos.get(i));
        }
        setPosition(position);
    }
    
    /**
     * A convenience method to set the initial x-positions of masses located on the x-axis.
     * 
     * @param pos mass x-positions in the order of drawing 
     * @category Bean property 2D
     */
    public void setInitialValues1D(DVector pos) {
        DVector x0 = getInitialValues();
        // Only the even (x) entries are overwritten. The initial y values stay as they were.
        int nMass = x0.getDimension() / 2;
        for (int i=0; i<nMass; i++) {
            x0.set(2*i, pos.get(i));
        }
        setInitialValues(x0);
    }
    
    /**
     * Returns the currently used color.
     * @return current color 
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets a new color.
     * @param color new color
     * @category Bean property
     */
    public void setColor(Color color) {
        this.color = color;
        update();
    }
    
    /**
     * Returns the radius of the marker displaying the last mass position.
     * @return current marker radius
     */
    public double getMarkerRadius() {
        return rM;
    }

    /**
     * Sets the radius of the marker displaying the last mass position.
     * @param rM marker radius in user coordinates
     * @category Bean property 2D
     */
    public void setMarkerRadius(double rM) {
        // No update() call, unlike setColor.
        this.rM = rM;
    }
    
    /**
     * Draws a displacement marker at (x, y)
     * 
     * @param g the <code>Graphics</code> context
     * @param x world x coordinate
     * @param y world y coordinate
     */
    protected void drawMarker(Graphics2D g, double x, double y) {
        Line2D l1, l2;
        Ellipse2D circle;

        // 1/√2, so the cross's endpoints lie on the circle at 45 degrees. With rM = 0.1, dx is
        // about 0.0707.
        double dx = 0.70710678119 * rM;
        
        circle = new Ellipse2D.Double(x - rM, y - rM, 2*rM, 2*rM);
        g.draw(circle);
        
        l1 = new Line2D.Double(x - dx, y - dx, x + dx, y + dx);
        l2 = new Line2D.Double(x + dx, y - dx, x - dx, y + dx);
        g.draw(l1);
        g.draw(l2);
    }
}
