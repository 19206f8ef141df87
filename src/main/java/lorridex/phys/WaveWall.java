package lorridex.phys;

import java.util.Arrays;

/**
 * A super class for walls in a {@link RippleTank}. A wall draws itself into a mask
 * of the tank's size; the tank holds the cells marked 1 at rest.
 */
public abstract class WaveWall extends PhysModel
{
    /** The tank; set, together with {@link #grid}, when the tank attaches the wall. */
    protected RippleTank field;
    /** The wall mask, indexed [row y][column x]: 1 marks a wall cell, 0 free water. */
    protected double[][] grid;

    /**
     * Sets every cell of the mask to 0.
     */
    protected void initGrid()
    {
        // Each row is filled in place, so the mask keeps its dimensions; grid is null until the
        // tank attaches the wall, and this then throws.
        for(double[] row : grid)
        {
            Arrays.fill(row, 0);
        }
    }

    /**
     * Draws this wall into {@link #grid}.
     */
    protected abstract void setGrid();
}
