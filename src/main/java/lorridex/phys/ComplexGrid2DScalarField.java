package lorridex.phys;

import lorridex.math.Complex;
import lorridex.model.Complex2DFunction;
import lorridex.model.ComplexGridWithBoundary;

/**
 * A class for two-dimensional (x,y) complex scalar fields.
 * 
 * Complex grids have absorbing grid boundaries to simulate the behaviour that
 * waves travel to infinity.
 * 
 * An instance of this class contains a 2D array <code>valI</code> for the
 * imaginary parts of the grid's values, while the real parts are stored
 * in <code>val</code>.
 */
public abstract class ComplexGrid2DScalarField 
    extends Grid2DScalarField
    implements Complex2DFunction, ComplexGridWithBoundary
{
    /** A 2D array containing the imaginary part of the grid's values. */
    protected double[][] valI;
    
    protected void setupGrid()
    {
        super.setupGrid();
        // The imaginary grid is reallocated only when its shape differs from nx by ny, so existing
        // values survive a same-size setup.
        if((valI == null) || (valI[0].length != nx) || (valI.length != ny))
        {
            valI = new double[ny][nx];
        }
    }

    public double[][] getGridReal()
    {
        return val;
    }

    public double[][] getGridImag()
    {
        return valI;
    }

    public double[][] getGrid()
    {
        return getGridReal();
    }

    @Override
    public Complex getComplexValue(double x, double y)
    {
        // The interpolator normally holds the real grid; it is switched to the imaginary grid and
        // then back, so other callers keep seeing real values. This is not thread-safe.
        double re = interp.getValue(x,y);
        interp.setGrid(valI);
        double im = interp.getValue(x,y);
        interp.setGrid(val);
        return new Complex(re, im);
    }

    /**
     * Determine the total |psi|^2 of the field, i.e. the integral of
     * |psi|^2 over all space. The boundaries are not included in the
     * computation, since they are not part of the physical field.
     */
    public double getTotalNorm()
    {
        double n = 0;
        // Boundary cells are skipped because they absorb waves and are not part of the physical
        // field.
        for(int i= bwX; i < nx-bwX; i++ )
        {
            for(int j= bwY; j < ny-bwY; j++ )
            {
                  n = n + (val[j][i] * val[j][i]) + (valI[j][i] * valI[j][i]);
            }
        }
        // The sum over cells times the cell area approximates the integral of |psi|².
        return n * getDX() * getDY();
    }
    
    /** Do nothing. */
    public void restart()
    {
        
    }
}
