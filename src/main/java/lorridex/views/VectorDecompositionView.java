package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import lorridex.math.DVector;

/**
 * Displays a vector together with its components. The components are either taken along
 * the x and y direction or, in polar mode, along the radial and tangential directions at
 * the position of the vector. The first two model entries define the start position, the
 * next two the vector itself.
 * 
 */
public class VectorDecompositionView extends RestartableView {
    
    /**
     * Sub-view for the total vector.
     */
    protected SingleVectorView v;
    
    /**
     * Sub-view for the x component.
     */
    protected SingleVectorView vx;
    
    /**
     * Sub-view for the y component.
     */
    protected SingleVectorView vy;
    
    /**
     * Indicates whether a marker should be displayed at the start position of the vector.
     */
    protected boolean showMarker;
    
    /**
     * Marker size.
     */
    protected int dotSize;
    
    /**
     * Indicates if polar coordinates should be used for the components.
     */
    protected boolean polar;
    
    /**
     * Constructs the {@link VectorDecompositionView} and sets all properties extracted from
     * the sub-views.
     */
    public VectorDecompositionView() {
        // Entries 0 and 1 are the tail position, entries 2 and 3 the vector. The default is a (1,
        // 1) vector at the origin.
        model = new DVector(0, 0, 1, 1);
        initialValues = new DVector(0, 0, 1, 1);
        // The sub-views must exist before the arrow setters below, since those forward to all
        // three.
        v = new SingleVectorView();
        vx = new SingleVectorView();
        vy = new SingleVectorView();
        showMarker = false;
        dotSize = 1;
        polar = false;
        
        // Customize color, length of arrow head 
        setArrowColor(Color.red);
        setArrowTipWidth(0.1);
        setArrowTipLength(0.1);
        setArrowScale(0.5);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void paintLayer(Graphics2D g2) {       
        // All three arrows share the tail position, so the components start where the total vector
        // starts.
        DVector pos = model.getDVector(0, 1);
        v.setPosition(pos);
        vx.setPosition(pos);
        vy.setPosition(pos);
        
        double x = model.get(2);
        double y = model.get(3);
        // Polar form of the total vector. For example, (3, 4) gives a length of 5 at an angle of
        // about 0.927 rad.
        v.setValue(Math.hypot(x, y));
        v.setAngle(Math.atan2(y, x));
        
        if (polar) {
            // Projects onto the radial unit vector (cos φ, sin φ) and the tangential unit vector
            // (-sin φ, cos φ) at the tail position. These values can be negative. At the origin
            // atan2(0, 0) is 0, so the radial direction is +x.
            double phi = Math.atan2(pos.y(), pos.x());
            vx.setValue(x * Math.cos(phi) + y * Math.sin(phi));
            vx.setAngle(phi);
            vy.setValue(-x * Math.sin(phi) + y * Math.cos(phi));
            vy.setAngle(phi + Math.PI / 2.0);
        }
        else {
            // The length is kept non-negative and the sign goes into the angle. For example, (-2,
            // 3) gives an x arrow of 2 at π and a y arrow of 3 at π/2. A zero component gets the
            // negative direction with zero length.
            vx.setValue(Math.abs(x));
            vx.setAngle((x > 0) ? 0 : Math.PI);
            vy.setValue(Math.abs(y));
            vy.setAngle((y > 0) ? Math.PI / 2.0 : -Math.PI / 2.0);
        }
                        
        // The total vector is drawn first, so the component arrows lie on top of it.
        v.paintLayer(g2);
        vx.paintLayer(g2);
        vy.paintLayer(g2);
        
        if (showMarker)
            drawPoint(g2, model.get(0), model.get(1));
    }  
    
    
    /**
     * Returns the current values of the vector
     * 
     * @return displayed vector 
     */
    public DVector getVector() {
        return model.getDVector(2, 3);
    }

    /**
     * Sets the current values of the displayed vector.
     * 
     * @param vector new vector
     * @category Bean property
     */
    public void setVector(DVector vector) {
        // Writes entries 2 and 3 of the model in place. The tail position is untouched.
        model.setDVector(2, 3, vector);
        update();
    }
    
    

    /**
     * Returns the current position of the vector tail.
     * 
     * @return position tail of vector
     */
    public DVector getPosition() {
        return model.getDVector(0, 1);
    }

    /**
     * Sets the current position of the vector tail.
     * 
     * @param position new position of the tail
     * @category Bean property 2D
     */
    public void setPosition(DVector position) {
        model.setDVector(0, 1, position);
        update();
    }
    
    /**
     * Returns the current vector color.
     * 
     * @return current vector color
     * @category Bean property
     */
    public Color getArrowColor() {
        return v.getArrowColor();
    }

    /**
     * Sets a new arrow color for all components.
     * 
     * @param arrowColor new arrow color
     * @category Bean property
     */
    public void setArrowColor(Color arrowColor) {
        v.setArrowColor(arrowColor);
        vx.setArrowColor(arrowColor);
        vy.setArrowColor(arrowColor);
    }
    
    /**
     * Returns the current arrow scaling.
     * 
     * @return current vectorial scaling
     * @category Bean property 2D
     */
    public double getArrowScale() {
        return v.getArrowScale();
    }
    
    /**
     * Sets the arrow scaling for all components.
     * 
     * @param arrowScale new scaling considered for all components
     * @category Bean property 2D
     */
    public void setArrowScale(double arrowScale) {
        v.setArrowScale(arrowScale);
        vx.setArrowScale(arrowScale);
        vy.setArrowScale(arrowScale);
    }
    

    /**
     * Returns the current arrow tip length.
     * 
     * @return current arrow tip length
     * @category Bean property 2D
     */
    public double getArrowTipLength() {
        return v.getArrowTipLength();
    }
    
    /**
     * Sets the length of the arrow tip for all components.
     * 
     * @param arrowTipLength new length of the arrow tip 
     * @category Bean property 2D
     */
    public void setArrowTipLength(double arrowTipLength) {
        v.setArrowTipLength(arrowTipLength);
        vx.setArrowTipLength(arrowTipLength);
        vy.setArrowTipLength(arrowTipLength);
    }

    /**
     * Returns the current arrow tip width.
     * 
     * @return current arrow tip width
     * @category Bean property 2D
     */
    public double getArrowTipWidth() {
        return v.getArrowTipWidth();
    }
    
    /**
     * Sets the width of the arrow tip for all components.
     * 
     * @param arrowTipWidth new width of the arrow tip 
     * @category Bean property 2D
     */
    public void setArrowTipWidth(double arrowTipWidth) {
        v.setArrowTipWidth(arrowTipWidth);
        vx.setArrowTipWidth(arrowTipWidth);
        vy.setArrowTipWidth(arrowTipWidth);
    }
    
    /**
     * Sets the initial values so that the vector starts at the given position.
     * 
     * @param pos the initial position of the vector 
     * @category Bean property 2D
     */
    public void setInitialPosition(DVector pos) {
        setInitialValue(0, pos.x());
        setInitialValue(1, pos.y());
    }
    
    /**
     * Sets the initial values of the displayed vector.
     * 
     * @param vec the initial vector 
     * @category Bean property 2D
     */
    public void setInitialVector(DVector vec) {
        setInitialValue(2, vec.x());
        setInitialValue(3, vec.y());
    }

    /**
     * Tests if a marker should be displayed at the vector start position.
     * 
     * @return true if a marker will be displayed
     */
    public boolean isShowMarker() {
        return showMarker;
    }

    /**
     * Defines whether a marker should be displayed.
     * 
     * @param showMarker show a marker if set to true
     */
    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
        update();
    }

