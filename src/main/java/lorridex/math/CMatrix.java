package lorridex.math;

import lorridex.model.IndexRange;

/**
This class provides an implementation of an (m x n) complex matrix, stored as two
real arrays for the real and the imaginary parts. Very little argument checking is
performed in the methods, so they should only be used when it is certain that the
input is correct. It is not a complete implementation of complex matrix algebra.
*/
public class CMatrix {

	/**
	 * Both arrays are m x n and indexed [row][column]. The double[][] constructors keep the
	 * caller's arrays rather than copying them, so later writes on either side are seen by both.
	 */
	protected double[][] re, im;
	protected int m,n;


	/**
	Construct an (m x n) complex matrix initialized to zeros.
	*/
	public CMatrix(int m, int n) {
		re = new double[m][n];
		im = new double[m][n];
		this.m=m;
		this.n=n;
	}
	

	/**
	Construct a complex matrix from two real matrices; one for the real
	part of the elements and the other for the imaginary part.
	*/
	public CMatrix(Matrix re, Matrix im) {
		this.re = re.getArray();
		this.im = im.getArray();
		m = this.re.length;
		// The column count comes from row 0, so an empty outer array throws
		// ArrayIndexOutOfBoundsException, and every row is taken to have that length.
		n = this.re[0].length;
	}
	

	/**
	Construct a complex matrix from two given 2-dimensional arrays;
	one for the real part of the elements and the other for the
	imaginary part.
	*/
	public CMatrix(double re[][], double im[][]) {
		this.re=re;
		this.im=im;
		m = re.length;
		n = re[0].length;
	}

	
	/**
	Construct a real matrix as a complex one with zero imaginary part.
	*/
	public CMatrix(double a[][]) {
		// The array a itself becomes the real part; only the imaginary array is new.
		re=a;
		m = re.length;
		n = re[0].length;
		im = new double[m][n]; // all elements are zero
	}
	

	/**
	Construct an (m x n) complex matrix with each element equal to the given complex argument.
	*/
	public CMatrix(int m, int n, Complex c) {
		re = new double[m][n];
		im = new double[m][n];
		this.m=m;
		this.n=n;
		
		double cRe=c.real();
		double cIm=c.imag();
		
		for(int i=0; i<m; ++i)
			for(int j=0; j<n; ++j)
			{
				re[i][j]=cRe;
				im[i][j]=cIm;
			}
	}


	
	/**
	Construct a matrix from a one-dimensional packed array. Element i,j means element m*j+i
	of the array.
	@param a array with real parts of elements
	@param b array with imaginary parts of elements
	@param m number of rows
	@exception IllegalArgumentException Array length must be a multiple of m
	*/
	public CMatrix(double[] a, double[] b, int m) {
		this.m = m;
		// m == 0 avoids dividing by zero and gives n = 0, so with no rows only an empty array
		// passes the check. The packing is column-major: with a.length = 6 and m = 2, n = 3 and
		// element (1,2) is a[1+2*2] = a[5]. A length of 7 also gives n = 3, and since 6 != 7 it
		// throws.
		n = (m != 0 ? a.length/m : 0);
		if (m*n != a.length) {
			throw new IllegalArgumentException("Array length must be a multiple of m.");
		}
		re = new double[m][n];
		im = new double[m][n];
		for (int i=0; i<m; i++) {
			for (int j=0; j<n; j++) {
				re[i][j] = a[i+j*m];
				// The length of b is not checked; it must hold at least m*n values.
				im[i][j] = b[i+j*m];
			}
		}
	}

	
	/**
	Return the number of columns.
	@return number of columns
	*/
	public int getColumnDimension () {
		return n;
	}


	/**
	Return the number of rows.
	@return number of rows
	*/
	public int getRowDimension () {
		return m;
	}
	
	
    /**
    Set a single element.
    @param i    Row index.
    @param j    Column index.
    @param c    A Complex number.
    */
    public void set (int i, int j, Complex c) {
		re[i][j] = c.real();
		im[i][j] = c.imag();
	}
	
	
    /**
    Set a single element to a real value.
    @param i    Row index.
    @param j    Column index.
    @param r    A real number.
    */
    public void set (int i, int j, double r) {
		re[i][j] = r;
		im[i][j] = 0.0;
	}
	
	
	/**
	Get a single element.
	@param i    Row index.
	@param j    Column index.
	@return  m(i, j)
	@exception   ArrayIndexOutOfBoundsException
	*/
	public Complex get(int i, int j) {
		return new Complex(re[i][j], im[i][j]);
	}
	

