/*
 * Advances a complex 2D wave function psi in time by a split-operator scheme in which every factor
 * acts element-wise with cached matrices. computeCachedMatrices builds the complex damping matrix
 * damp with createAbsorbingBoundary, and from it builds the cos/sin and coupling matrices for four
 * coupling directions and two time steps. It also builds the potential-phase matrices, and it must
 * run before applyU1 or applyU1T read those caches. applyU1 runs seven stages, and applyU1T runs
 * the same stages in reverse order with a1 and b1 swapped. Each coupling stage calls applyUalpha,
 * which mixes pairs of grid points a fixed shift apart, using temporary matrices shared between
 * calls.
 */
package lorridex.phys;

import lorridex.math.CMatrix;
import lorridex.math.Complex;
import lorridex.math.FastCMatrix;
import lorridex.math.Maths;
import lorridex.model.IndexRange;

/**
 * Solves the 2D Schrödinger equation using perfectly matched layers (PML).
 */
public class Schroedinger2DPML extends Schroedinger2D {
	// the wave function matrix (size nx*ny)
	protected CMatrix psi;
	
	// the damping matrix (size nx*ny)
	protected CMatrix damp; 	

	// dampings
	protected double sigma0 = 1.2;
	
	// cache:
	protected double[] al;
	
	// cache matrices:
	protected CMatrix[][] caCache;
	/**
	 * Indexed as [alpha index 0..3][time-step index 0..1]; a1Cache and b1Cache use only the alpha
	 * index, and VexpCache uses only the time-step index.
	 */
	protected CMatrix[][] saCache;
	protected CMatrix[] a1Cache;
	protected CMatrix[] b1Cache;
	protected CMatrix[] VexpCache;	
	
	// temp variables to save allocations (size (ny/2)*(nx/2)):
	protected FastCMatrix chi1;
	/**
	 * Reallocated at half the grid size by computeCachedMatrices and resized to each sub-grid by
	 * applyUalpha, so their contents never survive from one call to the next.
	 */
	protected FastCMatrix chi2;
	protected FastCMatrix phi;
	protected FastCMatrix ca1;
	protected FastCMatrix sa1;
	protected FastCMatrix a11;
	protected FastCMatrix b11;
	protected FastCMatrix psi1;
	protected FastCMatrix psi2;
	
	
    /**
     * Field initializers run only after the superclass constructor returns, so sigma0 was 0.0
     * during that first build; this call rebuilds damp and every cache with 1.2.
     */
    public Schroedinger2DPML() {
    	// The superclass initializer built the caches before sigma0 was set.
    	computeCachedMatrices();
    }

	
    /**
     * Uses the grid width to create the boundary width.
     */
    protected void setupGrid() {
    	super.setupGrid();
    }

	
    /**
     * Returns the damping strength of the absorbing boundary layers.
     */
    public double getSigma0() {
        return sigma0;
    }

    
    /**
     * Sets the damping strength of the absorbing boundary layers; usually 1.2.
     */
    public void setSigma0(double s) {
    	sigma0 = s;
        // sigma0 only reaches damp and the caches once computeCachedMatrices runs again; this
        // method relies on setupGrid for that rebuild.
        setupGrid();
    }
	
	    
    /*######################### Abstract methods ######################### */
    
