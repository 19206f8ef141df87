package lorridex.phys;

import java.awt.Point;
import java.util.Arrays;

import lorridex.math.DVector;

/**
 * A ripple tank: the amplitudes of surface waves on a square grid, which follow
 * the 2D wave equation. A {@link WaveWall} marks cells that are held at rest, and
 * an {@link InitializingWaveSource} writes the field on restart.
 * 
 * Each step is an explicit leapfrog step
 * <code>u' = 2u - u_old + C^2 (u_E + u_W + u_N + u_S - 4u)</code>
 * with Courant number C = c dt/dx = 1/2, below the stability limit 1/sqrt(2).
 * The cells on the grid's edge keep their values.
 */
public class RippleTank extends Grid2DScalarField
{
    /** Squared Courant number. */
    protected static final double C2 = 0.25;

    /** The amplitudes one time step earlier, indexed [row y][column x]. */
    protected double[][] valOld;
    /** The wall. */
    protected WaveWall wall;
    /** The source of the initial field; without one the tank starts flat. */
    protected InitializingWaveSource source;

    {   nx=101; ny=101; bwX=0; bwY=0; square=true;
        // 101 cells over 3 m give dx = dy = 0.03.
        xMin=-1.5; xMax=1.5; yMin=-1.5; yMax=1.5;
        // The wall must exist before setupGrid, since that attaches the wall and restart reads it.
        wall=new EmptyWall();
        // source is still null here, so the tank starts flat.
        setupGrid();
    }

    /**
     * Allocates the grids, lets the wall draw itself on the new grid and restarts.
     */
    protected void setupGrid()
    {
        super.setupGrid();
        if((valOld == null) || (valOld[0].length != nx) || (valOld.length != ny))
        {
            valOld = new double[ny][nx];
        }
        attachWall();
        restart();
    }

    /**
     * Advances the field by one time step; wall cells stay at 0.
     */
    public void nextStep()
    {
        // The new values go into the old grid: each cell reads only its own old value.
        double[][] u = valOld;
        // Edge cells are not written. restart makes them equal in both grids, so they stay fixed
        // across the swaps.
        for(int x=1; x<nx-1; x++)
        {
            for(int y=1; y<ny-1; y++)
            {
                // Writing into u is possible because each cell reads only its own old value from
                // u; neighbours come from val.
                u[y][x] = isWall(x, y) ? 0 : 2*val[y][x] - u[y][x] + C2*laplace(x, y);
            }
        }
        // Swap: the current field becomes the old one.
        valOld = val;
        val = u;
        // The interpolator holds the array itself, so it must be rebound after the swap.
        interp.setGrid(val);
        trigger();
    }

    /**
     * Clears the field, lets the source write the initial amplitudes and starts
     * them at rest.
     */
    public void restart()
    {
        for(double[] row : val)
        {
            Arrays.fill(row, 0);
        }
        if(source != null)
        {
            source.setGrid(this);
        }
        for(int x=0; x<nx; x++)
        {
            for(int y=0; y<ny; y++)
            {
                // Wall cells are zeroed after the source writes, so a source cannot leave
                // amplitude in a wall.
                if(isWall(x, y)) val[y][x] = 0;
            }
        }
        // Zero initial velocity: the step before equals the step after, u + C^2/2 * laplace(u).
        for(int x=0; x<nx; x++)
        {
            for(int y=0; y<ny; y++)
            {
                boolean edge = x == 0 || y == 0 || x == nx-1 || y == ny-1;
                // Zero velocity means u_old equals u_next, and the leapfrog step then gives u_old
                // = u + C^2/2 * laplace; with C2 = 0.25 the factor is 0.125. Edges are skipped
                // because laplace needs all four neighbours.
                valOld[y][x] = (edge || isWall(x, y)) ? val[y][x] : val[y][x] + 0.5*C2*laplace(x, y);
            }
        }
        trigger();
    }

    /** Returns the wall. */
    public WaveWall getWall()
    {
        return wall;
    }

    /**
     * Sets the wall and lets it draw itself on this tank; null removes the wall.
     * The field is not restarted.
     */
    public void setWall(WaveWall w)
    {
        // Null becomes an EmptyWall, so isWall never meets a null wall.
        wall = (w != null) ? w : new EmptyWall();
        attachWall();
        trigger();
    }

    /** Returns the source of the initial field. */
    public InitializingWaveSource getSource()
    {
        return source;
    }

    /**
     * Sets the source of the initial field and restarts with it.
     */
    public void setSource(InitializingWaveSource s)
    {
        source = s;
        restart();
    }

    /** Returns the grid index (x column, y row) of the cell nearest a world point. */
    public Point getIndex(DVector v)
    {
        return new Point(getIndexForX(v.x()), getIndexForY(v.y()));
    }

    /** Returns the column of a world x; it may lie outside the grid. */
    public int getIndexForX(double x)
    {
        // Rounds to the nearest column. Example: x = 0 with xMin = -1.5 and dx = 0.03 gives 50.
        return bwX + (int) Math.round((x-xMin)/getDX());
    }

    /** Returns the row of a world y; it may lie outside the grid. */
    public int getIndexForY(double y)
    {
        return bwY + (int) Math.round((y-yMin)/getDY());
    }

// Helper

    protected void attachWall()
    {
        wall.field = this;
        // The wall grid has the tank's shape and is reused when the size matches; setGrid then
        // draws the wall into it.
        if((wall.grid == null) || (wall.grid[0].length != nx) || (wall.grid.length != ny))
        {
            wall.grid = new double[ny][nx];
        }
        wall.setGrid();
    }

    protected boolean isWall(int x, int y)
    {
        // Any nonzero value marks a wall cell.
        return wall.grid[y][x] != 0;
    }

    protected double laplace(int x, int y)
    {
        // Needs 1 <= x <= nx-2 and 1 <= y <= ny-2; callers skip the edge cells.
        return val[y][x+1] + val[y][x-1] + val[y+1][x] + val[y-1][x] - 4*val[y][x];
    }
}
