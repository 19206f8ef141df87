package lorridex.phys;

/**
 * An abstract class for initializing a 2D complex grid field with
 * some numeric function.
 */
public abstract class ComplexGridInitializer 
{
    /** The field to initialize */
    protected ComplexGrid2DScalarField field; 
    
    /**
     * Method that sets the entries of the real and imaginary grids
     * of the {@link #field} with the initialization data.
     */
    public abstract void setGrid();
    
    /** Set the field and initialize the grid.
     */
    public void setField(ComplexGrid2DScalarField f)
    {
        // A null field is ignored and the previous field is kept.
        if(f != null)
        {
            field = f;
            setGrid();
        }
    }
    
    /**
     * Normalize the field so that its total intensity is one.
     * The boundary is not included in the computation, since
     * it is not a real part of the wave field.
     */
    protected void normalizeField()
    {
        int nx = field.getGridSizeX();
        int ny = field.getGridSizeY();
        int bwX = field.getBoundaryWidthX();
        int bwY = field.getBoundaryWidthY();
        double[][] gridR = field.getGridReal();
        double[][] gridI = field.getGridImag();
        
        // After scaling by 1/sqrt(norm) the total |psi|² equals one; a zero field gives infinite
        // factors and NaN values.
        double fac = 1/Math.sqrt(field.getTotalNorm());
        for(int i=bwX; i<nx-bwX; i++ )
        {
            for(int j=bwY; j<ny-bwY; j++ )
            {
                  gridR[j][i] = fac*gridR[j][i];
                  gridI[j][i] = fac*gridI[j][i];
            }
        }
    }
    
    /**
     * Set the field values in the boundary regions to zero.
     */
    protected void clearBoundaries()
    {
        if (field == null)
        {
            return;
        }
        int nx = field.getGridSizeX();
        int ny = field.getGridSizeY();
        int bwX = field.getBoundaryWidthX();
        int bwY = field.getBoundaryWidthY();
        double gridR[][]=field.getGridReal();
        double gridI[][]=field.getGridImag();

        // left
        for (int i=0 ; i<bwX ; i++)
        {
            for (int j=0 ; j<ny ; j++)
            {
                gridR[j][i] = 0;
                gridI[j][i] = 0;
            }
        }
        // right
        for (int i=nx-bwX ; i<nx  ; i++)
        {
            for (int j=0; j<ny; j++)
            {
                gridR[j][i] = 0;
                gridI[j][i] = 0;
            }
        }
        // top
        for (int i=bwX ; i<nx-bwX ; i++)
        {
            for (int j=0; j<bwY ; j++)
            {
                gridR[j][i] = 0;
                gridI[j][i] = 0;
            }
        }
        // bottom
        for (int i=bwX ; i<nx-bwX ; i++)
        {
            for (int j=ny-bwY; j<ny ; j++)
            {
                gridR[j][i] = 0;
                gridI[j][i] = 0;
            }
        }
    }
    
    /**
     * Tell the field that its content has changed.
     */
    protected void updateField()
    {
        if(field != null)
        {
            // Restarting the field is how the field learns its content has changed.
            field.restart();
        }
    }
}
