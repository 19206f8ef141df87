/*
 * Shows a complex-valued grid through the real-valued grid view by choosing one real quantity per
 * cell: real part, imaginary part, magnitude, squared magnitude or phase. getGrid hands back the
 * field's own real or imaginary arrays directly, but fills a shared auxiliary array for the
 * derived quantities. setType derives the displayed range from the stored real-part range. Fields
 * that are not complex are shown through their plain grid.
 */
package lorridex.views;

import lorridex.math.Maths;
import lorridex.model.ComplexGridWithBoundary;
import lorridex.model.ComplexToRealEnum;

/**
 * Grid view for complex fields. 
 *
 */
public class ComplexGridView extends GridView{

    protected ComplexToRealEnum type=ComplexToRealEnum.REAL;    //real part of grid will be displayed
    protected double[][] auxGrid;   //auxiliary grid data
    /**
     * Range given for the real part; the inherited minVal/maxVal are the range actually displayed,
     * which setType derives from these two.
     */
    protected double minValReal=-1, maxValReal=1;
    
    @Override
    protected double[][] getGrid() {
        // The type switch applies only to complex fields; any other field ignores type.
        if (field instanceof ComplexGridWithBoundary) {
            ComplexGridWithBoundary cfield = (ComplexGridWithBoundary) field;
            switch (type) {
                case REAL:
                    return cfield.getGridReal();
                case IMAG:
                    return cfield.getGridImag();
                case ABS:
                    createAbsGrid();
                    return auxGrid;
                case ABS2:
                    createAbs2Grid();
                    return auxGrid;
                case PHASE:
                    createPhaseGrid();
                    return auxGrid;
                default:
                    return cfield.getGridReal();
            }
        } else {
            return field.getGrid();
        }
    }

    protected void createAbsGrid() {
        int nx, ny;
        nx = field.getGridSizeX();
        ny=field.getGridSizeY();
        
        // The array is reallocated only when the grid size changes, and is indexed [y][x]. The
        // magnitude, squared-magnitude and phase builders all write into it, so each call
        // overwrites the array returned before.
        if (auxGrid==null || auxGrid[0].length != nx || auxGrid.length != ny)
            auxGrid=new double[ny][nx];
        
        ComplexGridWithBoundary cfield=(ComplexGridWithBoundary)field;
        double[][] realGrid=cfield.getGridReal();
        double[][] imagGrid=cfield.getGridImag();
        
        // Math.hypot gives sqrt(re²+im²) without overflow in the squares, e.g. 3+4i gives 5.
        for (int i=0; i<nx; i++)
            for (int j=0; j<ny; j++)
                auxGrid[j][i]=Math.hypot(realGrid[j][i], imagGrid[j][i]);
     }

    protected void createAbs2Grid() {
        int nx, ny;
        nx = field.getGridSizeX();
        ny=field.getGridSizeY();
        
        if (auxGrid==null || auxGrid[0].length != nx || auxGrid.length != ny)
            auxGrid=new double[ny][nx];
        
        ComplexGridWithBoundary cfield=(ComplexGridWithBoundary)field;
        double[][] realGrid=cfield.getGridReal();
        double[][] imagGrid=cfield.getGridImag();

        double x,y;
        for (int i=0; i<nx; i++)
            for (int j=0; j<ny; j++) {
                x=realGrid[j][i];
                y=imagGrid[j][i];
                // Squared magnitude, e.g. 3+4i gives 25.
                auxGrid[j][i]=x*x+y*y;
            }
   }
    
    protected void createPhaseGrid() {
        int nx, ny;
        nx = field.getGridSizeX();
        ny=field.getGridSizeY();
        
        if (auxGrid==null || auxGrid[0].length != nx || auxGrid.length != ny)
            auxGrid=new double[ny][nx];
        
        ComplexGridWithBoundary cfield=(ComplexGridWithBoundary)field;
        double[][] realGrid=cfield.getGridReal();
        double[][] imagGrid=cfield.getGridImag();
        
        // atan2(im, re) lies in [-π, π], e.g. -1+0i gives π.
        for (int i=0; i<nx; i++)
            for (int j=0; j<ny; j++)
                auxGrid[j][i]=Math.atan2(imagGrid[j][i], realGrid[j][i]);
   }
    
    /**
     * Get type of real part to display
     *
     * @return type of real part to display
     */
    public ComplexToRealEnum getType() {
        return type;
    }

    /**
     * Set type of real part to display
     *
     * @param dspType type of real part to display
     */
    public void setType(ComplexToRealEnum dspType) {
        type = dspType;
        switch (type) {
            case REAL:
            case IMAG:
                minVal=minValReal;
                maxVal=maxValReal;
                break;
            case ABS:
                minVal = 0;
                // Magnitude range runs from zero to the larger absolute real bound, e.g. real
                // range [-2, 1] gives [0, 2].
                maxVal = Math.max(Math.abs(minValReal), Math.abs(maxValReal));
                break;
            case ABS2:
                minVal = 0;
                // Squared bounds, e.g. real range [-2, 1] gives [0, 4].
                maxVal = Math.max(Maths.sqr(minValReal), Maths.sqr(maxValReal));
                break;
            case PHASE:
                // ±3.16 lies just outside ±π, so the whole atan2 range fits.
                minVal = -3.16;
                maxVal = 3.16;
                break;
            default:
                minVal = minValReal;
                maxVal = maxValReal;
                break;
        }
        update();
    }

    public void setTypeFromInt(int n) {
        // n is the enum ordinal; a value outside 0 to values().length-1 throws
        // ArrayIndexOutOfBoundsException.
        setType(ComplexToRealEnum.values()[n]);
    }

    @Override
    public double getMaxVal() {
        // Returns the real-part bound, not the range derived for the current type.
        return maxValReal;
    }

    @Override
    public void setMaxVal(double maxVal) {
        // Sets both the displayed bound and the stored real bound; the range derived for the
        // current type is recomputed only on the next setType call.
        this.maxVal=maxVal;
        maxValReal=maxVal;
        update();
    }

    @Override
    public double getMinVal() {
        return minValReal;
    }

    @Override
    public void setMinVal(double minVal) {
        this.minVal=minVal;
        minValReal=minVal;
        update();
    }
}
