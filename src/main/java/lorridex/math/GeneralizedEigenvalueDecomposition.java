package lorridex.math;

/**
 * Calculates the generalized eigenvalues and eigenvectors Phi of a real generalized eigenvalue problem
 * <p> K * Phi = M * Phi * D
 * <p> by transforming to a standard eigenvalue problem
 * <p> B * V = V * D .
 * <p> The matrices K and M must be symmetric.
 * <p> Furthermore M must be positive definite.
 * The matrix Phi solves
 * <p> Phi^T * M * Phi = I
 * and
 * <p> Phi^-1 * K * Phi = D
 *
 */

public class GeneralizedEigenvalueDecomposition {

  /**
   * Matrix storing the eigenvectors in its columns.
   *
   */
  protected  Matrix Phi;

  /**
   * Vector with the eigenvalues
   *
   */

  protected DVector d;


  public GeneralizedEigenvalueDecomposition (Matrix K, Matrix M) {
    // T = M^(-1/2) is symmetric, so B = T*K*T stays symmetric. Phi = T*V then gives Phi^T*M*Phi =
    // V^T*V = I.
    Matrix T = invSqrt(M);
    Matrix B = T.times(K.times(T));
    EigenvalueDecomposition eig=B.eig();
    Matrix V = eig.getV();
    Phi = T.times(V);
    d = new DVector(eig.getRealEigenvalues());
    sortEigenvalues();
  }

  /**
   * Returns the matrix of the eigenvectors Phi
   *
   */

  public Matrix getPhi() {
    return Phi;
  }

  /**
   * Returns a vector containing the eigenvalues.
   *
   */

  public DVector getEigenvalues() {
    return d;
  }

  /**
   * Returns a diagonal matrix containing the eigenvalues in its diagonal elements.
   *
   */

  public Matrix getD() {
    return d.diag();
  }



  /**
   * Transforms eigenvalue problem to standard form:
   * Output is 1/ sqrt(A),  where A is a symmetric pos. definite matrix.
   */
  protected Matrix invSqrt(Matrix A) {
    EigenvalueDecomposition EigA = A.eig();
    Matrix V = EigA.getV();
    double[] dd= EigA.getRealEigenvalues();
    for (int i=0; i<dd.length; i++) {
      // Every eigenvalue of M must be positive. A zero gives infinity and a negative one gives
      // NaN.
      dd[i] = 1/Math.sqrt(dd[i]);
    }
    DVector d = new DVector(dd);
    Matrix D =d.diag();
    Matrix T = V.times( D.times(V.transpose()) );
    return T;
  }


  /**
   * Sort eigenvalues in ascending order.
   */

  protected void sortEigenvalues() {
    // Columns of Phi are reordered to follow the new order of the eigenvalues.
    int[] index = d.sortWithIndex();
    int dim=index.length;
    Matrix PhiNew = new Matrix(dim, dim);
    DVector col;
    for (int i=0;i<dim;i++) {
      col = Phi.getColumnVector(i);
      // Old column i moves to position index[i], so each eigenvector stays paired with its
      // eigenvalue.
      PhiNew.setColumnVector(index[i], col);
    }
    Phi = PhiNew;
  }

}
