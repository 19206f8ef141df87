package lorridex.views;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * Parallel wheels impose a oscillation to a beam via static friction
 */
public class DrivenBeamView extends RestartableView implements Serializable {

    // geometric parameters
    protected double b; // beam length
    protected double h; // beam height
    protected double r; // wheel radius
    protected double l; // distance between wheels

    public DrivenBeamView() {
        // The model holds beam displacement and wheel angle, in that order.
        model = new DVector(0.5, 0.5);
        initialValues = new DVector(0, 0);
        b = 1;
        h = 0.2;
        r = 0.2;
        l = 0.5;
    }

    /**
     * Paint wheels and beam
     *
     * @param g Graphics object
     */
    @Override
    public void paintLayer(Graphics2D g) {
        // get data from model
        double x = model.get(0);   // beam displacement
        double phi = model.get(1);      // wheel angle

        // draw wheels and beam
        drawWheel(g, -l / 2, phi);
        drawWheel(g, l / 2, -phi);
        drawBar(g, x);
    }

    /**
     * Set displacement of beam
     *
     * @param x displacement of beam
     */
    public void setBeamDisplacement(double x) {
        model.set(0, x);
        update();
    }

    /**
     * Set rotational dispalcement of wheels
     *
     * @param phi rotational displacement
     */
    public void setWheelAngle(double phi) {
        model.set(1, phi);
        update();
    }

    /**
     * Get length of bar
     *
     * @return length of bar
     */
    public double getBeamLength() {
        return b;
    }

    /**
     * Set the length of the bar
     *
     * @param b length of the bar
     */
    public void setBeamLength(double b) {
        this.b = b;
        update();
    }

    /**
     * Get height of beam
     *
     * @return height of beam
     */
    public double getBeamHeight() {
        return h;
    }

    /**
     * Set height of beam
     *
     * @param h height of beam
     */
    public void setBeamHeight(double h) {
        this.h = h;
        update();
    }

    /**
     * Get radius of wheel
     *
     * @return radius of wheel
     */
    public double getWheelRadius() {
        return r;
    }

    /**
     * Set wheel radius
     *
     * @param r wheel radius
     */
    public void setWheelRadius(double r) {
        this.r = r;
        update();
    }

    /**
     * Get wheel distance
     *
     * @return wheel distance
     */
    public double getWheelDistance() {
        return l;
    }

    /**
     * Set wheel distance
     *
     * @param l wheel distance
     */
    public void setWheelDistance(double l) {
        this.l = l;
        update();
    }

    /** Draw wheel */
    void drawWheel(Graphics2D g, double xPos, double phi) {
        Ellipse2D wheel;
        wheel = new Ellipse2D.Double();
        // The frame spans from the center to a corner at (xPos - r, r), giving a circle of radius
        // r.
        wheel.setFrameFromCenter(xPos, 0, xPos - r, r);
        Line2D l1, l2;
        double c, s;
        c = r * Math.cos(phi);
        s = r * Math.sin(phi);
        // The two lines are perpendicular diameters rotated by phi, so the rotation is visible.
        l1 = new Line2D.Double(s + xPos, c, -s + xPos, -c);
        l2 = new Line2D.Double(c + xPos, -s, -c + xPos, s);

        g.draw(wheel);
        g.draw(l1);
        g.draw(l2);
    }

    /** Draw beam */
    void drawBar(Graphics2D g, double x) {
        Rectangle2D beam;
        // The beam rests on top of the wheels at y = r, centered on its displacement x.
        beam = new Rectangle2D.Double(x - b / 2, r, b, h);
        g.draw(beam);
    }
}
