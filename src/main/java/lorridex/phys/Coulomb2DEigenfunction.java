package lorridex.phys;

import lorridex.math.CMatrix;
import lorridex.math.Complex;
import lorridex.math.DVector;
import lorridex.math.IVector;
import lorridex.math.Matrix;
import lorridex.math.SpecialPolynomials;

/**
 * Computes the wave function of the eigenmodes of the Coulomb
 * field in 2D.
 * 
 * Superpositions of excited states can also be generated.
 * 
 * {@link #c} is a matrix of coefficients with N rows, N being the
 * maximum main quantum number n of the eigenmodes to be considered,
 * and 2N-1 columns. The coefficient of the mode (n, m) is stored at
 * {@code c(n-1, m+N-1)}, so the middle column holds the modes with m=0.
 * 
 * The {@code Z} parameter is the nuclear charge. The normalisation
 * constants are cached in the 2D array {@link #K}:
 * 
 * <pre>
 * K[n-1][l]
 *       n=1    2          3
 * l=0   K1,0  K2,0       K3,0   
 * l=1        K2,1       K3,1
 * l=2                   K3,2
 * </pre>
 */
public class Coulomb2DEigenfunction 
  extends ComplexGridInitializer
{
    
    /** The coefficients {@code c_{n,m}} of the eigenmodes. */
    protected CMatrix c;           
    
    /** The nuclear charge Z */
    protected double Z;
    
    /** Number of considered levels N in the matrix c.
     * n_max = N */
    protected int N = 2;
    
    
    /**
     * Normalisation constants K_{n,l=|m|}.
     * 
     * K_{n,l} is {@code K[n-1][l]} (first index n-1 to start from 0).
     * The array is filled lazily up to the needed n.
     */
    protected double[][] K;

    /**
     * Quantum numbers of the simple eigenfunction used by
     * {@link #computeSimpleMatrix()}.
     */
    // first energy state.
    protected int n0;
    // and not excited. 
    protected int m0;


    /** Constructor with an arbitrary starting wave function. */
    public Coulomb2DEigenfunction()
    {
        // default coefficient matrix for N = 2
        c = new CMatrix(
            new double[]{0,0.5,0.5, 0.5,0,0.5},
            new double[]{0,0,0, 0,0,0}, 
            2);
        Z = 1;
        // An empty table forces computeNormalisationConstants on the first setGrid.
        K = new double[0][]; // filled lazily
        n0=1; // first energy state
        m0=0; // and not excited. 
    }

    /** 
     * Calculate the real and imaginary part of the eigenfunction.
     */
    public void setGrid()
    {
        if (field == null)
        {
            return;
        }
        
        // The table is rebuilt only when N grows; because it depends on Z, changing Z alone leaves
        // old constants in use.
        if(K.length < N)
        {
            // we need to compute also the normalisation constants
            computeNormalisationConstants(N);
        }
        double[][] gridR = field.getGridReal();
        double[][] gridI = field.getGridImag();
        int nx = field.getGridSizeX();
        int ny = field.getGridSizeY();
        int bwX = field.getBoundaryWidthX();
        int bwY = field.getBoundaryWidthY();
        // The boundary cells are zeroed because the loop below only fills the interior.
        clearBoundaries();
        // distance unit: Bohr radius divided by Z
        final double r0 = 4 * Math.PI * Constants.EPSILON0 * Constants.HBAR * Constants.HBAR /
        (Z * Constants.ME * Constants.E0* Constants.E0);
        
        // Iterate over all n and m values and add the corresponding complex
        // value into the grid.
        for(int i=bwX; i<nx-bwX; i++)
        {
            for(int j=bwY; j<ny-bwY; j++)
            {
                //calculate radius = distance from charge center.
                DVector xVec = field.getWorldFromIndex(i, j);
                double r = Math.hypot(xVec.x(), xVec.y());
                // angular part of eigenfunction depends only on the angle
                double phi = Math.atan2(xVec.y(),xVec.x());
                
                // sum_{n=1}^{N} sum_{m=-(n-1)}^{n-1} c_{n,m}
                // * K_{n,|m|} * e^(-x/2) * x^{|m|} * L^{2|m|}_{n-|m|-1}(x) * e^(i m phi)
                // with x = 2r/((n-1/2) r_0)
                gridR[j][i] = 0;
                gridI[j][i] = 0;

                // n runs from 1 to N and m from -(n-1) to n-1; for N = 2 that gives the modes
                // (1,0), (2,-1), (2,0), (2,1).
                for (int n=1; n<=N; n++)
                { 
                    // kappa = 1/(n - 1/2) is the 2D analogue of 1/n in the 3D hydrogen radius
                    // scaling.
                    double kappa = 1.0/(n-0.5);
                    for (int m=-(n-1); m<=(n-1); m++)
                    { 
                        
                        int l=Math.abs(m);
                        final double x=  2 * kappa * r / r0;
                        // radial part: K * e^(-x/2) * x^l * L^{2*l}_{n-l-1}(x)
                        double g = K[n-1][l] *
                                    Math.exp( -0.5*x) * 
                                    Math.pow( x, l) * 
                                    SpecialPolynomials.La(n-l-1, 2*l, x); 
                        
                        // multiply by c_{n,m} * e^(i m phi)
                        double cphi = Math.cos(m*phi);
                        double sphi = Math.sin(m*phi);
                        // Column m+N-1 centres m = 0 in the middle column; for N = 2, m = -1 maps
                        // to column 0.
                        Complex c_nm = c.get(n-1, m+N-1);
                        double cr = c_nm.real();
                        double ci = c_nm.imag();
                        // Complex product of c_nm and e^(i m phi), split into real and imaginary
                        // parts.
                        gridR[j][i] = gridR[j][i] + g*( cr*cphi-ci*sphi );
                        gridI[j][i] = gridI[j][i] + g*( ci*cphi+cr*sphi );
                    }
                }
            }
        }
        
        // The superposition is renormalised, so only the relative coefficients matter.
        normalizeField();
    }
    
    /** Set the matrix with quantum numbers coefficients that gives 
     *  initial eigenfunction.
     */
    public void setMatrix(CMatrix c)
    {
        this.c = c;
        // N follows the row count, so the matrix must have 2N-1 columns.
        this.N = c.getRowDimension();
        updateField(); 
    }
    
    /** Get the matrix with quantum numbers coefficients that gives 
     *  initial eigenfunction.
     */
    public CMatrix getMatrix()
    {
        return c;
    }

 
    /**
     * Set the nuclear charge.
     */
    public void setZ(double Z)
    {
        this.Z = Z;
        updateField(); 
    }
     
    /**
     * Get the nuclear charge.
     */
    public double getZ()
    {
        return Z;
    }
    
    /**
     * Set the number of considered levels N and give all states with m=0
     * the same weight.
     */
    public void setNEnergyLevels(int N)
    {
        this.N = N;
        // A fresh matrix drops any earlier coefficients; only the m = 0 column is set.
        c = new CMatrix(new Matrix(N, 2*N-1), new Matrix(N, 2*N-1));
        /* every state contributes the same, so the coefficients follow from
         *  
         *      \sum_i |c_i|^2 = 1 \Rightarrow |c_i| = 1/SQRT(N)
         */
        double val = 1/Math.sqrt(N);
        for(int i=0; i < N; i++)
        {
            c.set(i, N-1, val);
        }
        
        updateField();
    }
    
    /**
     * Get the number of considered level N.
     * 
     * n_max = N
     */
    public int getNEnergyLevels()
    {
        return N;
    }

    /** Calculate a simple eigenfunction. */
    public void setSimpleEigenfunction(int n, int m)
    {
        // N never shrinks here, so earlier larger N values are kept as zero rows.
        this.N = Math.max(n, N);
        c = new CMatrix(N, 2*N-1);
        c.set(n-1, m+N-1, new Complex(1));
        updateField();
    }
    
    /** Calculate a simple eigenfunction. */
    public void setSimpleEigenfunction(IVector ivec)
    {
        setSimpleEigenfunction(ivec.get(0), ivec.get(1));
    }
    
    /**
     * Change just the coefficient of the mode {@code (n, m)}.
     * 
     * @param n Main quantum number.
     * @param m Angular quantum number.
     * @param val Complex value of the coefficient.
     */
    public void setCoefficient(int n, int m, Complex val)
    {
        // Only valid modes with |m| < n are stored; others are silently ignored.
        if(Math.abs(m)<n)
        {
            c.set(n-1, m+N-1, val);
            updateField();
        }
    }
    
    /**
     * Change just the coefficient of the mode {@code (n, m)}
     *  (real-value version of {@code setCoefficient(int n, int m, Complex val)}).
     * 
     * @param n Main quantum number.
     * @param m Angular quantum number.
     * @param val Real value of the coefficient.
     */
    public void setCoefficient(int n, int m, double val)
    {
        if(Math.abs(m)<n)
        {
            c.set(n-1, m+N-1, val);
            updateField();
        }
    }
    
  
    public void setCoefficientsWithNFixed(int n, DVector mVals)
    {
        // mVals must have exactly 2n-1 entries, element m+n-1 being the coefficient for m;
        // otherwise nothing changes.
        if(mVals.getDimension() == (2*n-1))
        {
            for(int m=-(n-1); m<=(n-1); m++)
            {
                c.set(n-1, m+N-1, mVals.get(m+n-1));
            }
            updateField();
        }
    }
    
    public void setCoefficientsWithMFixed(int m, DVector nVals)
    {
      int nMax = nVals.getDimension();
      N = nMax;
      c = new CMatrix(nMax,2*nMax-1);
      for(int n=1; n<=nMax; n++)
      {
          c.set(n-1, m+N-1, nVals.get(n-1));
      }
      updateField();
    
    }
    /**       
     * Fill the K's array up to the main quantum number max.
     */
    protected void computeNormalisationConstants(int max)
    {
        // Rows are allocated with length max, but only entries l <= n-1 are filled.
        K = new double[max][max];
        final double r0 = 4 * Math.PI * Constants.EPSILON0 * Constants.HBAR * Constants.HBAR
            / (Z * Constants.ME * Constants.E0 * Constants.E0);
            
        double fac = 1/(r0*Math.sqrt(Math.PI));
        for(int n=1; n<=max; n++)
        {
            // calculate normalisation constant K_n,0
            K[n-1][0] = fac * Math.pow(n-0.5 ,-1.5);
        
            // calculate the other elements in this row
            for(int l=1; l<=n-1; l++)
            {
                // Each higher l follows from the previous one by the recurrence divisor
                // sqrt((n+l-1)(n-l)).
                K[n-1][l] = K[n-1][l-1] / Math.sqrt((n+l-1) * (n-l));
            }
        }
    }
    
    /** Set the coefficients to a simple eigenfunction given by
     *  {@link #n0} and {@link #m0}.
     */
    protected void computeSimpleMatrix()
    {
        N = Math.max(n0, N);
        c = new CMatrix(N, 2*N - 1);
        c.set(n0-1, m0 + N - 1, new Complex(1));
    }
}
