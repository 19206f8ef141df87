package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * This view displays simple figures such as lines, triangles, quadrangles,
 * rectangles, ovals, arcs or a text.
 */

public class SimpleFigureView extends View implements Serializable {
    /** This constant stands for a single simple line. */
    public final static int LINE = 0;

    /** This constant stands for two unconnected lines. */
    public final static int TWOLINES = 1;

    /** This constant stands for three connected lines through four points. */
    public final static int THREELINES = 2;

    /**
     * This constant stands for a triangle. A triangle is set by three points.
     */
    public final static int TRIANGLE = 3;

    /**
     * This constant stands for a quadrangle. A quadrangle is set by four
     * points.
     */
    public final static int QUADRANGLE = 4;

    /**
     * This constant stands for a rectangle. A rectangle is set by two points in
     * lower left and upper right corner, and is always aligned to the axes.
     */
    public final static int RECTANGLE = 5;

    /**
     * This constant stands for an oval graphics object. An oval is set by two
     * points in lower left and upper right corner, and is always aligned to the
     * axes.
     */
    public final static int OVAL = 6;

    /**
     * This constant stands for a centered oval graphics object. The oval is
     * centered at the first point, the second point gives the half axes. It is
     * always aligned to the axes.
     */
    public final static int CENTEREDOVAL = 7;

    /**
     * This constant stands for an arc graphics object. An angle describes the
     * painted part, the enclosing oval is set by two points in lower left and
     * upper right corner, and is always aligned to the axes.
     */
    public final static int ARC = 8;

    /**
     * This constant stands for a textual graphics object. It is set by two
     * points in lower left and upper right corner, and is always aligned to the
     * axes.
     */
    public final static int STRING = 9;

    /** Determines whether closed figures are painted solid. */
    protected boolean filled;

    /** Color of the paintings graphics. */
    protected Color color;

    /** This is the first point of the figure. */
    protected DVector p1;

    /** This is the second point of the figure. */
    protected DVector p2;

    /**
     * This is the third point of the figure, this point is not drawn for the
     * line.
     */
    protected DVector p3;

    /**
     * This is the fourth point of the figure, this point is not drawn for the
     * line and triangle.
     */
    protected DVector p4;

    /** This is the type of this object. */
    protected int figureType;

    /** This is the displayed String, used only for <CODE>STRING </CODE> type. */
    protected String string;

    /** This is the additional angle attribute. */
    protected double angle;

    /** This angle describes the covered part of an <CODE>ARC</CODE>. */
    protected int arcAngle;

    /**
     * The default is a quadrangle through p1..p4. It is drawn in the order (0,0), (0,1), (1,0),
     * (1,1), so the outline crosses itself.
     */
    public SimpleFigureView() {
        this.figureType = QUADRANGLE;
        this.color = Color.black;
        this.filled = false;
        p1 = new DVector(0.0, 0.0);
        p2 = new DVector(0.0, 1.0);
        p3 = new DVector(1.0, 0.0);
        p4 = new DVector(1.0, 1.0);
        string = "juhu";
        angle = 0.0;
        arcAngle = 90;
    }

    /**
     * This method paints simple graphics object like lines, triangle or
     * quadrangles.
     * 
     * @param g2
     *            graphics context to paint to
     */
    public void paintLayer(Graphics2D g2) {
        // draw simple figure
        g2.setColor(color);
        // Rotates about the midpoint of p1 and p2, whatever the figure type, so p3 and p4 do not
        // affect the pivot.
        g2.rotate(angle, (p2.x() + p1.x()) / 2, (p2.y() + p1.y()) / 2);
        // Any other type code draws nothing, but the rotation is still applied and undone.
        switch (figureType) {
        case LINE:
            drawLine(g2);
            break;
        case TWOLINES:
            drawTwoLines(g2);
            break;
        case THREELINES:
            drawThreeLines(g2);
            break;
        case TRIANGLE:
            drawTriangle(g2);
            break;
        case QUADRANGLE:
            drawQuadrangle(g2);
            break;
        case RECTANGLE:
            drawRectangle(g2);
            break;
        case OVAL:
            drawOval(g2);
            break;
        case CENTEREDOVAL:
            drawCenteredOval(g2);
            break;
        case ARC:
            drawArc(g2);
            break;
        case STRING:
            drawString(g2);
            break;
        }
        // The inverse rotation about the same pivot restores g2. It reads p1 and p2 again, so they
        // must not be replaced while painting.
        g2.rotate(-angle, (p2.x() + p1.x()) / 2, (p2.y() + p1.y()) / 2);
    }

