package lorridex.math;

import lorridex.model.IndexRange;

/**
 * Complex matrix kept as two flat arrays of real and imaginary parts, row by row. After resize the
 * arrays may be longer than m*n, so every loop is bounded by m*n, never by the array length.
 */
public class FastCMatrix {

  /**
   * Array for internal storage of elements.
   * @serial internal array storage.
   */
  protected double re[], im[];

  /**
   * Number of rows and columns.
   */
  protected int m, n;

  /* ------------------------
     Constructor
   * ------------------------ */


  /**
   * Construct an <i>m</i>-by-<i>n</i> zero matrix.
   * @param m Number of rows.
   * @param n Number of columns.
   */

  public FastCMatrix (int m, int n) {
    re  = new double[m*n];
    im  = new double[m*n];
    this.m = m;
    this.n = n;
  }

  /**
   * Resizes an <i>m</i>-by-<i>n</i> matrix. Data is not preserved.
   * If the new size<(i>m</i>-by-<i>n</i>) is larger than the previous one,
   * the internal arrays are enlarged and new memory is allocated. Otherwise, no new memory is allocated.
   */
  public void resize(int m, int n) {
    // Arrays only grow. On shrinking, the old, longer arrays and their values stay, so re.length
    // can exceed m*n. On growing, the new arrays start at zero.
    if (m*n > this.m*this.n) {
      re = new double[m*n];
      im = new double[m*n];
    }
    this.m=m;
    this.n=n;
  }


  /**
   * Set selection of elements of this matrix from another matrix.
   * @param r  IndexRange of rows to set
   * @param c  IndexRange of columns to set
   * @param M  CMatrix to get elements from
   * The result is the concatenation of the elements of M with indices (i,j) with i in r and j in c.
   */
  public void setMatrix(IndexRange r, IndexRange c, CMatrix M) {
    int i0 = r.getStart();
    int is = r.getStride();
    int i1 = r.getEnd();
    int j0 = c.getStart();
    int js = c.getStride();
    int j1 = c.getEnd();
    // ij walks the flat arrays row by row over the selected block. The block must fit in m*n.
    // Example: rows 0..4 stride 2 and columns 1..3 stride 1 fill 3*3 = 9 entries.
    int ij = 0;
    for (int i = i0; i <= i1; i+=is)
      for (int j = j0; j <= j1; j+=js) {
        re[ij]   = M.re[i][j];
        im[ij++] = M.im[i][j];
      }
  }


  /**
     * Element-by-element multiplication, C = A.*B
     * @param A    Matrix A.
     * @param B    Matrix B.
     * @return       (this).
     */
  public FastCMatrix setArrayTimes (FastCMatrix A, FastCMatrix B) {
    double tmp;
    for (int i=0; i<m*n; i++) {
      // The real part goes to tmp first so the imaginary part still uses the old values. This
      // keeps the result right when this is A or B.
      tmp=A.re[i]*B.re[i] - A.im[i]*B.im[i];
      im[i]=A.re[i]*B.im[i]+A.im[i]*B.re[i];
      re[i] = tmp;
    }
    return this;
  }


  /**
     * Element-by-element multiplication in place, A = A.*B
     * @param B    Matrix B.
     * @return       (this).
     */
  public FastCMatrix arrayTimesEquals (FastCMatrix B) {
    double tmp;
    for (int i=0; i<m*n; i++) {
      // tmp keeps the new real part until im[i] has been computed from the old re[i].
      tmp=re[i]*B.re[i] - im[i]*B.im[i];
      im[i]=re[i]*B.im[i]+im[i]*B.re[i];
      re[i] = tmp;
    }
    return this;
  }



  /**
     * Multiply a matrix by a complex scalar in place, A = c*A
     * @param c    complex scalar.
     * @return       (this).
     */
  public FastCMatrix timesEquals (Complex c) {
    double s, t, tmp;
    s=c.real(); t=c.imag();
    for (int i=0; i<m*n; i++) {
      // tmp keeps the new real part until im[i] has been computed from the old re[i].
      tmp=s*re[i]-t*im[i];
      im[i]=t*re[i]+s*im[i];
      re[i] = tmp;
    }
    return this;
  }


  /** Matrix-matrix addition in place, A = A + B
     * @param B    another matrix
     * @return     A + B
     */
  public FastCMatrix plusEquals (FastCMatrix B) {
    // B must have at least m*n elements.
    for (int i=0; i<m*n; i++) {
      re[i]+=B.re[i]; im[i]+=B.im[i];
    }
    return this;
  }
}
