package lorridex.phys;

import java.awt.Point;

import lorridex.math.Bessel;
import lorridex.math.DVector;

/**
 * A source that initializes a circular wave consisting of a single mode.
 * 
 * The function describing the wavefield is 
 * <code>a*cos(phi*m)*J_m ( j_{m,k} * r / r0 )</code>
 */
public class CircularModeWaveSource extends InitializingWaveSource 
{   
    /** Parameter m, the mode number for the angular dependence */
    protected int m=2;
    /** Parameter k, the mode number for the radial dependence */
    protected int k=3;
    /** The center of the circle in meters */
    protected DVector vc = new DVector(0.0,0.0);
    /** The radius of the circle in meters */
    protected double r0 = 1.0;
    /** The amplitude of the mode */
    protected double a = 1.0;

    @Override
    protected void setGrid(RippleTank tank)
    {
        // The grid is indexed [y][x], row first.
        double[][] grid = tank.getGrid();
        int sx = tank.getGridSizeX();
        int sy = tank.getGridSizeY();
        // Center and radius are converted from meters to grid indices, so the mode is drawn in
        // pixel units.
        Point pc = tank.getIndex(vc);
        // compute the size of the circle in pixel coordinates
        int pr0 = tank.getIndexForX(vc.x()+r0) - pc.x;
        // calculate the k_th root of the Bessel function of first kind and m_th order 
        double mu = Bessel.besselJZero(m,k);
        // Scaling by the k-th zero of J_m makes the Bessel function vanish exactly at the circle
        // radius pr0, giving a node at the rim; if pr0 is zero this divides by zero.
        double laRoot = mu / pr0;
        for(int x=0; x<sx; x++)
        {
            for(int y=0; y<sy; y++)
            {
                double r = Math.hypot(x-pc.x, y-pc.y);
                // if point x,y is not inside the destination circle, just leave that point be.
                if(r>pr0)continue;
                double phi = Math.atan2(y-pc.y, x-pc.x);
                // Angular factor cos(m phi) times the radial Bessel profile J_m.
                grid[y][x] = a * Math.cos(m*phi) * Bessel.jn(m, laRoot*r);
            }
        }
    }
    
    /** Get the first parameter, the mode number for the angular dependence */
    public int getModeNumberPhi()
    {
        return m;
    }
    
    /** Set the first parameter, the mode number for the angular dependence */
    public void setModeNumberPhi(int m)
    {
        // Setters here do not refill the grid or notify; the new values take effect only the next
        // time setGrid runs.
        this.m = m;
    }
    
    /** Get the second parameter, the mode number for the radial dependence */
    public int getModeNumberR()
    {
        return k;
    }
    
    /** Set the second parameter, the mode number for the radial dependence */
    public void setModeNumberR(int n)
    {
        this.k = n;
    }

    /** Get the center of the circle in meters */
    public DVector getCenter()
    {
        return vc;
    }

    /** Set the center of the circle in meters */
    public void setCenter(DVector v)
    {
        this.vc = v;
    }

    /** Get the radius of the circle in meters */
    public double getRadius()
    {
        return r0;
    }

    /** Set the radius of the circle in meters */
    public void setRadius(double r)
    {
        this.r0 = r;
    }

    /** Get the amplitude of the mode */
    public double getAmplitude()
    {
        return a;
    }

    /** Set the amplitude of the mode */
    public void setAmplitude(double aNew)
    {
        a = aNew;
    }
}