    /**
     * Returns type of this figure.
     * 
     * @return figure type code
     */
    public int getFigureType() {
        return figureType;
    }

    /**
     * Sets type of this figure.
     * 
     * @param newType
     *            new figure type code
     */
    public void setFigureType(int newType) {
        figureType = newType;
        update();
    }

    /**
     * Returns color to use for this figure.
     * 
     * @return color of this figure
     */
    public Color getColor() {
        return color;
    }

    /**
     * Sets color to use for this figure.
     * 
     * @param newColor
     *            new color of this figure
     */
    public void setColor(Color newColor) {
        color = newColor;
        update();
    }

    /**
     * Returns whether this figure is drawn as a solid shape.
     * 
     * @return true if figure is drawn solid
     */
    public boolean isFilled() {
        return filled;
    }

    /**
     * Determines whether this figure is drawn as a solid shape.
     * 
     * @param newFilled
     *            determines if closed figures are drawn solid
     */
    public void setFilled(boolean newFilled) {
        filled = newFilled;
        update();
    }

    /**
     * Returns point P1 that defines this figure.
     * 
     * @return a point of this figure
     */
    public DVector getP1() {
        return p1;
    }

    /**
     * Sets point P1 that defines this figure.
     * 
     * @param inVect
     *            a point of this figure
     * @see #getP1
     */
    public void setP1(DVector inVect) {
        p1 = inVect;
        update();
    }

    /**
     * Returns point P2 that defines this figure.
     * 
     * @return a point of this figure
     */
    public DVector getP2() {
        return p2;
    }

    /**
     * Sets point P2 that defines this figure.
     * 
     * @param inVect
     *            a point of this figure
     * @see #getP2
     */
    public void setP2(DVector inVect) {
        p2 = inVect;
        update();
    }

    /**
     * Returns point P3 that defines this figure.
     * 
     * @return a point of this figure
     */
    public DVector getP3() {
        return p3;
    }

    /**
     * Sets point P3 that defines this figure.
     * 
     * @param inVect
     *            a point of this figure
     * @see #getP3
     */
    public void setP3(DVector inVect) {
        p3 = inVect;
        update();
    }

    /**
     * Returns point P4 that defines this figure.
     * 
     * @return a point of this figure
     */
    public DVector getP4() {
        return p4;
    }

    /**
     * Sets point P4 that defines this figure.
     * 
     * @param inVect
     *            a point of this figure
     * @see #getP4
     */
    public void setP4(DVector inVect) {
        p4 = inVect;
        update();
    }

    /**
     * This method returns the drawn String object of this view.
     * 
     * @return displayed text
     */
    public String getString() {
        return string;
    }

