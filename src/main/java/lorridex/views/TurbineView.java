package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.func.ScalingFunction;
import lorridex.math.DVector;

/**
 * Displays a power plant comprising a compressor, a heater, a turbine and another heater. 
 * The component belonging to the current phase of the working cycle is filled with a color
 * representing the temperature.
 * 
 */
public class TurbineView extends View implements Serializable {
    /**
     * Model representing the turbine parameters, comprising temperature and the phase of the turbine cycle.
     */
    protected DVector model;
    
    /**
     * The scaling function converts the temperature to a scaled 1-D parameter with range
     * 0...255 which can be used by a {@link ColorTable}
     */
    protected ScalingFunction scaler;
    
    /**
     * The table converting scaled temperatures to the colors used to paint the turbine.
     */
    protected ColorTable colorTable;
    
    /**
     * Constructs a new {@link TurbineView} object by configuring the scaler and the color table used by the view.
     * The scaler is configured to scale temperatures between T=200 K and T=3000 K to values between 0 and 255.
     * The color table is a {@link HeatColorTable} and transforms the scaled temperature into an RGB color which
     * can be used directly to draw the different parts of the turbine. 
     */
    public TurbineView(){
        // Entry 0 is the temperature and entry 1 the phase. The starting value of 300 lies inside
        // the default 200 to 3000 range of the scaler.
        model = new DVector(300, 0);
        
        scaler = new ScalingFunction();
        scaler.setXMin(200.0);
        scaler.setXMax(3000.0);
        scaler.setYMin(0.0);
        scaler.setYMax(255.0);
        // Logarithmic scaling, so equal temperature ratios give equal steps in the color index,
        // not equal temperature differences.
        scaler.setLogarithmic(true);
        
        colorTable = new HeatColorTable();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void paintLayer(Graphics2D g) {
        // The phase is rounded to the nearest integer, and each component is filled when phase % 4
        // matches its slot. For example, 5.4 rounds to 5, and 5 % 4 = 1 fills the upper heater. A
        // negative phase gives a negative remainder, so no component is filled.
        int phase = (int)Math.round(model.get(1));
        // The cycle runs compressor (left, x = -1), heater (top, y = 1), turbine (right, x = 1),
        // heater (bottom, y = -1). The lengths are chosen so the connecting lines meet at the
        // corners (±1, ±1).
        drawCompressorV(g, new DVector(-1.0, 0.0), 0.60, phase%4==0);
        drawHeaterH(g, new DVector(0, 1), 0.80, phase%4==1);
        drawTurbineV(g, new DVector(1,0), 0.55, phase%4==2);
        drawHeaterH(g, new DVector(0,-1), 0.80, phase%4==3);
    }
    
    /**
     * Accessor method for the current model representing the turbine state.
     * 
     * @return current model
     */
    public DVector getModel() {
        return model;
    }

    /**
     * Mutator method to set the current turbine model.
     * 
     * @param model the new model
     * @category Bean property
     */
    public void setModel(DVector model) {
        // The vector is stored as given, not copied. It needs at least two entries, because
        // paintLayer and getColor read index 0 (temperature) and index 1 (phase).
        this.model = model;
        update();
    }
    
    /**
     * Convenience method to set the phase of the turbine cycle.
     * 
     * @param v the new phase
     */
    public void setPhase(double v){
        // Writes into the model vector itself, so a vector passed to setModel is changed as well.
        model.set(1, v);
        update();
    }
    
    /**
     * Convenience method to set the turbine temperature.
     * 
     * @param t the new temperature
     */
    public void setTemperature(double t){
        model.set(0, t);
        update();
    }
    
    /**
     * Returns the minimum temperature used by the temperature scaling function.
     * 
     * @return minimum temperature
     */
    public double getTMin() {
        return scaler.getXMin();
    }

    /**
     * Sets the minimum temperature used by the temperature scaling function.
     * 
     * @param tMin the new minimum temperature
     * @category Bean property
     */
    public void setTMin(double tMin) {
        scaler.setXMin(tMin);
        update();
    }

    /**
     * Returns the maximum temperature used by the temperature scaling function.
     * 
     * @return maximum temperature
     */
    public double getTMax() {
        return scaler.getXMax();
    }

    /**
     * Sets the maximum temperature used by the temperature scaling function.
     * 
     * @param tMax the new maximum temperature
     * @category Bean property
     */
    public void setTMax(double tMax) {
        scaler.setXMax(tMax);
        update();
    }
   
    /**
     * Draws the compressor. 
     * @param g the <code>Graphics</code> context
     * @param v vector from turbine center to the position vector of the compressor axis
     * @param l length of the compressor axis
     * @param active activation of the indicator mark
     * 
     */
    protected void drawCompressorV(Graphics2D g, DVector v, double l, boolean active) {
        // translate
        g.translate(v.x(), v.y());

        // Circle radius. The two blade lines run from 10 degrees either side of the top of the
        // circle to 30 degrees either side of the bottom. For example, p1 is about (0.069, 0.394)
        // and p2 about (0.2, -0.346), so the lines spread apart towards negative y.
        double r = 0.4;
        double phi1 = Math.PI / 180.0 * 10.0;
        double phi2 = Math.PI / 180.0 * 30.0;

        Point2D p0a = new Point2D.Double(-r, r);
        Point2D p0c = new Point2D.Double(0, 0);
        Point2D p1  = new Point2D.Double(r * Math.sin(phi1), r * Math.cos(phi1));
        Point2D p2  = new Point2D.Double(r * Math.sin(phi2), -r * Math.cos(phi2));
        Point2D p3  = new Point2D.Double(-r * Math.sin(phi1), r * Math.cos(phi1));
        Point2D p4  = new Point2D.Double(-r * Math.sin(phi2), -r * Math.cos(phi2));

        Ellipse2D.Double c = new Ellipse2D.Double();
        c.setFrameFromCenter(p0c, p0a);
        
        // The filled disc is eps larger than the outline, and it is drawn first, so the black
        // outline lies on top of its rim.
        double eps = 0.008;
        Point2D p0b =  new Point2D.Double( -r-eps, r+eps);
        Ellipse2D.Double cf = new Ellipse2D.Double();
        cf.setFrameFromCenter(p0c, p0b);
        
        // The color is reset to black after filling, so the outline and the components drawn after
        // this one are black.
        if(active){
            g.setColor(getColor());
            g.fill(cf);
            g.setColor(Color.BLACK);
        }
        g.draw(c);
        
        Line2D.Double l1 = new Line2D.Double(p1, p2);
        Line2D.Double l2 = new Line2D.Double(p3, p4);
        g.draw(l1);
        g.draw(l2);

        // The axis lines run from the circle out to r + l. With r = 0.4 and l = 0.6 they end at y
        // = ±1.0, where the heaters' horizontal lines end.
        Line2D.Double la = new Line2D.Double(0, r + l, 0, r);
        Line2D.Double lb = new Line2D.Double(0, -r-l, 0, -r);
        g.draw(la);
        g.draw(lb);

        // translate
        g.translate(-v.x(), -v.y());
    }

    /**
     * Draws the turbine
     * @param v vector from turbine center to the position vector of the turbine axis
     * @param l length of the turbine axis
     * @param active activation of the indicator mark
     */
    protected void drawTurbineV(Graphics2D g, DVector v, double l, boolean active) {
        // translate
        g.translate(v.x(), v.y());

        // b is the width, h1 the height of the left edge, and h2 the height of the wider right
        // edge of the trapezoid.
        double b = 0.4;
        double h1 = 0.6;
        double h2 = 1.2;

        Point2D p0 = new Point2D.Double(0, 0);
        Point2D p1 = new Point2D.Double(-b/2, -h1/2);
        Point2D p2 = new Point2D.Double(-b/2, h1/2);
        Point2D p3 = new Point2D.Double(b/2, h2/2);
        Point2D p4 = new Point2D.Double(b/2, -h2/2);

        // Draw a quadrangle
        GeneralPath poly = new GeneralPath();
        poly.moveTo((float) p1.getX(), (float) p1.getY());
        poly.lineTo((float) p2.getX(), (float) p2.getY());
        poly.lineTo((float) p3.getX(), (float) p3.getY());
        poly.lineTo((float) p4.getX(), (float) p4.getY());
        poly.closePath();

        if(active){
            g.setColor(getColor());
            g.fill(poly);
            g.setColor(Color.BLACK);
        }
        g.draw(poly);

        // Mean half-height of the two edges: (0.6 + 1.2) / 4 = 0.45. With l = 0.55 the axis lines
        // end at y = ±1.0, matching the heaters.
        double mid = (h1+h2)/4;
        Line2D.Double la = new Line2D.Double(0, mid + l, 0, mid);
        Line2D.Double lb = new Line2D.Double(0, -mid-l, 0, -mid);
        g.draw(la);
        g.draw(lb);

        // translate
        g.translate(-v.x(), -v.y());
    }
    
    /**
     * Draws a horizontal heat exchanger
     * @param g the <code>Graphics</code> context
     * @param v vector from turbine center to the position vector of thermal contact
     * @param l length of the connecting lines
     * @param active activation of the indicator mark
     */
    protected void drawHeaterH(Graphics2D g, DVector v, double l, boolean active) {
        // translate
        g.translate(v.x(), v.y());
        
        // Side length of the square. With l = 0.8 the connecting lines run from x = ±0.2 to x =
        // ±1.0, meeting the compressor and turbine axis lines.
        double a = 0.4;
        
        Point2D pc = new Point2D.Double(0, 0);      // center point of labeled square
        Point2D pe = new Point2D.Double(-a/2, -a/2);    // edge point of labeled square
        
        Point2D p1 = new Point2D.Double(-a/2, 0);
        Point2D p2 = new Point2D.Double(0, a/2);
        Point2D p3 = new Point2D.Double(a/2, 0);
        Point2D p4 = new Point2D.Double(0, -a/2);

        Rectangle2D.Double r = new Rectangle2D.Double();
        r.setFrameFromCenter(pc, pe);

        if(active){
            g.setColor(getColor());
            g.fill(r);
            g.setColor(Color.BLACK);
        }
        g.draw(r);

        // Zig-zag inside the square: left corner, then top, then bottom, then right.
        Line2D.Double l1 = new Line2D.Double(p1, p2);
        Line2D.Double l2 = new Line2D.Double(p2, p4);
        Line2D.Double l3 = new Line2D.Double(p4, p3);
        g.draw(l1);
        g.draw(l2);
        g.draw(l3);

        Line2D.Double la = new Line2D.Double(-a/2, 0, -a/2 - l, 0);
        Line2D.Double lb = new Line2D.Double( a/2,  0, a/2 + l, 0);
        g.draw(la);
        g.draw(lb);

        // retranslate
        g.translate(-v.x(), -v.y());
    }
    
    /**
     * Draws a vertical heat exchanger by rotating the horizontal one by 90 degrees
     * @param g the <code>Graphics</code> context
     * @param v vector from turbine center to the position vector of thermal contact
     * @param l length of the connecting lines
     * @param active activation of the indicator mark
     */
    protected void drawHeaterV(Graphics2D g, DVector v, double l, boolean active) {
        // The zero vector makes drawHeaterH translate by nothing. The translation and rotation
        // done here alone place the heater.
        DVector nullVec = new DVector(2);
        // translate
        g.translate(v.x(), v.y());
        // rotate
        g.rotate(Math.PI/2.0);
        // draw rotated
        drawHeaterH(g, nullVec, l, active);
        // reverse rotate and translate
        g.rotate(-Math.PI/2.0);
        // The rotation is undone before the translation, the reverse of the order in which they
        // were applied.
        g.translate(-v.x(), -v.y());
    }
    
    /**
     * Returns the current color representing the turbine temperature.
     * 
     * @return current color
     */
    protected Color getColor(){
        // The scaler maps the temperature onto 0..255, and the result is rounded to the nearest
        // table index.
        int index = (int)Math.round(scaler.evaluate(model.get(0)));
        return colorTable.getColor(index);
    }
}