    /**
     * Propagates the matrix Psi with U1 (from top to bottom, right to left).
     */
    protected void applyU1(int iT) {
    	// Stages 1 and 2 use alpha index 0 with sx = 2, which pairs each selected column with the
    	// column two to its right and matches the shift(0,±2) coupling built for index 0. Stage 3
    	// uses index 1 with sx = 1, and stages 4 to 6 repeat this along y with sy.
    	IndexRange idx;
    	IndexRange idy;
    	int sx;
    	int sy;
    	// Stage 1:	
    	idx = new IndexRange(2, 4, nx-5);
    	idy = new IndexRange(2, ny-3);    	
    	sx = 2; sy = 0;
    	applyUalpha(0, iT, idx, idy, sx, sy, false);

    	idx = new IndexRange(3, 4, nx-5);
    	applyUalpha(0, iT, idx, idy, sx, sy, false);
    	
    	// Stage 2:
    	idx = new IndexRange(4, 4, nx-5);
    	idy = new IndexRange(2, ny-3);
    	sx = 2; sy = 0;
    	applyUalpha(0, iT, idx, idy, sx, sy, false);

    	idx = new IndexRange(5, 4, nx-5);
    	applyUalpha(0, iT, idx, idy, sx, sy, false);
    	
    	// Stage 3:
    	idx = new IndexRange(2, 2, nx-4);
    	idy = new IndexRange(2, ny-3);
    	sx = 1; sy = 0;
    	applyUalpha(1, iT, idx, idy, sx, sy, false);
    	
    	idx = new IndexRange(3, 2, nx-4);
    	idy = new IndexRange(2, ny-3);
    	sx = 1; sy = 0;
    	applyUalpha(1, iT, idx, idy, sx, sy, false);

    	// Stage 4:	
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(2, 4, ny-5);    	
    	sx = 0; sy = 2;
    	applyUalpha(2, iT, idx, idy, sx, sy, false);

    	idy = new IndexRange(3, 4, ny-5);
    	applyUalpha(2, iT, idx, idy, sx, sy, false);
    	
    	// Stage 5:	
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(4, 4, ny-5);    	
    	sx = 0; sy = 2;
    	applyUalpha(2, iT, idx, idy, sx, sy, false);

    	idy = new IndexRange(5, 4, ny-5);
    	applyUalpha(2, iT, idx, idy, sx, sy, false);
    	
    	// Stage 6:
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(2, 2, ny-4);
    	sx = 0; sy = 1;
    	applyUalpha(3, iT, idx, idy, sx, sy, false);
    	
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(3, 2, ny-4);
    	sx = 0; sy = 1;
    	applyUalpha(3, iT, idx, idy, sx, sy, false);
     
    	// Stage 7:
    	CMatrix Vexp = VexpCache[iT];
    	// Stage 7 multiplies by VexpCache, which holds both the potential phase and the diagonal
    	// kinetic term built with al[4].
    	psi.arrayTimesEquals(Vexp);
    }

    
    /**
     * Propagates the matrix Psi with U1^T (from bottom to top, left to right).
     */
    protected void applyU1T(int iT) {
    	// Runs the stages of applyU1 in mirrored order and passes trans = true, so the Vexp factor
    	// comes first and each pair of ranges is visited in reverse.
    	IndexRange idx;
    	IndexRange idy;
    	int sx;
    	int sy;
    	// Stage 7:
    	CMatrix Vexp = VexpCache[iT];
    	psi.arrayTimesEquals(Vexp);
    	
    	// Stage 6: 
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(3, 2, ny-4);
    	sx = 0; sy = 1;
    	applyUalpha(3, iT, idx, idy, sx, sy, true);
    	
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(2, 2, ny-4);
    	sx = 0; sy = 1;
    	applyUalpha(3, iT, idx, idy, sx, sy, true);
    	
    	// Stage 5:
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(4, 4, ny-5);    	
    	sx = 0; sy = 2;
    	applyUalpha(2, iT, idx, idy, sx, sy, true);
    	
    	idy = new IndexRange(5, 4, ny-5);
    	applyUalpha(2, iT, idx, idy, sx, sy, true);
    	
    	// Stage 4:
    	idx = new IndexRange(2, nx-3);
    	idy = new IndexRange(2, 4, ny-5);    	
    	sx = 0; sy = 2;
    	applyUalpha(2, iT, idx, idy, sx, sy, true);
    	
    	idy = new IndexRange(3, 4, ny-5);
    	applyUalpha(2, iT, idx, idy, sx, sy, true);
    	
    	// Stage 3:
    	idx = new IndexRange(3, 2, nx-4);
    	idy = new IndexRange(2, ny-3);
    	sx = 1; sy = 0;
    	applyUalpha(1, iT, idx, idy, sx, sy, true);
    	
    	idx = new IndexRange(2, 2, nx-4);
    	idy = new IndexRange(2, ny-3);
    	sx = 1; sy = 0;
    	applyUalpha(1, iT, idx, idy, sx, sy, true);

    	// Stage 2:
    	idx = new IndexRange(4, 4, nx-5);
    	idy = new IndexRange(2, ny-3);
    	sx = 2; sy = 0;
    	applyUalpha(0, iT, idx, idy, sx, sy, true);
    	
    	idx = new IndexRange(5, 4, nx-5);
    	applyUalpha(0, iT, idx, idy, sx, sy, true);
    	
    	// Stage 1:
    	idx = new IndexRange(2, 4, nx-5);
    	idy = new IndexRange(2, ny-3);
    	sx = 2; sy = 0;
    	applyUalpha(0, iT, idx, idy, sx, sy, true);
    	
    	idx = new IndexRange(3, 4, nx-5);
    	applyUalpha(0, iT, idx, idy, sx, sy, true);
    }
        
    
    /**
     * Propagates the sub-grid of Psi given by the index ranges with the
     * cached matrices of the given alpha index.
     */
    protected void applyUalpha(int alIndex, int dtIndex, IndexRange idx, IndexRange idy, 
    					int sx, int sy, boolean trans) {	
    	// transposed or not?
    	CMatrix b1, a1;
    	// Swapping a1 and b1 exchanges the coefficients of the two partner points, which gives the
    	// transposed step.
    	if ( trans ) {
    		b1 = a1Cache[alIndex];
    		a1 = b1Cache[alIndex];
    	} else {
    		a1 = a1Cache[alIndex];
    		b1 = b1Cache[alIndex];
    	}
    	
    	// get cached matrices
    	CMatrix ca = caCache[alIndex][dtIndex];
    	CMatrix sa = saCache[alIndex][dtIndex];
    	
    	// cut out sub-matrices according to index ranges:
    	int subx = idx.getSize();
    	// The temporaries are resized to the sub-grid size, so they can be smaller or larger than
    	// the half-grid size they were allocated with.
    	int suby = idy.getSize();
    	
    	// resize matrices to interiour grid sizes
    	ca1.resize(suby, subx);
    	sa1.resize(suby, subx);
    	a11.resize(suby, subx);
    	b11.resize(suby, subx);
    	psi1.resize(suby, subx);
    	psi2.resize(suby, subx);
    	chi1.resize(suby, subx);
    	chi2.resize(suby, subx);
    	phi.resize(suby, subx);
    	
    	// set the matrices within the Fast-matrices
    	ca1.setMatrix(idy, idx, ca);
    	sa1.setMatrix(idy, idx, sa);
    	a11.setMatrix(idy, idx, a1);
    	b11.setMatrix(idy, idx, b1);
    	psi1.setMatrix(idy, idx, psi);    	
    	// psi2 holds the partner points, displaced by sy rows and sx columns from the points in
    	// psi1.
    	psi2.setMatrix(idy.add(sy), idx.add(sx), psi);		// pass shifted index ranges for psi2 here!

    	// the matrix operation:
    	chi1.setArrayTimes(ca1, psi1); // ca1.arrayTimes(psi1) 
    	phi.setArrayTimes(a11, sa1);
    	phi.arrayTimesEquals(psi2).timesEquals(Complex.I); // a1.arrayTimes(sa1).arrayTimes(psi2) * i 
    	// chi1 = ca*psi1 + i*a1*sa*psi2 and chi2 = ca*psi2 + i*b1*sa*psi1, element by element,
    	// which is a 2x2 rotation of each point pair. Because a1*b1 = 1, interior points with a1 =
    	// b1 = 1 keep their norm.
    	chi1.plusEquals(phi);
    	
    	chi2.setArrayTimes(ca1, psi2); // ca1.arrayTimes(psi2)
    	phi.setArrayTimes(b11, sa1);
    	phi.arrayTimesEquals(psi1).timesEquals(Complex.I); // phi = b1.arrayTimes(sa1).arrayTimes(psi1) * i
    	chi2.plusEquals(phi);

    	// save the new matrices within psi:
    	psi.setSubMatrix(idy, idx, chi1);
    	// Both chi matrices are computed from the old psi1 and psi2 before either is written back,
    	// so the order of the two writes does not change the new values.
    	psi.setSubMatrix(idy.add(sy), idx.add(sx), chi2);
    }

    
    /**
     * Creates the damping matrix of the absorbing boundary.
     */
    protected void createAbsorbingBoundary() {
    	// An existing damp of the right size is reused, and every cell the loops reach is
    	// overwritten.
    	if ( damp == null || damp.getRowDimension() != ny || damp.getColumnDimension() != nx )
    		 damp = new CMatrix(ny, nx);
    	// inner region:
    	for (int i = bwX; i < nx-bwX; i++)
			for (int j = bwY; j < ny-bwY; j++)
				damp.set(j, i, new Complex(1.0));
    	
    	// boundary squares:
    	int bw = Math.min(bwX, bwY);
    	// Ring i counts outward from the inner region, with sigma = sigma0*((i+1)/max(bwX,bwY))^2
    	// and d = 1/(1+i*sigma). For example, with sigma0 = 1.2 and bwX = bwY = 10, ring 0 gets
    	// sigma = 0.012, so d ≈ 1-0.012i, and ring 9 gets sigma = 1.2, so d ≈ 0.410-0.492i.
    	for (int i = 0; i < bw; i++) {
    		double sigma = sigma0/Maths.sqr(Math.max(bwX, bwY))*Maths.sqr(i+1);
    		Complex d = Complex.over(1.0, Complex.plus(1.0, new Complex(0.0, sigma)));    		
    		// Top and bottom rows of the ring span columns bwX-1-i through nx-bwX+i, so they
    		// include the ring's corners.
    		for (int j = bwX-1-i; j < nx-bwX+i+1; j++) {
    			damp.set(bwY-1-i, j, d);
    			damp.set(ny-bwY+i, j, d);
    		}
    		// Left and right columns cover only rows strictly between the ring's top and bottom
    		// rows, whose corners are already set.
    		for (int j = bwY-i; j < ny-bwY+i; j++) {
    			damp.set(j, bwX-1-i, d);
				damp.set(j, nx-bwX+i, d);
    		}
    	}
    	// boundary bars:
    	if ( bwX > bw ) {
    		// When bwX exceeds bwY, the outer columns beyond the square rings cover the full
    		// height and keep the same quadratic profile.
    		for (int i = bw; i < bwX; i++) {
    			double sigma = sigma0/Maths.sqr(Math.max(bwX, bwY))*Maths.sqr(i+1);
    			Complex d = Complex.over(1.0, Complex.plus(1.0, new Complex(0.0, sigma))); 
    			for (int j = 0; j < ny; j++) {
    				damp.set(j, bwX-1-i, d);
    				damp.set(j, nx-bwX+i, d);
    			}
    		}
    	} else if ( bwY > bw ) {
    		// When bwY exceeds bwX, the outer rows likewise cover the full width.
    		for (int i = bw; i < bwY; i++) {
    			double sigma = sigma0/Maths.sqr(Math.max(bwX, bwY))*Maths.sqr(i+1);
    			Complex d = Complex.over(1.0, Complex.plus(1.0, new Complex(0.0, sigma))); 
    			for (int j = 0; j < nx; j++) {
    				damp.set(bwY-1-i, j, d);
    				damp.set(ny-bwY+i, j, d);
    			}
    		}
    	}
    }
    

