package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import lorridex.math.DVector;
import lorridex.model.VectorField;

/**
 * The {@link View} can display a {@link VectorField} for different user coordinate bounds
 * of the underlying {@link ScreenWorldTrafo}
 * 
 */
public class VectorFieldView extends View {


    /**
     * The underlying {@link VectorField}
     */
    protected VectorField vectorField;

    /**
     * The vectors are displayed on the nodes of a grid. The order of the grid is available
     * as a separate property.
     */
    protected int nGridX = 5;

    /**
     * The vectors are displayed on the nodes of a grid. The order of the grid is available
     * as a separate property.
     */
    protected int nGridY = 5;

    /**
     * Padding defines the padding around the borders of the drawing area in which no
     * vectors will be displayed - the given padding is traversed to the start point
     * of the view.
     */
    protected double padding = 0.05;

    /**
     * The {@link #vectorScale} define how the Vectors are displayed. It should be found a balance
     * between the vector scale and the maximum length at which the arrows are displayed. If, for
     * example, only the direction for the vectors have beed forwarded as model, the vectors might
     * shrink to be displayed by just one pixel. In order to raise the resolution, the parameter
     * {@link #vectorScale} may be modified.
     */
    protected double vectorScale;

    /**
     * When the vector will be scaled, it may exceed a second given parameter the {@link #maxArLength}.
     * In the case of exceeded length, this exceeding of the length may be notified with a marker,
     * if the parameter {@link #showMarker} is set to true.
     * <p/>
     * Be aware that the max. arrow length is measured in user coordinates.
     */
    protected double maxArLength;


    /**
     * The marker will only be drawn, if the parameter for showing markers is set
     * to true.
     */
    protected boolean showMarker;

    /**
     * The color of the drawn vectors.
     */
    protected Color arrowColor = Color.black;

    /**
     * Color of the marker point
     */
    protected Color markerColor;

    /**
     * Draws an arrow starting at point p with the length and direction of dp. The size of the
     * arrow head scales with the length of the arrow.
     *
     * @param g  the 2D graphic environment
     * @param p  point of application
     * @param dp the value of the vector at point p
     */
    protected void drawArrow(Graphics2D g, Point2D p, Point2D dp) {

        // Tip sizes are fractions of a unit arrow and scale with its length. An arrow of length 2
        // gets tips 0.4 long.
        double arrowTipLength = 0.2;
        double arrowTipWidth = 0.2;

        // Draw a normalized arrow head with angle 0
        GeneralPath arrow = new GeneralPath();
        // The arrow is built along +x with length 1, then scaled, rotated about the origin, and
        // only then translated. Rotating after the translation would swing it around the origin.
        arrow.moveTo(0, 0);
        arrow.lineTo(1, 0);
        arrow.lineTo(1 - (float) arrowTipLength, (float) arrowTipWidth);
        arrow.moveTo(1, 0);
        arrow.lineTo(1 - (float) arrowTipLength, -(float) arrowTipWidth);

        // The length will be
        double length = dp.distance(0, 0);
        AffineTransform dimensioning = AffineTransform.getScaleInstance(length, length);
        arrow.transform(dimensioning);

        // The vector dp will have the direction
        double alpha = Math.atan2(dp.getY(), dp.getX());
        dimensioning = AffineTransform.getRotateInstance(alpha, 0, 0);
        arrow.transform(dimensioning);

        // It will start at the point p.
        dimensioning = AffineTransform.getTranslateInstance(p.getX(), p.getY());
        arrow.transform(dimensioning);

        g.setColor(arrowColor);
        g.draw(arrow);

    }

    /**
     * The marker will be displayed, if the maximum length is exceeded.
     *
     * @param g the graphic environment used for drawing the marker
     * @param p the drawn point
     */

    protected void drawMarker(Graphics2D g, Point2D p) {

        double x = p.getX();
        double y = p.getY();
        // Five pixels converted to user units along x.
        double r = 5 * trafo.getScalingX();
        double dx = 0.70710678119 * r;
        // fix distortion due to deformation of pixels after transformation of coordinates
        double ry = r * trafo.getRelativeScaling();
        double dy = dx * trafo.getRelativeScaling();
        Ellipse2D circle = new Ellipse2D.Double(x - r, y - ry, 2 * r, 2 * ry);

        Line2D l1 = new Line2D.Double(x - dx, y - dy, x + dx, y + dy);
        Line2D l2 = new Line2D.Double(x + dx, y - dy, x - dx, y + dy);


        // Setting the marker color here, like the arrow color in drawArrow, also sets the color
        // used later by the small-vector pixel fill in paintLayer.
        g.setColor(markerColor);

        g.draw(circle);

        g.draw(l1);
        g.draw(l2);
    }

    public VectorFieldView() {
        vectorScale = 1.0;
        this.markerColor = Color.red;
        maxArLength = 2.0;
        showMarker = false;
    }