	/**
	Construct a vector from a given column of the matrix.
	@param col column index
	@return the column as a vector
	*/
	public CVector getColumnVector(int col) {
		// The column is copied into new vectors, so changing the result does not touch the matrix.
		DVector vRe = new DVector(m);
		DVector vIm = new DVector(m);
		for(int i=0; i<m; ++i)
		{
			vRe.set(i, re[i][col]);
			vIm.set(i, im[i][col]);
		}
		
		return new CVector(vRe,vIm);
	}
	
	
	public void setColumnVector(int col, CVector colVec) {
		double[] vRe=colVec.getReal().getArray();
		double[] vIm=colVec.getImag().getArray();
		
		for(int i=0; i<m; ++i)
		{
			// colVec needs at least m components; any extra ones are ignored.
			re[i][col]=vRe[i];
			im[i][col]=vIm[i];
		}
	}
	

	public CVector getRowVector(int row) {
		DVector vRe = new DVector(n);
		DVector vIm = new DVector(n);
		for(int i=0; i<n; ++i)
		{
			vRe.set(i, re[row][i]);
			vIm.set(i, im[row][i]);
		}
		
		return new CVector(vRe,vIm);
	}
	
	
	public void setRowVector(int row, CVector rowVec) {
		double[] vRe=rowVec.getReal().getArray();
		double[] vIm=rowVec.getImag().getArray();
		
		for(int i=0; i<n; ++i)
		{
			// rowVec needs at least n components; any extra ones are ignored.
			re[row][i]=vRe[i];
			im[row][i]=vIm[i];
		}
	}
	

