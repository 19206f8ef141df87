package lorridex.phys;

import java.io.Serializable;

import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.math.ODE;
import lorridex.model.Real1DFunction;

/**
 *  Driven damped harmonic oscillator.
 *  Equation of motion: m*\xdd{x} + b*\xd{x} + c*x = F(t) - m*g.
 *  Methods for integration the equation of motion are inherited from SolveODEFunction.
 */
public class DrivenSpring extends SolveODEFunction implements Serializable {

  protected double m = 1, c = 1, b = 0;
  protected double g = 0;
  protected Real1DFunction externalForceFunction;

  public DrivenSpring () {
    setOde (new DrivenSpringODE());
    externalForceFunction = null;
    restart();
  }

  public double getM () {
    return m;
  }

  public void setM (double m) {
    this.m = m;
    restart();
  }


  public double getC () {
    return c;
  }

  public void setC (double c) {
    this.c = c;
    restart();
  }

  public double getB () {
    return b;
  }

  public void setB (double b) {
    this.b = b;
    restart();
  }

  public double getG () {
    return g;
  }

  public void setG (double g) {
    this.g = g;
    restart();
  }

  /**
   *  Get the initial x value.
   */
  public double getX0 () {
    return getInitialValue (0);
  }

  /**
   *  Set the initial x value.
   */
  public void setX0 (double x0) {
    setInitialValue (0, x0);
  }

  /**
   *  Get the initial /xd{x} value.
   */
  public double getV0 (){
    return getInitialValue (1);
  }

  /**
   *  Set the initial /xd{x} value.
   */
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
 * The state vector is (x, dx/dt), starting at (1, 0) at t = 0; f returns its time derivative.
 */
class DrivenSpringODE extends ODE {
public DrivenSpringODE () {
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
  result.set (0, x.get (1));
  // Dividing by m requires m != 0. With the defaults m = c = 1, b = g = 0 and no force this is x''
  // = -x, an oscillation of period 2*pi.
  result.set (1, force/m - g - c/m * x.get (0) - b/m * x.get (1));
  return result;
}
}

}
