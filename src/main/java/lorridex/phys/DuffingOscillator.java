/*
 * Integrates a forced oscillator with a cubic restoring term as a first-order system of position
 * and velocity, using the inherited ODE solving and an optional time-dependent force.
 */
package lorridex.phys;

import java.io.Serializable;

import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.math.ODE;
import lorridex.model.Real1DFunction;

public class DuffingOscillator extends SolveODEFunction implements Serializable {

  protected double mu, nu;  // x'' + lambda*x' + mu*x + nu*x^3 = F(t)
  protected double lambda = 1;
  /**
   * Null means no driving force, and f then uses 0.
   */
  protected Real1DFunction externalForceFunction;

  public double getMu () {
    return mu;
  }
  /**
   * Changing any coefficient restarts the integration.
   */
  public void setMu (double mu) {
    this.mu = mu;
    restart();
  }


  public double getNu () {
    return nu;
  }
  public void setNu (double nu) {
    this.nu = nu;
    restart();
  }

  public double getLambda () {
    return lambda;
  }
  public void setLambda (double lambda) {
    this.lambda = lambda;
    restart();
  }

  public double getX0 () {
    return getInitialValue (0);
  }

  public void setX0 (double x0) {
    setInitialValue (0, x0);
  }

  public double getV0 (){
    return getInitialValue (1);
  }

  public void setV0 (double v0) {
    setInitialValue (1, v0);
  }

  public Real1DFunction getExternalForceFunction () {
    return externalForceFunction;
  }
  public void setExternalForceFunction (Real1DFunction externalForceFunction) {
    this.externalForceFunction = externalForceFunction;
  }

  /**
   * Reads the solver output, where index 0 is the position and index 1 is the velocity.
   */
  public double getX () {
    return getOutputValues (0);
  }

  public double getV () {
    return getOutputValues (1);
  }

    public DuffingOscillator () {
      mu = 1;
      nu = 1;
      setOde (new DuffingODE());
      externalForceFunction = null;
      restart();
    }

class DuffingODE extends ODE {
public DuffingODE () {
  super (new DVector (1, 0), 0);
}
@Override
public DVector f (DVector x, double t) {
  DVector result = new DVector (2);
  double force;
  if (externalForceFunction != null)
    force = externalForceFunction.evaluate (t);
  else
    force = 0;
  double xa, xb;
  xa = x.get (0) ;
  xb = x.get (1) ;
  result.set (0, xb);
  // Acceleration from the equation above with unit mass; e.g. x = 1, v = 0, mu = nu = 1 and no
  // force give -2.
  result.set (1, - lambda * xb - mu*xa - nu*xa*xa*xa + force );
  return result;
}
}

}