	/**
	Matrix Frobenius norm
	@return sqrt of sum of squares of all elements.
	*/
	public double normF () {
		double f = 0;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// hypot keeps a running norm without squaring each value, so very large or very
				// small elements do not overflow or underflow. For example, f = 3 and re = 4 give
				// f = 5.
				f=Math.hypot(f,re[i][j]);
				f=Math.hypot(f,im[i][j]);
			}
		}
		return f;
	}
	

	/**
	C = this + B
	@param B    another matrix
	@return     this + B
	*/
	public CMatrix plus(CMatrix B) {
		// B is expected to be at least m x n. Unlike times(CMatrix), this method makes no
		// dimension check.
		CMatrix X = new CMatrix(m,n);

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				X.re[i][j] = re[i][j] + B.re[i][j];
				X.im[i][j] = im[i][j] + B.im[i][j];
			}
		}
		
		return X;
	}


	/**
	this += B
	@param B    another matrix
	@return     this + B
	*/
	public CMatrix plusEquals(CMatrix B) {
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				re[i][j] = re[i][j] + B.re[i][j];
				im[i][j] = im[i][j] + B.im[i][j];
			}
		}
		
		return this;
	}


	/**
	C = this*B, standard matrix multiplication
	@param B    another matrix
	@return     Matrix product, this * B
	@exception  IllegalArgumentException Matrix inner dimensions must agree.
	*/
	public CMatrix times(CMatrix B) {
		if (B.m != n) {
			throw new IllegalArgumentException("Matrix inner dimensions must agree.");
		}
		CMatrix X = new CMatrix(m,B.n);
		int i, j, k;
		double s, t;
		for (i = 0; i < m; i++) {
			for (k = 0; k < B.n; k++) {
				s = 0.0;
				t = 0.0;
				for (j = 0; j < n; j++) {
					// (a+ib)(c+id) = (ac - bd) + i(ad + bc), summed over the inner index j.
					s += re[i][j] * B.re[j][k] - im[i][j] * B.im[j][k];
					t += re[i][j] * B.im[j][k] + im[i][j] * B.re[j][k];
				}
				X.re[i][k]=s;
				X.im[i][k]=t;
			}
		}
		return X;
	}


	/**
	C = s*this
	@param s    Real scalar.
	@return     s*this
	*/
	public CMatrix times(double s) {
		CMatrix X = new CMatrix(m,n);
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				X.re[i][j] = s*re[i][j];
				X.im[i][j] = s*im[i][j];
			}
		}
		return X;
	}


	/**
	this = s*this
	@param s    Real scalar.
	@return     s*this
	*/
	public CMatrix timesEquals(double s) {
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				re[i][j] = s*re[i][j];
				im[i][j] = s*im[i][j];
			}
		}
		return this;
	}


	/**
	C = c*this
	@param c    Complex scalar.
	@return     c*this
	*/
	public CMatrix times(Complex c) {
		CMatrix X = new CMatrix(m,n);
		double s = c.real();
		double t = c.imag();
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				X.re[i][j] = s*re[i][j] - t*im[i][j];
				X.im[i][j] = t*re[i][j] + s*im[i][j];
			}
		}
		return X;
	}


	/**
	this = c*this
	@param c    Complex scalar.
	@return     c*this
	*/
	public CMatrix timesEquals(Complex c) {
		double s = c.real();
		double t = c.imag();
		double reTemp;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// The new real part is held in reTemp because the imaginary update below still
				// needs the old re[i][j]. Writing re first would corrupt that update.
				reTemp = s*re[i][j] - t*im[i][j];
				im[i][j] = t*re[i][j] + s*im[i][j];
				re[i][j] = reTemp;
			}
		}
		return this;
	}
	


	/**
	C = this.*B, element-by-element multiplication.
	@param B    another matrix
	@return     this.*B
	*/
	public CMatrix arrayTimes (CMatrix B) {
		CMatrix X = new CMatrix(m,n);
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				X.re[i][j] = re[i][j]*B.re[i][j] - im[i][j]*B.im[i][j];
				X.im[i][j] = re[i][j]*B.im[i][j] + im[i][j]*B.re[i][j];
			}
		}
		return X;
	}



	/**
	this.*B, element-by-element multiplication.
	@param B    another matrix
	@return     this.*B
	*/
	public CMatrix arrayTimesEquals (CMatrix B) {
		double reTemp;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// reTemp is held back for the same reason as in timesEquals(Complex).
				reTemp = re[i][j]*B.re[i][j] - im[i][j]*B.im[i][j];
				im[i][j] = re[i][j]*B.im[i][j] + im[i][j]*B.re[i][j];
				re[i][j] = reTemp;
			}
		}
		return this;
	}


	/**
	C = this./B, element-by-element right division.
	@param B    another matrix
	@return     this./B
	*/
	public CMatrix arrayRightDivide (CMatrix B) {
		CMatrix X = new CMatrix(m,n);
		double fac;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// Division multiplies by the conjugate of B and scales by 1/|B|^2. A zero element
				// of B makes fac infinite, which gives Infinity or NaN in that element rather than
				// an exception.
				fac = 1/(B.re[i][j]*B.re[i][j]+B.im[i][j]*B.im[i][j]);
				X.re[i][j] = (re[i][j]*B.re[i][j] + im[i][j]*B.im[i][j])*fac;
				X.im[i][j] = (-re[i][j]*B.im[i][j] + im[i][j]*B.re[i][j])*fac;
			}
		}
		return X;
	}


	/**
	this./B, element-by-element division.
	@param B    another matrix
	@return     this./B
	*/
	public CMatrix arrayRightDivideEquals (CMatrix B) {
		double reTemp,fac;
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				fac = 1/(B.re[i][j]*B.re[i][j]+B.im[i][j]*B.im[i][j]);
				// reTemp keeps the old re[i][j] for the imaginary update, as above.
				reTemp = (re[i][j]*B.re[i][j] + im[i][j]*B.im[i][j])*fac;
				im[i][j] = (-re[i][j]*B.im[i][j] + im[i][j]*B.re[i][j])*fac;
				re[i][j] = reTemp;
			}
		}
		return this;
	}


	/**
	Shift the matrix by a given number of elements down resp. to the right.
	No wrap-around is used, such that shifting down k lines leaves the
	upper k lines of the new matrix empty.
	@param p number of rows
	@param q number of columns
	@return matrix shifted by the given amounts
	*/
	public CMatrix shift(int p, int q) {
		// Cells with no source stay zero. If |p| >= m or |q| >= n, the whole result is zero.
		CMatrix B=new CMatrix(m,n);

		boolean bp1 = (p>=0) & (p<m);
		boolean bp2 = (p<0) & (p>-m);

		int i,i0In,i1In,i0Out,i1Out;
		if (bp1) {i0In=0; i1In=m-p-1; i0Out=p;  i1Out=m-1;}
		else if (bp2) {i0In=-p; i1In=m-1; i0Out=0;  i1Out=m+p-1;}
		else {return B;}
		
		boolean bq1 = (q>=0) & (q<n);
		boolean bq2 = (q<0) & (q>-n);

		int j,j0In,j1In,j0Out,j1Out;
		if (bq1) {j0In=0; j1In=n-q-1; j0Out=q;  j1Out=n-1;}
		else if (bq2) {j0In=-q; j1In=n-1; j0Out=0;  j1Out=n+q-1;}
		else {return B;}


		for (i=i0Out; i<=i1Out; i++) {
			for (j=j0Out; j<=j1Out; j++) {
				// The source index is always (i - p, j - q). For m = 4 and p = 1, rows 0..2 move
				// to 1..3 and row 0 stays zero; p = -1 moves rows 1..3 to 0..2.
				B.re[i][j] = re[i + i0In-i0Out][j + j0In-j0Out];
				B.im[i][j] = im[i + i0In-i0Out][j + j0In-j0Out];
			}
		}
		
		return B;
	}
	
	
	/**
	 * Unlike plus and times, sqrt, exp, cos and sin overwrite this matrix element by element and
	 * return it, not a new matrix.
	 */
	public CMatrix sqrt() {
		for(int i=0; i<m; ++i)
			for(int j=0; j<n; ++j)
			{
				Complex z = Complex.sqrt(new Complex(re[i][j],im[i][j]));
				re[i][j]=z.real();
				im[i][j]=z.imag();
			}
			
			return this;
	}
	
	
	public CMatrix exp() {
		for(int i=0; i<m; ++i)
			for(int j=0; j<n; ++j)
			{
				Complex z = Complex.exp(new Complex(re[i][j],im[i][j]));
				re[i][j]=z.real();
				im[i][j]=z.imag();
			}
			
			return this;
	}
	
	
	public CMatrix cos() {
		for(int i=0; i<m; ++i)
			for(int j=0; j<n; ++j)
			{
				Complex z = Complex.cos(new Complex(re[i][j],im[i][j]));
				re[i][j]=z.real();
				im[i][j]=z.imag();
			}
			
			return this;
	}

	
	public CMatrix sin() {
		for(int i=0; i<m; ++i)
			for(int j=0; j<n; ++j)
			{
				Complex z = Complex.sin(new Complex(re[i][j],im[i][j]));
				re[i][j]=z.real();
				im[i][j]=z.imag();
			}
			
			return this;
	}
	
	
	/**
	 * The size of B comes from getSize(), which must match the number of indices the loops visit.
	 * A positive stride steps from start up to end inclusive; any other stride steps down to end
	 * inclusive. The counters i1 and j1 fill B from 0.
	 */
	public CMatrix getMatrix(IndexRange idx, IndexRange idy) {
		CMatrix B=new CMatrix(idx.getSize(),idy.getSize());
		
		int j;
		
		int i1=0;
		int i;
		
		if(idx.getStride() > 0)
			for(i=idx.getStart(); i<=idx.getEnd(); i+=idx.getStride())
			{
				int j1=0;
				if(idy.getStride() > 0)
					for(j=idy.getStart(); j<=idy.getEnd(); j+=idy.getStride())
					{
						B.re[i1][j1]=re[i][j];
						B.im[i1][j1]=im[i][j];
						++j1;
					}
				else
					for(j=idy.getStart(); j>=idy.getEnd(); j+=idy.getStride())
					{
						B.re[i1][j1]=re[i][j];
						B.im[i1][j1]=im[i][j];
						++j1;
					}
					
					++i1;
			}
		else
			for(i=idx.getStart(); i>=idx.getEnd(); i+=idx.getStride())
			{
				int j1=0;
				if(idy.getStride() > 0)
					for(j=idy.getStart(); j<=idy.getEnd(); j+=idy.getStride())
					{
						B.re[i1][j1]=re[i][j];
						B.im[i1][j1]=im[i][j];
						++j1;
					}
				else
					for(j=idy.getStart(); j>=idy.getEnd(); j+=idy.getStride())
					{
						B.re[i1][j1]=re[i][j];
						B.im[i1][j1]=im[i][j];
						++j1;
					}
					
					++i1;
			}
		
		return B;
	}
	
	
	/**
	 * X holds its elements row by row in one array: element (i1, j1) is at j1 + X.n*i1, so (1, 2)
	 * is at index 5 when X.n = 3. Each element lands at row start + i1*stride and column start +
	 * j1*stride of this matrix; the range ends are not used.
	 */
	public void setSubMatrix(IndexRange idx, IndexRange idy, FastCMatrix X) {
		int idx0 = idx.getStart();
		int idxs = idx.getStride();
		int idy0 = idy.getStart();
		int idys = idy.getStride();

		int i;
		for(int i1 = 0; i1 < X.m; i1++)
		{
			i=idx0+i1*idxs;
			int j;
			for(int j1 = 0; j1 < X.n; j1++)
			{
				j=idy0+j1*idys;
				re[i][j]=X.re[j1+X.n*i1];
				im[i][j]=X.im[j1+X.n*i1];
			}
		}
	}
	

	/**
	 * Returns the internal array itself, so writes through it change this matrix.
	 */
	public double[][] getRealArray() {
		return re;
	}
	
	
	/**
	 * Returns the internal array itself, as getRealArray does.
	 */
	public double[][] getImagArray() {
		return im;
	}
	
	
	/**
	Create a copy of the matrix.
	@return copy of the matrix
	*/
	public CMatrix copy() {
		// Copies element by element into new arrays, so the copy shares no storage with this
		// matrix.
		CMatrix X = new CMatrix(m,n);
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				X.re[i][j] = re[i][j];
				X.im[i][j] = im[i][j];
			}
		}
		return X;
	}
	
	
	/**
	 * Copies the first m x n elements of X into the existing arrays. X must be at least that large
	 * and keeps no link to this matrix afterwards.
	 */
	public void setMatrix(CMatrix X) {
		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				re[i][j] = X.re[i][j];
				im[i][j] = X.im[i][j];
			}
		}
	}

}
