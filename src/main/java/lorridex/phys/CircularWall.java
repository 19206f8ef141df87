package lorridex.phys;

import java.awt.Point;

import lorridex.math.DVector;

/**
 * A circular wall for the {@link RippleTank}.
 */
public class CircularWall extends WaveWall 
{
    /** The center of the circle in meters */
    protected DVector vc = new DVector(0.0,0.0);
    /** The radius of the circle in meters */
    protected double r0 = 1.0;
    /** The thickness of the wall in meters */
    protected double dr = 0.1;
    
    /**
     * Constructor. Sets up a default wall.
     */
    public CircularWall()
    {
        
    }

    protected void setGrid()
    {
        // Nothing to draw until the wall is attached to a field and has a grid.
        if(field==null || grid==null)
        {
            return;
        }
        // The grid is cleared first so an old wall outline does not remain after a change.
        initGrid();
        int sx = field.getGridSizeX();
        int sy = field.getGridSizeY();
        Point pc = field.getIndex(vc);
        // compute the size of the wall in pixel coordinates
        int pri = field.getIndexForX(vc.x()+r0) - pc.x;
        int pro = field.getIndexForX(vc.x()+r0+dr) - pc.x;
        // A negative inner radius leaves the grid empty.
        if(pri<0)return; // wall radius is negative
        // If the outer radius maps below zero, the wall is forced to one pixel thick.
        if(pro<0)pro=pri+1; // outer wall radius is negative
        for(int x=0; x<sx; x++)
        {
            for(int y=0; y<sy; y++)
            {
                double r = Math.hypot(x-pc.x, y-pc.y);
                // Cells whose distance lies in [pri, pro] inclusive are marked as wall with value
                // 1.
                if(r>=pri && r<=pro)
                {
                    grid[y][x] = 1;
                }
            }
        }
        // Listeners are notified only after the grid is fully redrawn.
        trigger();
    }
    
    /** Get the radius of the wall in meters */
    public double getRadius()
    {
        return r0;
    }
    
    /** Set the radius of the wall in meters */
    public void setRadius(double r)
    {
        this.r0 = r;
        setGrid();
    }
    
    /** Get the thickness of the wall in meters */
    public double getWidth()
    {
        return dr;
    }
    
    /** Set the thickness of the wall in meters */
    public void setWidth(double dr)
    {
        this.dr = dr;
        setGrid();
    }
    
    /** Get the center of the wall in meters */
    public DVector getCenter()
    {
        return vc;
    }
    
    /** Set the center of the wall in meters */
    public void setCenter(DVector v)
    {
        this.vc = v;
        setGrid();
    }
    
}
