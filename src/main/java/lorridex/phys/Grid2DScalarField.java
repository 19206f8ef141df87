package lorridex.phys;

import lorridex.math.DVector;
import lorridex.math.Interpolator2D;
import lorridex.model.GridWithBoundary;

/**
 * A class for two-dimensional (x,y) real scalar fields on a grid.
 * 
 * The values are stored in <code>val[row y][column x]</code>, with a band of
 * <code>bwX</code> columns and <code>bwY</code> rows on each side around the
 * interior. The interior cell (bwX, bwY) lies at the minimum world point, and
 * x and y grow with the column and row index.
 * 
 * Subclasses set the grid size and then call {@link #setupGrid()} themselves;
 * the constructor does not.
 */
public abstract class Grid2DScalarField 
    extends PhysModel
    implements GridWithBoundary
{
    /** Number of grid columns and rows, boundary included. */
    protected int nx, ny;
    /** Width of the boundary band in columns and in rows. */
    protected int bwX, bwY;
    /** If true, the cells are square: dy is taken equal to dx and the maximum y follows. */
    protected boolean square;
    /** A 2D array containing the (real) values of the grid. */
    protected double[][] val;
    /** Interpolates between the values of <code>val</code>. */
    protected Interpolator2D interp;
    /** World range of the interior in m: first and last interior cell. */
    protected double xMin = -2.5e-9, xMax = 2.5e-9, yMin = -2.5e-9, yMax = 2.5e-9;

    /**
     * Allocates the grid and binds the interpolator to it and to the world range.
     */
    protected void setupGrid()
    {
        // The grid is reallocated only when its shape differs from nx by ny, so existing values
        // survive a same-size setup.
        if((val == null) || (val[0].length != nx) || (val.length != ny))
        {
            // A new array starts at zero; the old values are lost when the shape changes.
            val = new double[ny][nx];
        }
        // Interpolator2D puts its yMax at row bwY, so the y limits are handed over swapped; row
        // bwY is then yMin, as in getWorldFromIndex.
        interp = new Interpolator2D(val, bwX, bwY, xMin, xMax, getMaxWorld().y(), yMin);
    }

    /** Returns the cell width in x, in m. */
    public double getDX()
    {
        // The interior has nx-2*bwX cells, so nx-2*bwX-1 gaps lie between xMin and xMax. Example:
        // nx = 101, bwX = 0, x from -1.5 to 1.5 gives dx = 3/100 = 0.03. nx must exceed 2*bwX+1.
        return (xMax-xMin)/(nx-2*bwX-1);
    }

    /** Returns the cell height in y, in m; equal to the width if the cells are square. */
    public double getDY()
    {
        // With square cells yMax does not set the spacing; getMaxWorld gives the real last y.
        if(square) return getDX();
        return (yMax-yMin)/(ny-2*bwY-1);
    }

    /**
     * Returns the world coordinates of the cell in column i and row j.
     */
    public DVector getWorldFromIndex(int i, int j)
    {
        // Index (bwX, bwY) maps to (xMin, yMin); boundary cells get coordinates outside the
        // interior range.
        return new DVector(xMin + (i-bwX)*getDX(), yMin + (j-bwY)*getDY());
    }

    /**
     * The live array is returned, not a copy, so writes change the field.
     */
    public double[][] getGrid()
    {
        return val;
    }

    public int getGridSizeX()
    {
        return nx;
    }

    public int getGridSizeY()
    {
        return ny;
    }

    public int getBoundaryWidthX()
    {
        return bwX;
    }

    public int getBoundaryWidthY()
    {
        return bwY;
    }

    /** Returns the world coordinates of the first interior cell. */
    public DVector getMinWorld()
    {
        return new DVector(xMin, yMin);
    }

    /** Returns the world coordinates of the last interior cell. */
    public DVector getMaxWorld()
    {
        // The last y follows from dy, so with square cells it can differ from yMax.
        return new DVector(xMax, yMin + (ny-2*bwY-1)*getDY());
    }
}