    @Override
    public void paintLayer(Graphics2D g) {

        // With no field set, nothing is drawn.
        if (vectorField == null)
            return;

        // The point to draw the vector at, and the vector to be drawn
        Point2D p;
        DVector v;

        // The view is determined by the ScreenWorldTransformation
        double maxX = trafo.getMaxX();
        double minX = trafo.getMinX();
        double maxY = trafo.getMaxY();
        double minY = trafo.getMinY();

        // Grid spacing inside the padded region; a single column or row stays at the padding
        double ds = (maxX - minX - 2 * padding) / Math.max(nGridX - 1, 1);
        double dt = (maxY - minY - 2 * padding) / Math.max(nGridY - 1, 1);

        // If the model reports smaller values than these limits, the value will be only displayed
        // by the start point of the arrow.
        double minLx = trafo.getScalingX();
        double minLy = trafo.getScalingY();

        for (int i = 0; i < nGridX; i++)
            for (int j = 0; j < nGridY; j++) {

                // Padding is added to both coordinates from the minimum side.
                p = new Point2D.Double(minX + i * ds + padding, minY + j * dt + padding);

                // Evaluate the vector field at the grid node
                v = vectorField.getVectorValue(new DVector(p.getX(), p.getY()));
                // Scaling comes before the length checks, so maxArLength and minLx are compared
                // with the scaled length. A copy is scaled, since the field may return its own
                // vector.
                v = v.copy().timesEquals(vectorScale);

                // Concerning the length, two different cases must be considered.
                double length = v.norm();
                // Over-long vectors are never drawn as arrows. They get a marker only when
                // showMarker is set, otherwise nothing.
                if (length > maxArLength) {
                    if (showMarker)
                        drawMarker(g, p);
                }
                // If the vector length is small, just a point will be displayed
                else if (length < minLx) {
                    // A one-pixel rectangle with p as its corner, filled in g's current color.
                    // That is the color of the last arrow or marker drawn, or the incoming color
                    // if none has been drawn.
                    Rectangle2D pix = new Rectangle2D.Double(p.getX(), p.getY(), minLx, minLy);
                    g.fill(pix);
                }
                // else an arrow will be displayed
                else
                    drawArrow(g, p, new Point2D.Double(v.x(), v.y()));

            }
    }

    public VectorField getModel() {
        return vectorField;
    }

    /**
     * @param model the vector field to display
     * @category Bean property
     */
    public void setModel(VectorField model) {
        this.vectorField = model;
        update();
    }

    /**
     * The vectors are displayed on the nodes of a grid. This parameter defines the horizontal grid order.
     *
     * @category Bean property
     */
    public int getNGridX() {
        return nGridX;
    }

    public void setNGridX(int nGridX) {
        this.nGridX = nGridX;
        update();
    }

    /**
     * The vectors are displayed on the nodes of a grid. This parameter defines the vertical grid order.
     *
     * @category Bean property
     */
    public int getNGridY() {
        return nGridY;
    }

    public void setNGridY(int nGridY) {
        this.nGridY = nGridY;
        update();
    }

    /**
     * Padding defines a region in user coordinates, in which the vectors won't be in displayed. The padding
     * value applies in the most cases to the left and bottom corner of the displayed region.
     *
     * @category Bean property
     */
    public double getPadding() {
        return padding;
    }

    /**
     * Set the padding of the displayed region in user coordinates.
     *
     * @param padding new padding in user coordinates
     * @category Bean property
     */
    public void setPadding(double padding) {
        this.padding = padding;
        update();
    }

    /**
     * @category Bean property
     */
    public double getVectorScale() {
        return vectorScale;
    }

    /**
     * @param vectorScale new scaling factor applied to the field vectors
     */
    public void setVectorScale(double vectorScale) {
        this.vectorScale = vectorScale;
        update();
    }

    /**
     * @category Bean property
     */
    public boolean isShowMarker() {
        return showMarker;
    }

    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
        update();
    }

    /**
     * When the vector will be scaled, it may exceed that parameter, the {@link #getMaxArrowLength}.
     * In the case of exceeded length, this exceeding of the length may be notified with a marker,
     * when the parameter {@link #isShowMarker} is set to true.
     *
     * @category Bean property
     */
    public double getMaxArrowLength() {
        return this.maxArLength;
    }

    public void setMaxArrowLength(double max) {
        this.maxArLength = max;
        update();
    }

    /**
     * @category Bean property
     */
    public Color getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(Color arrowColor) {
        this.arrowColor = arrowColor;
        update();
    }

    /**
     * @category Bean property
     */
    public Color getMarkerColor() {
        return markerColor;
    }

    public void setMarkerColor(Color markerColor) {
        this.markerColor = markerColor;
        update();
    }


}
