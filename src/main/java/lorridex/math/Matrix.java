package lorridex.math;

/**
 * A dense real matrix on Jama's, whose results are re-typed as lorridex matrices.
 * Adds access to columns as {@link DVector}s.
 */
public class Matrix extends Jama.Matrix {

  /**
   * Kept fixed so that serialized matrices stay readable.
   */
  static final long serialVersionUID = 6320584921406519362L;

  /**
   * Creates an m x n matrix of zeros.
   * @param m number of rows
   * @param n number of columns
   */
  public Matrix(int m, int n) {
    super(m, n);
  }

  /**
   * Creates a matrix on a two-dimensional array, which is kept, not copied.
   * @param a the rows
   */
  public Matrix(double[][] a) {
    super(a);
  }

  /**
   * Creates a matrix with m rows from column-packed values.
   * @param vals the values, column by column
   * @param m number of rows
   */
  public Matrix(double[] vals, int m) {
    // For example, vals {1, 2, 3, 4} with m = 2 give the rows [1, 3] and [2, 4].
    super(vals, m);
  }

  /**
   * Re-types a Jama result without copying its array.
   */
  private static Matrix wrap(Jama.Matrix x) {
    // The result shares the array, so writes to either matrix show in both.
    return new Matrix(x.getArray());
  }

  /**
   * The covariant return type spares callers a cast to Matrix.
   */
  @Override
  public Matrix times(Jama.Matrix b) {
    return wrap(super.times(b));
  }

  @Override
  public Matrix transpose() {
    return wrap(super.transpose());
  }

  @Override
  public Matrix solve(Jama.Matrix b) {
    return wrap(super.solve(b));
  }

  @Override
  public EigenvalueDecomposition eig() {
    // Computed again from the current entries on every call.
    return new EigenvalueDecomposition(this);
  }

  /**
   * Returns a copy of column <code>j</code>.
   * @param j column index
   */
  public DVector getColumnVector(int j) {
    // One component per row.
    DVector col = new DVector(getRowDimension());
    for (int i = 0; i < col.getDimension(); i++) {
      col.set(i, get(i, j));
    }
    return col;
  }

  /**
   * Writes <code>col</code> into column <code>j</code>.
   * @param j column index
   * @param col the values
   */
  public void setColumnVector(int j, DVector col) {
    // Writes only as many rows as col has components.
    for (int i = 0; i < col.getDimension(); i++) {
      set(i, j, col.get(i));
    }
  }
}
