package lorridex.views;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * This view displays a square or round mass whose size can be set via the
 * setting methods. It can be moved
 * by calling the setXPosition/setYPosition/setPosition methods.
 * The model of this class is a 2D DVector holding the center
 * position of the mass.
 */

public class SingleMassView extends RestartableView implements Serializable {
    protected double mWidth;

    protected double mHeight;

    protected boolean square;

    /**
     * Defaults to a 0.4 by 0.4 square. The position comes from the inherited two-component model.
     */
    public SingleMassView() {
        mWidth = 0.4;
        mHeight = 0.4;
        square = true;
    }

    public void paintLayer(Graphics2D g) {
        if (square) {
            Rectangle2D.Double mass = new Rectangle2D.Double();
            // Centered on the model position, so it reaches half a width or height on each side.
            mass.setRect(model.x() - mWidth / 2, model.y() - mHeight / 2, mWidth, mHeight);
            g.fill(mass);
        } else {
            Arc2D.Double mass = new Arc2D.Double();
            // A full 360-degree arc with CHORD closure fills the whole ellipse.
            mass.setArc(model.x() - mWidth / 2, model.y() - mHeight / 2, mWidth, mHeight, 0, 360, Arc2D.CHORD);
            g.fill(mass);
        }
    }

    public double getMassWidth() {
        return mWidth;
    }

    public void setMassWidth(double newWidth) {
        mWidth = newWidth;
        update();
    }

    public double getMassHeight() {
        return mHeight;
    }

    public void setMassHeight(double newHeight) {
        mHeight = newHeight;
        update();
    }

    public DVector getPosition() {
        return getModel();
    }

    public void setPosition(DVector position) {
        setModel(position);
    }

    /**
     * Writes into the shared model vector in place. A vector passed to setPosition changes as
     * well.
     */
    public void setXPosition(double x) {
        model.set(0, x);
        update();
    }

    public void setYPosition(double y) {
        model.set(1, y);
        update();
    }

    public boolean isSquare() {
        return square;
    }

    public void setSquare(boolean square) {
        this.square = square;
        update();
    }
}// SingleMassView
