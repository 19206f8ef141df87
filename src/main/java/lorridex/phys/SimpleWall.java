package lorridex.phys;

/**
 * A simple wall with hard boundaries.
 */
public class SimpleWall extends WaveWall {

	protected boolean horizontal = false;
	protected double pos = 0;
		
	
	/*######################### Abstract methods #########################*/
	
	/**
	 * Computes and sets the grid array.
	 */
	protected void setGrid() {
		if ( field != null && grid != null ) {
			// The grid is reset first, so moving or turning the wall leaves no earlier line
			// behind.
			initGrid();
			
			if ( horizontal ) {
				// The position is converted to a row index here, or to a column index in the
				// vertical case; the whole line is set to 1.
				int y = field.getIndexForY(pos);
				
				for (int i = 0; i < field.getGridSizeX(); i++) {
					grid[y][i] = 1;
				}
			} else {
				int x = field.getIndexForX(pos);
				
				for (int i = 0; i < field.getGridSizeY(); i++) {
					grid[i][x] = 1;
				}			
			}
			trigger();
		}
	}
	
	
	/*######################### Getters and Setters #########################*/

	/**
	 * Returns true if this wall is aligned horizontal ("Wall" in x-direction).
	 */
	public boolean isHorizontal() {
		return horizontal;
	}

	
	/**
	 * Set horizontal: true if this wall is aligned along the x-axis 
	 * ("Wall" in x-direction). 
	 */
	public void setHorizontal(boolean h) {
		horizontal = h;
		setGrid();
	}

	
	/**
	 * Returns the wall's position (x or y coord depending on direction).
	 */
	public double getPosition() {
		return pos;
	}

	
	/**
	 * Sets the wall's position (x or y coord depending on direction).
	 */
	public void setPosition(double p) {
		pos = p;
		setGrid();
	}

	
}
