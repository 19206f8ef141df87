package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.io.Serializable;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

/**
 * This view provides an easy way to paint a set of points with a fixed (variable) size
 * and a fixed color.
 *
 * The points are either taken from a <CODE>Point2dVector</CODE> object
 * or from two vectors, one holding the x values and the other the y values.
 */

public class PointView extends View implements Serializable {
    protected Color pointColor;

    protected Color activePointColor;

    protected Point2dVector points;

    protected DVector x;

    protected DVector y;

    protected double r;

    protected boolean paintCross;

    /** This boolean variable is true if the model are two vectors x and y. */
    protected boolean useTwoVectors = false;


    /**
     * Defaults are a ring of radius 0.5 in red with a cross; the active point is green. Both
     * models start empty, and the point-vector model is used.
     */
    public PointView() {
        paintCross = true;
        points = new Point2dVector();
        x = new DVector(0);
        y = new DVector(0);
        pointColor = Color.red;
        activePointColor = Color.green;
        r = 0.5;
    }

    /** Draws a point around point 'v' as a ring, optionally with two
     * diagonal lines crossing it.
     *
     * @param g2 the <CODE>Graphics2D</CODE> drawing device
     * @param v point to be drawn, this parameter must not be null
     */
    protected void drawPoint(Graphics2D g2, DVector v) {

        // Only components 0 and 1 are read, so v needs at least two entries.
        double x = v.get(0);
        double y = v.get(1);

        // 0.70710678119 approximates sqrt(2)/2, so the cross ends lie on the ring
        double dx = 0.70710678119 * r;
        // The radius is scaled in y by the transform's relative scaling so the ring keeps its
        // shape when the axes are scaled differently.
        double ry = r * trafo.getRelativeScaling();
        // The cross is scaled the same way as the ring in y, so its ends stay on the ring.
        double dy = dx * trafo.getRelativeScaling();

        // circle around the point using the x-r, y-ry bounding box
        Ellipse2D circle = new Ellipse2D.Double(x - r, y - ry, 2 * r, 2 * ry);
        g2.draw(circle);

        // With r = 0.5, dx is about 0.354, so the cross arms reach from x-0.354 to x+0.354.
        if (paintCross) {
            // draw cross to mark the point
            Line2D l1 = new Line2D.Double(x - dx, y - dy, x + dx, y + dy);
            Line2D l2 = new Line2D.Double(x + dx, y - dy, x - dx, y + dy);
            g2.draw(l1);
            g2.draw(l2);
        }
    }

    /** This method paints all points as small rings on a <CODE>Graphics2D</CODE> object.
     * All points are painted with a color specified by <CODE>pointColor</CODE>
     * The active point stored in the <CODE>Point2dVector</CODE> object is painted with the color <CODE>activePointColor</CODE>.
     *
     * This method overrides its superclass and accesses the attached model
     * through the protected instance variables <CODE>points</CODE> or <CODE>x</CODE> and <CODE>y</CODE>.
     *
     * @param g2 a <CODE>Graphics2D</CODE> object on which this method draws
     */
    public void paintLayer(Graphics2D g2) {
        // Only one model is drawn per paint; the flag picks it, and the other model is ignored
        // even when it is set.
        if (useTwoVectors)
            paintLayerFromVectors(g2);
        else
            paintLayerFromPoints(g2);
    }

    /** Returns color for rendering the nodes.
     *
     * @return color to use for drawing nodes
     */
    public Color getPointColor() {
        return pointColor;
    }

    /** Sets color to use for drawing nodes.
     *
     * @param pointColor color to use for nodes
     */
    public void setPointColor(Color pointColor) {
        this.pointColor = pointColor;
        update();
    }

    /** Returns radius of node rings.
     *
     * @return radius of node rings
     */
    public double getPointRadius() {
        return r;
    }

    /** Sets radius of node rings.
     *
     * @param r radius of node rings
     */
    public void setPointRadius(double r) {
        this.r = r;
        update();
    }

    /** Returns model of this view.
     *
     * @return model of this view
     */
    public Point2dVector getModel() {
        return points;
    }

    /** Sets model to represent this view.
     *
     * @param model model to represent this view
     */
    public void setModel(Point2dVector model) {
        this.points = model;
        update();
    }

    /** Sets two vectors to represent this view.
     *
     * @param xValues vector with x-coordinates
     * @param yValues vector with y-coordinates
     * @see PointView#useTwoVectors
     */
    public void setModel(DVector xValues, DVector yValues) {
        // This does not set useTwoVectors, so these vectors are drawn only once
        // setUseTwoVectors(true) has been called.
        x = xValues;
        y = yValues;
        update();
    }

    /** Returns color for rendering the active node.
     *
     * @return color to use for drawing active node
     */
    public Color getActivePointColor() {
        return activePointColor;
    }

    /** Sets color to use for drawing active node.
     *
     * @param activePointColor color to use for active node
     */
    public void setActivePointColor(Color activePointColor) {
        this.activePointColor = activePointColor;
        update();
    }

    /** Returns whether two vectors x and y are used as model.
     * Otherwise, the model is represented as a
     * <CODE>Point2dVector</CODE>.
     *
     * @return true if model uses two vectors
     */
    public boolean isUseTwoVectors() {
        return useTwoVectors;
    }

    /** Sets view to use two vectors as model.
     * Otherwise, the model is represented as a
     * <CODE>Point2dVector</CODE>.
     *
     * @param useTwoVectors	true if model is two vectors
     */
    public void setUseTwoVectors(boolean useTwoVectors) {
        this.useTwoVectors = useTwoVectors;
        update();
    }

    /** Returns whether each point is drawn with a cross.
     *
     * @return	true if each point is drawn with a cross
     */
    public boolean isPaintCross() {
        return paintCross;
    }

    /** Sets whether each point is drawn with a cross.
     *
     * @param paintCross	true if each point is drawn with a cross
     */
    public void setPaintCross(boolean paintCross) {
        this.paintCross = paintCross;
        update();
    }

    /**
     * Draws every point in pointColor, then redraws the active point over it in activePointColor.
     */
    protected void paintLayerFromPoints(Graphics2D g2) {
        if (points == null)
            return;

        g2.setColor(pointColor);

        for (int i = 0; i < points.size(); i++) {
            drawPoint(g2, points.getPoint(i));
        }

        // A negative index means no point is active, and nothing is redrawn.
        int nActive = points.getActivePoint();
        if (nActive >= 0) {
            g2.setColor(activePointColor);
            drawPoint(g2, points.getPoint(nActive));
        }

    }

    /**
     * Draws one point per index of x. y must have at least as many entries as x. There is no
     * active point in this mode.
     */
    protected void paintLayerFromVectors(Graphics2D g2) {
        if ((x == null) || (y == null))
            return;

        g2.setColor(pointColor);

        for (int i = 0; i < x.getDimension(); i++) {
            drawPoint(g2, new DVector(x.get(i), y.get(i)));
        }
    }
}