    /**
     * Returns the size of the marker.
     * 
     * @return marker size in pixels
     */
    public int getMarkerSize() {
        return dotSize;
    }

    /**
     * Sets the size of the marker.
     * 
     * @param dotSize new size in pixels
     */
    public void setMarkerSize(int dotSize) {
        this.dotSize = dotSize;
        update();
    }

    /**
     * Tests whether polar coordinates are used.
     * @return true if polar coordinates are used for the components
     */
    public boolean isPolar() {
        return polar;
    }

    /**
     * Defines whether polar coordinates should be used for the components.
     * @param polar true if polar coordinates should be used for the components
     */
    public void setPolar(boolean polar) {
        this.polar = polar;
        update();
    }
    
    /**
     * Draws a start position marker at point (x, y)
     * 
     * @param g2 the <code>Graphics</code> context
     * @param x x position of the point
     * @param y y position of the point
     */
    protected void drawPoint(Graphics2D g2, double x, double y) {
        // Converts the pixel size into user units separately per axis, so the marker keeps its
        // pixel size under unequal scaling. Size 1 is filled as a rectangle, larger sizes as an
        // ellipse.
        double rx = this.dotSize / 2.0 * trafo.getScalingX();
        double ry = this.dotSize / 2.0 * trafo.getScalingY();
        if (dotSize == 1) {
            Rectangle2D rect = new Rectangle2D.Double(x - rx, y - ry, 2 * rx, 2 * ry);
            g2.fill(rect);
        }
        else {
            Ellipse2D circ = new Ellipse2D.Double(x - rx, y - ry, 2 * rx, 2 * ry);
            g2.fill(circ);
        }
    }
}