    /**
     * Reinitialized the matrices.
     */
    protected void computeCachedMatrices() {    	
    	// create the absorbing boundary matrix:
    	createAbsorbingBoundary();
    	
    	// p ≈ 0.4145, so the second time step 0.5*(1-4p)*dt ≈ -0.329*dt is negative.
    	p = 1.0 / (4.0 - Math.pow(4.0, (1.0/3.0))); 		
    	double dx = getDX();
    	double dy = getDY();
    	double al0 = 2.0*hbar / (me*(dx*dx + dy*dy));
    	double dt = getTimeIncrement();
		    	
    	tStep = new double[] {0.5*p*dt, 0.5*(1.0-4.0*p)*dt};	
    	// Entries 0 to 3 scale the four coupling directions in order: x distance 2, x distance 1,
    	// y distance 2, y distance 1. Entry 4 scales the diagonal term folded into VexpCache.
    	al = new double[] {-al0/96.0, al0/6.0, -al0/96.0, al0/6.0, -al0/24.0};

    	// The cache arrays are allocated once, and their entries are replaced on every rebuild.
    	if ( caCache == null ) {
    		caCache = new CMatrix[4][2];
    		saCache = new CMatrix[4][2];
    		a1Cache = new CMatrix[4];
    		b1Cache = new CMatrix[4];
    		
    		VexpCache = new CMatrix[2];
    	}

    	// initialize auxiliary matrices with half the grid size:
    	int suby = ny/2;
    	int subx = nx/2;
    	
    	chi1 = new FastCMatrix(suby, subx);
    	chi2 = new FastCMatrix(suby, subx);
    	phi = new FastCMatrix(suby, subx);
    	ca1 = new FastCMatrix(suby, subx);
    	sa1 = new FastCMatrix(suby, subx);
    	a11 = new FastCMatrix(suby, subx);
    	b11 = new FastCMatrix(suby, subx);
    	
    	psi1 = new FastCMatrix(suby, subx);
    	psi2 = new FastCMatrix(suby, subx);
    	
    	CMatrix a, b, sqrtab;
    	
// i is the alpha index, and each of the next four blocks fills one index and then increments it.
int i = 0;
    	
    	// Where damp is 1, a = b = 4, so sqrtab = 4 and a1 = b1 = 1. The rotation angle is then
    	// 4*(-al0/96)*tStep[j] = -al0*tStep[j]/24.
    	a = damp.arrayTimes( damp.shift(0,-2).times(3.0).plus(damp.shift(0,2)) );
    	b = damp.shift(0,-2).arrayTimes( damp.shift(0,-4).plus(damp.times(3.0)) );    	    	
    	
    	// Dividing a and b by the element-wise sqrt(a*b) makes a1*b1 = 1 wherever a*b is nonzero.
    	sqrtab = a.arrayTimes(b).sqrt();    	
    	a1Cache[i] = a.arrayRightDivide(sqrtab);
    	b1Cache[i] = b.arrayRightDivide(sqrtab);    	    	  
    	for (int j = 0; j < 2; j++) {
    		caCache[i][j] = sqrtab.times(al[i]*tStep[j]).cos();
    		saCache[i][j] = sqrtab.times(al[i]*tStep[j]).sin();
    	}

i++;
    	
    	// Same construction at distance 1 along the second index. In the interior the angle is
    	// 4*(al0/6)*tStep[j].
    	a = damp.arrayTimes( damp.shift(0,-1).times(3.0).plus(damp.shift(0,1)) );
    	b = damp.shift(0,-1).arrayTimes( damp.shift(0,-2).plus(damp.times(3.0)) );    	    	
    	
    	sqrtab = a.arrayTimes(b).sqrt();    	
    	a1Cache[i] = a.arrayRightDivide(sqrtab);
    	b1Cache[i] = b.arrayRightDivide(sqrtab);    	    	  
    	for (int j = 0; j < 2; j++) {
    		caCache[i][j] = sqrtab.times(al[i]*tStep[j]).cos();
    		saCache[i][j] = sqrtab.times(al[i]*tStep[j]).sin();
    	}
    	
i++;
    	
    	a = damp.arrayTimes( damp.shift(-2,0).times(3.0).plus(damp.shift(2,0)) );
    	b = damp.shift(-2,0).arrayTimes( damp.shift(-4,0).plus(damp.times(3.0)) );    	    	
    	
    	sqrtab = a.arrayTimes(b).sqrt();    	
    	a1Cache[i] = a.arrayRightDivide(sqrtab);
    	b1Cache[i] = b.arrayRightDivide(sqrtab);    	    	  
    	for (int j = 0; j < 2; j++) {
    		caCache[i][j] = sqrtab.times(al[i]*tStep[j]).cos();
    		saCache[i][j] = sqrtab.times(al[i]*tStep[j]).sin();
    	}
    	
i++;
    	
    	a = damp.arrayTimes( damp.shift(-1,0).times(3.0).plus(damp.shift(1,0)) );
    	b = damp.shift(-1,0).arrayTimes( damp.shift(-2,0).plus(damp.times(3.0)) );    	    	
    	
    	sqrtab = a.arrayTimes(b).sqrt();    	
    	a1Cache[i] = a.arrayRightDivide(sqrtab);
    	b1Cache[i] = b.arrayRightDivide(sqrtab);    	    	  
    	for (int j = 0; j < 2; j++) {
    		caCache[i][j] = sqrtab.times(al[i]*tStep[j]).cos();
    		saCache[i][j] = sqrtab.times(al[i]*tStep[j]).sin();
    	}
    	
i++;
    	
       		   	
    	// In the interior the stencil sum is 1+1-16-16+1+1-16-16 = -60, so a = 60. Times al[4] =
    	// -al0/24, that gives a phase rate of -2.5*al0 per unit time.
    	a = damp.times(-1.0).arrayTimes( damp.shift(0,-2).plus(
    			damp.shift(0,-1).times(-16.0)).plus(damp.shift(0,1).times(-16.0)).plus(
    			damp.shift(0,2)).plus(damp.shift(-2,0)).plus(
    			damp.shift(-1,0).times(-16.0)).plus(damp.shift(1,0).times(-16.0)).plus(
    			damp.shift(2,0)) );	
    	// Without a usable potential, each factor starts at 1, so only the kinetic term below
    	// shapes it.
    	for (int j = 0; j < 2; j++)
    		VexpCache[j] = new CMatrix(ny, nx, new Complex(1.0,0.0));
    	// A potential without a grid counts as none, so the kinetic factor and psi below are still
    	// set.
    	if ( V != null && V.getGrid() != null ) {    		
    		gridV = V.getGrid();
    		
    		CMatrix Vxy = new CMatrix(gridV);
	    	for (int j = 0; j < 2; j++) {
		    	// fac = -i*tStep[j]/hbar, so each entry becomes exp(-i*V*tStep[j]/hbar).
		    	Complex fac = Complex.I.times( -tStep[j] / hbar );
		    	VexpCache[j] = Vxy.times(fac).exp();
	    	}
    	}
    	
    	// i is 4 here, so al[4] scales the diagonal term.
    	for (int j = 0; j < 2; j++) {
	    	// These locals shadow the ca1 and sa1 fields, so the cached temporaries are left
	    	// untouched.
	    	CMatrix ca1 = a.times(al[i]*tStep[j]).cos();
	    	CMatrix sa1 = a.times(al[i]*tStep[j]).sin().timesEquals(Complex.I); 	
	        ca1.plusEquals(sa1);
	        VexpCache[j].arrayTimesEquals(ca1);
    	}
    	
    	// initialize the wave function from the current values:
    	psi = new CMatrix(val, valI);
    }

}
