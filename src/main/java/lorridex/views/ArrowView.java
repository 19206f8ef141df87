package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

/**
 * Generic arrow. Default is red, strait arrow w/o Model
 */
public class ArrowView extends View implements Serializable {

    /**
     * A plain View drawn in user coordinates. The arrow shape is rebuilt from these fields by
     * computeShape, so every geometry setter calls it and paintLayer only fills the cached shape.
     */
    protected Color arrowColor = Color.red; // arrow color
    protected double arrowLength = 1; // arrow length
    protected double arrowWidth = 0.3;   // width of arrow shaft
    protected double arrowHeadLength = 0.3;  // length of arrow head relative to arrow length
    protected double arrowHeadWidth = 2; // width of arrow head relative to arrow shaft width
    protected double x = 0; // arrow position
    protected double y = 0;
    protected double alpha=0; // arrow direction in radians (0 = strait right)
    protected Shape arrow; // arrow shape

    /**
     * Compute arrow shape
     */
    @Override
    public void doLayout() {
        // The shape is rebuilt on layout so arrow is set before painting. Until then it stays null
        // and fill would fail.
        super.doLayout();
        computeShape();
    }

    /**
     * Paint arrow
     *
     * @param g2 Graphics object
     */
    @Override
    public void paintLayer(Graphics2D g2) {
        // The caller's color is restored so later layers painting on the same Graphics2D are not
        // tinted.
        Color oldColor;

        // save old color
        oldColor = g2.getColor();

        // change color
        g2.setColor(arrowColor);

        // paint arrow
        g2.fill(arrow);

        // restore color
        g2.setColor(oldColor);
    }

    /**
     * Compute shape of arrow. Apply rotation and translation.
     */
    protected void computeShape() {
        float x1, x2, y1, y2; // support points of arrow

        // The head starts at (1 - headLength) of the total length. With length 1 and head 0.3 the
        // shaft runs from 0 to 0.7 and the tip is at 1.
        x1 = (float) ((1 - arrowHeadLength) * arrowLength);
        x2 = (float) arrowLength;
        y1 = (float) (0.5 * arrowWidth);
        // The head half-width is a multiple of the shaft half-width. With width 0.3 and factor 2,
        // y1 = 0.15 and y2 = 0.3.
        y2 = (float) (arrowHeadWidth * y1);

        // The outline is built along +x starting at the origin, so the tail sits at (x, y) after
        // the transform.
        GeneralPath arrow1 = new GeneralPath(); // untransformed arrow shape

        // compute unrotated shape of arrow (x == right, y == up)
        arrow1.moveTo(0.0F, y1);
        arrow1.lineTo(x1, y1);
        arrow1.lineTo(x1, y2);
        arrow1.lineTo(x2, 0.0F);
        arrow1.lineTo(x1, -y2);
        arrow1.lineTo(x1, -y1);
        arrow1.lineTo(0.0F, -y1);
        arrow1.closePath();

        // compute coordinate transformation
        AffineTransform rotator = AffineTransform.getTranslateInstance(x, y); // set position
        // Translating first and then rotating turns the shape about its tail, not about the
        // drawing origin. The order matters, because the reverse would swing the position around
        // the origin.
        rotator.rotate(alpha); // set rotation
        arrow = rotator.createTransformedShape(arrow1); // transform arrow

        // Any change of shape is followed by a repaint request.
        update();
    }

    /**
     * Get length of arrow
     *
     * @return length of arrow
     */
    public double getArrowLength() {
        return arrowLength;
    }

    /**
     * Set length of arrow
     *
     * @param arrowLength length of arrow
     */
    public void setArrowLength(double arrowLength) {
        this.arrowLength = arrowLength;
        computeShape();
    }

    /**
     * Get arrow color
     *
     * @return arrow color
     */
    public Color getArrowColor() {
        return arrowColor;
    }

    /**
     * Set arrow color
     *
     * @param arrowColor arrow color
     */
    public void setArrowColor(Color arrowColor) {
        // Color does not affect the shape, so only a repaint is needed.
        this.arrowColor = arrowColor;
        update();
    }

    /**
     * Get width of arrow shaft
     *
     * @return Arrow shaft width
     */
    public double getArrowWidth() {
        return arrowWidth;
    }

    /**
     * Set width of arrow shaft
     *
     * @param val arrow shaft width
     */
    public void setArrowWidth(double val) {
        arrowWidth = val;
        computeShape();
    }

    /**
     * Get length of arrow head
     *
     * @return Length of arrow head relative to total arrow length
     */
    public double getArrowHeadLength() {
        return arrowHeadLength;
    }

    /**
     * Set length of arrow head
     *
     * @param arrowHeadLength length of arro head relative to total arrow length
     */
    public void setArrowHeadLength(double arrowHeadLength) {
        this.arrowHeadLength = arrowHeadLength;
        computeShape();
    }

    /**
     * Get width of arrow head
     *
     * @return width of arrow head relative to arrow shaft width
     */
    public double getArrowHeadWidth() {
        return arrowHeadWidth;
    }

    /**
     * Set width of arrow head
     *
     * @param arrowHeadWidth relative width of arrow head w.r.t. arrow shaft
     */
    public void setArrowHeadWidth(double arrowHeadWidth) {
        this.arrowHeadWidth = arrowHeadWidth;
        computeShape();
    }

    /**
     * Get x position of arrow
     *
     * @return x position of arrow
     */
    public double getX() {
        return x;
    }

    /**
     * Set x position of arrow
     *
     * @param x x position of arrow
     */
    public void setX(double x) {
        this.x = x;
        computeShape();
    }

    /**
     * Get y position of arrow
     *
     * @return y position of arrow
     */
    public double getY() {
        return y;
    }

    /**
     * Set y position of arrow
     *
     * @param y y position of arrow
     */
    public void setY(double y) {
        this.y = y;
        computeShape();
    }

    /**
     * Get arrow direction
     *
     * @return arrow direction [rad]
     */
    public double getDirection() {
        return alpha;
    }

    /**
     * Set direction
     *
     * @param direction arrow direction [rad]
     */
    public void setDirection(double direction) {
        alpha = direction;
        computeShape();
    }
}
