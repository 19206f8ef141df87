package lorridex.phys;

import lorridex.math.DVector;
import lorridex.model.GridWithBoundary;

/**
 * A super class for Schroedinger potentials.
 */
public abstract class Schroedinger2DPotential extends PhysModel implements GridWithBoundary {

	/**
	 * The field supplies the grid size, boundary widths and world coordinates.
	 */
	protected Schroedinger2D field;
	protected double[][] grid;


	/*######################### Initialization #########################*/

	/**
	 * Initializes the potential. Must be called to allocate the array.
	 */
	public void setup(Schroedinger2D f) {
		// A null field is ignored, so the grid stays unallocated.
		if ( f != null ) {
			field = f;
			createGrid();
			computeGrid();
			trigger();
		}
	}

	
	/**
	 * Creates (or re-creates) the grid.
	 */
	protected void createGrid() {
		if ( field != null ) {
			int nx = field.getGridSizeX();
			int ny = field.getGridSizeY();
			// Reallocate only when the size changed; otherwise the old values stay until
			// computeGrid overwrites them.
			if ( grid == null || grid[0].length != nx || grid.length != ny )
				grid = new double[ny][nx];
		}
	}
	
	
	/**
	 * Computes all potential values.
	 */
	protected void computeGrid() {
		if ( field != null && grid != null ) {	
			int nx = field.getGridSizeX();
			int ny = field.getGridSizeY();
			int bwX = field.getBoundaryWidthX();
			int bwY = field.getBoundaryWidthY();
			
    		double xMin = field.getMinWorld().x();
    		double yMin = field.getMinWorld().y();
    		double dx = field.getDX();
    		double dy = field.getDY();
    		// Only the interior is filled; boundary cells keep earlier values, which are zero on
    		// fresh allocation.
    		for (int ix = bwX; ix < nx-bwX; ix++) {
    			for (int iy = bwY; iy < ny-bwY; iy++) {
    				// Interior index bwX maps to xMin, so world coordinates start at the inner
    				// edge of the boundary.
    				double Vxy = getScalarValue(xMin + (ix-bwX)*dx, yMin + (iy-bwY)*dy);
    				grid[iy][ix] = Vxy;
    			}
    		}
		}
	}


	/**
	 * Returns the potential value at the given coordinates.
	 * Should be implemented by subclasses.
	 */
	abstract protected double getScalarValue(double x, double y);
	
	
	/*######################### Getters and Setters #########################*/

	/**
	 * Returns an array representing the _whole_ V grid.
	 * 
	 * @return V grid
	 * @see GridWithBoundary
	 */
	public double[][] getGrid() {
		return grid;
	}
	
 	
	/**
	 * Returns the boundary width along the x-axis.
	 * 
	 * @return the boundary width in x-direction
	 * @see GridWithBoundary
	 */
	public int getBoundaryWidthX() {
		if ( field != null )
			return field.getBoundaryWidthX();
		return 0;
	}

	
	/**
	 * Returns the boundary width along the y-axis.
	 * 
	 * @return the boundary width in y-direction
	 * @see GridWithBoundary
	 */
	public int getBoundaryWidthY() {
		if ( field != null )
			return field.getBoundaryWidthY();
		return 0;
	}


	/**
	 * Returns the horizontal grid size.
	 * 
	 * @return the number of grid pixels in x-direction
	 * @see GridWithBoundary
	 */
	public int getGridSizeX() {
		if ( field != null )
			return field.getGridSizeX();
		return 0;
	}


	/**
	 * Returns the vertical grid size.
	 * 
	 * @return the number of grid pixels in y-direction
	 * @see GridWithBoundary
	 */
	public int getGridSizeY() {
		if ( field != null )
			return field.getGridSizeY();
		return 0;
	}


	/**
	 * Returns the minimum x and y coords.
	 * 
	 * @return the minimum world coords.
	 * @see GridWithBoundary
	 */
	public DVector getMinWorld() {
		if ( field != null )
			return field.getMinWorld();
		return null;
	}
		
	
	/**
	 * Returns the maxmimum x and y coords.
	 * 
	 * @return the maximum world coords.
	 * @see GridWithBoundary
	 */
	public DVector getMaxWorld() {
		if ( field != null )
			return field.getMaxWorld();
		return null;
	}

}
