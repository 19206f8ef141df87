package lorridex.phys;

import lorridex.math.DVector;
import lorridex.math.Matrix;

/**
 *  Coupled linear harmonic oscillator system.
 */
public class CoupledSprings extends GenericCoupledSprings {

  /**
   *  Set the mass matrix. The number of rows and columns has to be equal.
   */
  public void setM (Matrix m) {
    this.m = m;
    adaptSize (m);
  }

  /**
   *  Set the spring constant matrix. The number of rows and columns has to be equal.
   */
  public void setC (Matrix c) {
    this.c = c;
    adaptSize (c);
  }

  /**
   *  Set the friction matrix. The number of rows and columns has to be equal.
   */
  public void setB (Matrix b) {
    this.b = b;
    adaptSize (b);
  }

  // resets the initial values if the dimension changed, otherwise restarts
  protected void adaptSize (Matrix a) {
    // The state holds n positions and n velocities, so an n x n matrix needs 2n initial values
    // (3x3 gives 6); only a size change replaces them.
    if (a.getRowDimension() != getInitialValues().getDimension() / 2) {
      setInitialValues (new DVector (2*a.getRowDimension()));
    } else {
      restartNow();
    }
  }

}
