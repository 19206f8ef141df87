package lorridex.phys;

import java.io.Serializable;

import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.math.Matrix;
import lorridex.math.ODE;

/**
 *  Coupled linear oscillators of n masses.
 *  Equation of motion: M*\xdd{x} + B*\xd{x} + C*x = f(t), with the mass matrix M, the friction
 *  matrix B and the spring constant matrix C; the external force f is zero here.
 *  The state holds all n positions followed by all n velocities.
 *  Methods for integration the equation of motion are inherited from SolveODEFunction.
 */
public class GenericCoupledSprings extends SolveODEFunction implements Serializable {

  // mass, spring constant and friction matrix, read at each evaluation of the ODE
  protected Matrix m, c, b;

  /**
   *  Two unit masses between two walls, linked by three unit springs, without friction;
   *  the first mass starts displaced by 1.
   */
  public GenericCoupledSprings () {
    // Identity mass matrix. Each mass feels two unit springs (2 on the diagonal) and the middle
    // spring couples them (-1).
    m = new Matrix (new double[][] {{1, 0}, {0, 1}});
    c = new Matrix (new double[][] {{2, -1}, {-1, 2}});
    // B is zero: no friction.
    b = new Matrix (2, 2);
    // State (x1, x2, v1, v2) = (1, 0, 0, 0): the first mass displaced by 1, both at rest.
    setOde (new CoupledSpringsODE (new DVector (1, 0, 0, 0)));
    restart();
  }

  /**
   *  Restarts at once from the initial values.
   */
  public void restartNow () {
    restart();
  }

  /**
   *  The external force on each mass at the time t, or null for none.
   */
  protected DVector getForce (double t) {
    // Null means no external force; f then takes 0 for every mass.
    return null;
  }


/**
 * The state vector is (x, dx/dt); f returns its time derivative, the accelerations solving
 * M*a = f(t) - C*x - B*dx/dt.
 */
class CoupledSpringsODE extends ODE {
public CoupledSpringsODE (DVector x0) {
  super (x0, 0);
}
@Override
public DVector f (DVector x, double t) {
  // n comes from the mass matrix; c and b must be n by n and the state must have length 2n.
  int n = m.getRowDimension();
  DVector force = getForce (t);
  Matrix rhs = new Matrix (n, 1);
  for (int i = 0; i < n; i++) {
    double s = (force != null) ? force.get (i) : 0;
    for (int j = 0; j < n; j++) {
      // x.get(n+j) is the velocity of mass j.
      s -= c.get (i, j) * x.get (j) + b.get (i, j) * x.get (n + j);
    }
    rhs.set (i, 0, s);
  }
  // M must be invertible, or the accelerations are undefined.
  Matrix a = m.solve (rhs);
  DVector result = new DVector (2*n);
  for (int i = 0; i < n; i++) {
    result.set (i, x.get (n + i));
    result.set (n + i, a.get (i, 0));
  }
  return result;
}
}

}
