package lorridex.math;

/**
 * Eigenvalues and eigenvectors of a real square matrix, on Jama's decomposition.
 */
public class EigenvalueDecomposition extends Jama.EigenvalueDecomposition {

  /**
   * Kept fixed so that serialized decompositions stay readable.
   */
  static final long serialVersionUID = -1983357315084614720L;

  /**
   * Decomposes a square matrix.
   * @param a the matrix
   */
  public EigenvalueDecomposition(Jama.Matrix a) {
    super(a);
  }

  /**
   * Returns the eigenvectors as the columns of a matrix.
   */
  @Override
  public Matrix getV() {
    // Re-typed on the same array, so callers get a lorridex Matrix.
    return new Matrix(super.getV().getArray());
  }
}
