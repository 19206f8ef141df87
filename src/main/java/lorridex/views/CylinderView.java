package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.func.ScalingFunction;
import lorridex.math.DVector;

/**
 * Cylinder of variable volume.
 * Color of gas displays temperature
 */
public class CylinderView extends RestartableView implements Serializable {

    // geometric properties
    protected double lCyl=0.8;   // inner length of cylinder
    protected double dCyl =0.6;  // inner diameter of cylinder
    protected double vMax;      // maximum volume
    protected double lPiston=1; // length of piston surface
    protected double dPiston=0.05; // diameter of piston surface

    protected ScalingFunction scaler;
    protected ColorTable colorTable;

    public CylinderView() {
        // The volume is the cylinder volume, length times pi*d^2/4. With 0.8 and 0.6 that is about
        // 0.226. It is not recomputed when the length or diameter changes.
        vMax = lCyl*Math.PI * dCyl * dCyl/4; // maximum volume
        scaler=new ScalingFunction();
        // Temperatures from 200 to 3000 map logarithmically to color indices 0..255.
        scaler.setXMin(200);
        scaler.setXMax(3000);
        scaler.setYMin(0);
        scaler.setYMax(255);
        scaler.setLogarithmic(true);
        colorTable=new HeatColorTable();
        // The model holds volume and temperature, in that order; the gas fills half the cylinder.
        setInitialValues(new DVector(0.5*vMax, 300));
    }

    /**
     * Paint cylinder
     *
     * @param g Graphics object
     */
    @Override
    public void paintLayer(Graphics2D g) {
        // get data from model
        double x=model.get(0)*lCyl/vMax;    // piston position
        double T=model.get(1);              // temperature

        // draw cylinder, piston, and gas
        drawCylinder(g);
        drawPiston(g, x);
        drawGas(g, x, T);
    }

    public void setVolume(double v) {
        model.set(0, v);
        update();
    }

    public void setTemperature(double t) {
        model.set(1, t);
        update();
    }

    public double getMaxVolume() {
        return vMax;
    }

    public void setMaxVolume(double vMax) {
        this.vMax = vMax;
        update();
    }

    public double getLength() {
        return lCyl;
    }

    public void setLength(double length) {
        lCyl=length;
        update();
    }

    public double getTMin() {
        return scaler.getXMin();
    }

    public void setTMin(double tMin) {
        scaler.setXMin(tMin);
        update();
    }

    public double getTMax() {
        return scaler.getXMax();
    }

    public void setTMax(double tMax) {
        scaler.setXMax(tMax);
        update();
    }

    public double getDiameter() {
        return dCyl;
    }

    public void setDiameter(double diameter) {
        dCyl=diameter;
        update();
    }

    public double getPistonLength() {
        return lPiston;
    }

    public void setPistonLength(double lPiston) {
        this.lPiston=lPiston;
        update();
    }

    public double getPistonDiameter() {
        return dPiston;
    }

    public void setPistonDiameter(double dPiston) {
        this.dPiston=dPiston;
        update();
    }

    protected void drawCylinder(Graphics2D g) {
        float s1,s2,t1,t2; //cylinder boundaries
        s1=(float)lCyl;
        s2=0;
        t1=(float)dCyl/2;
        t2=(float)-dCyl/2;

        GeneralPath path;   // path for cylinder boundaries

        // draw cylinder
        path=new GeneralPath();
        // This draws an open path with the right end left open, where the piston enters.
        path.moveTo(s1, t1);
        path.lineTo(s2, t1);
        path.lineTo(s2, t2);
        path.lineTo(s1, t2);

        // paint cylinder boundary
        g.draw(path);
    }

    protected void drawPiston(Graphics2D g,double x) {
        Line2D line;
        line=new Line2D.Double(x,-dCyl/2, x,dCyl/2);
        Rectangle2D rect;
        rect=new Rectangle2D.Double(x, -dPiston/2, lPiston,dPiston);
        g.draw(line);
        g.fill(rect);
    }

    protected void drawGas(Graphics2D g,double x,double T) {
        // create rectangle
        Rectangle2D cyl;
        cyl=new Rectangle2D.Double();
        cyl.setRect(0,-dCyl/2, x, dCyl);

        // This rounds to a color index. It stays in 0..255 only if the scaler keeps T inside its
        // range.
        int col=(int)Math.round(scaler.evaluate(T));
        // draw gas
        g.setColor(colorTable.getColor(col));
        g.fill(cyl);
        // The outline is drawn in black after the gas, and it keeps that color for later drawing.
        g.setColor(Color.BLACK);
        g.draw(cyl);
    }
}