    /**
     * Sets text to display for a textual view object.
     * 
     * @param string
     *            the text to display
     */
    public void setString(String string) {
        this.string = string;
        update();
    }

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
        update();
    }

    /**
     * This method returns the painted angle of an Arc2D view object.
     * 
     * @return the number of degrees of the arc
     */
    public int getArcAngle() {
        return arcAngle;
    }

    /**
     * This method sets the painted angle of an Arc2D view object.
     * 
     * @param degrees
     *            the number of degrees of the arc
     */
    public void setArcAngle(int degrees) {
        arcAngle = degrees;
        update();
    }

    /**
     * This method draws a simple line into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawLine(Graphics2D g) {
        Line2D l = new Line2D.Double(p1.get(0), p1.get(1), p2.get(0), p2.get(1));
        g.draw(l);
    }

    /**
     * This method draws two simple lines into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawTwoLines(Graphics2D g) {
        Line2D l1 = new Line2D.Double(p1.get(0), p1.get(1), p2.get(0), p2.get(1));
        Line2D l2 = new Line2D.Double(p3.get(0), p3.get(1), p4.get(0), p4.get(1));
        g.draw(l1);
        g.draw(l2);
    }

    /**
     * Open polyline p1-p2-p3-p4. It is never filled, whatever the filled flag says.
     */
    protected void drawThreeLines(Graphics2D g) {
        GeneralPath pline = new GeneralPath();
        pline.moveTo((float) p1.get(0), (float) p1.get(1));
        pline.lineTo((float) p2.get(0), (float) p2.get(1));
        pline.lineTo((float) p3.get(0), (float) p3.get(1));
        pline.lineTo((float) p4.get(0), (float) p4.get(1));
        g.draw(pline);
    }

    /**
     * This method draws a filled or unfilled triangle into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawTriangle(Graphics2D g) {
        GeneralPath pline = new GeneralPath();
        pline.moveTo((float) p1.get(0), (float) p1.get(1));
        pline.lineTo((float) p2.get(0), (float) p2.get(1));
        pline.lineTo((float) p3.get(0), (float) p3.get(1));
        pline.closePath();
        if (filled) {
            g.fill(pline);
        } else {
            g.draw(pline);
        }
    }

    /**
     * This method draws a filled or unfilled quadrangle into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawQuadrangle(Graphics2D g) {
        GeneralPath pline = new GeneralPath();
        pline.moveTo((float) p1.get(0), (float) p1.get(1));
        pline.lineTo((float) p2.get(0), (float) p2.get(1));
        pline.lineTo((float) p3.get(0), (float) p3.get(1));
        pline.lineTo((float) p4.get(0), (float) p4.get(1));
        pline.closePath();
        if (filled) {
            g.fill(pline);
        } else {
            g.draw(pline);
        }
    }

    /**
     * This method draws a filled or unfilled rectangle.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawRectangle(Graphics2D g) {
        // The width and height are absolute differences, but the origin is always p1. If p1 is not
        // the lower-left corner, the rectangle is shifted off p2.
        Rectangle2D rect = new Rectangle2D.Double(p1.get(0), p1.get(1), Math
                .abs(p2.get(0) - p1.get(0)), Math.abs(p2.get(1) - p1.get(1)));
        if (filled) {
            g.fill(rect);
        } else {
            g.draw(rect);
        }
    }

    /**
     * This method draws an arc into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawArc(Graphics2D g) {
        // The arc starts at 0 degrees and sweeps -arcAngle, so a positive arcAngle runs clockwise
        // in Java2D angle terms. OPEN leaves the chord out of the outline.
        Arc2D arc = new Arc2D.Double(p1.get(0), p1.get(1), Math.abs(p2.get(0) - p1.get(0)),
                Math.abs(p2.get(1) - p1.get(1)), 0, -arcAngle, Arc2D.OPEN);
        if (filled) {
            g.fill(arc);
        } else {
            g.draw(arc);
        }
    }

    /**
     * This method draws an ellipse into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawOval(Graphics2D g) {
        // As with the rectangle, p1 is taken as the corner. Only the size comes from the absolute
        // difference to p2.
        Ellipse2D elli = new Ellipse2D.Double(p1.get(0), p1.get(1), Math.abs(p2.get(0) - p1.get(0)),
                Math.abs(p2.get(1) - p1.get(1)));
        if (filled) {
            g.fill(elli);
        } else {
            g.draw(elli);
        }
    }

    /**
     * This method draws an ellipse centered at P1 into the figure.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawCenteredOval(Graphics2D g) {
        Ellipse2D elli = new Ellipse2D.Double();
        // Here p2 is a half-axis offset, not a point. With p1=(1,1) and p2=(2,0.5), the frame is x
        // 1±2, y 1±0.5.
        elli.setFrameFromCenter(p1.get(0), p1.get(1), p1.get(0) + p2.get(0), p1.get(1) + p2.get(1));
        if (filled) {
            g.fill(elli);
        } else {
            g.draw(elli);
        }
    }

    /**
     * This method draws the string requested by the string parameter.
     * 
     * @param g
     *            graphics context to paint to
     */
    protected void drawString(Graphics2D g) {
        // The transform is saved because the translate and scale below would otherwise carry over
        // into later layers.
        AffineTransform oldTrafo = g.getTransform();
        // draw string into figure
        Rectangle2D bounds = g.getFontMetrics().getStringBounds(string, g);
		// The scale factors stretch the text bounds to the p1-p2 box. For example, a box 2 wide
		// over text 40 units wide gives sx = 0.05. Empty text has zero width, which makes sx
		// infinite.
		double sx = Math.abs(p2.get(0) - p1.get(0)) / bounds.getWidth();
		double sy = Math.abs(p2.get(1) - p1.get(1)) / bounds.getHeight();
        g.translate(p1.get(0), p1.get(1));
        // Negative y scale turns the text upright, because the y axis of the world transform
        // points up.
        g.scale(sx, -sy);
        g.drawString(string, 0.0F, 0.0F);
        g.setTransform(oldTrafo);
    }
}
