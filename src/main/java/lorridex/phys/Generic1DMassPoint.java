/*
 * Integrates one-dimensional Newtonian motion whose force is a user-given expression evaluated by
 * a parser. The parser's variable list starts with x, v, t and m, which are filled from the ODE
 * state, the time and the mass on each evaluation. Any names after these four are parameters whose
 * values are set separately; the default force -m*g uses one parameter, g = 9.81. The ODE returns
 * the velocity and the force divided by the mass.
 */
package lorridex.phys;

import java.io.Serializable;

import lorridex.func.ParsedFunction;
import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.math.ODE;

/**
 *  1-dimensional motion of a mass point, given by
 *  d\xdd{x} = f (x, \xd{x}, t, m) / m
 *  expression f is given as parsed function.
 */
public class Generic1DMassPoint extends SolveODEFunction  implements Serializable {

  protected double m = 1;

  protected String[] parameterNames;
  protected boolean negativeForce = false;

  protected ParsedFunction parser;

  /**
   * These are the parser's first four variable names, so parameter index i maps to parser variable
   * i+4.
   */
  protected String [] varNames = { "x", "v", "t", "m"};  // there are 4 variables

  public Generic1DMassPoint () {
    parser = new ParsedFunction();
    parser.setFunction (0, "-m*g");
    parser.setParameter (new DVector (9.81));
    // g is the fifth name, which makes it parameter 0.
    parser.setVariableName (new String [] {"x", "v", "t", "m", "g"});
    setOde (new NewtonODE());
    restart();
  }

  public double getMass () {
    return m;
  }

  public void setMass (double m) {
    this.m = m;
    restart();
  }

  public String getFunction () {
    return parser.getFunction (0);
  }

  public void setFunction (String f) {
    parser.setFunction (0, f);
    restart();
  }

  public double getParameter (int i) {
    return parser.getParameter (i);
  }

  public DVector getParameter () {
    return parser.getParameter ();
  }

  public void setParameter (int i, double val) {
    parser.setParameter (i, val);
  }

  public void setParameter (DVector vals) {
    parser.setParameter (vals);
  }

  public String getParameterName (int i) {
    return parser.getVariableName (i+varNames.length);
  }

  public String[] getParameterName () {
    int vl = varNames.length;
    String[] vars = parser.getVariableName();
    // The parameter names are the parser's names after the first four, e.g. {x, v, t, m, g} gives
    // {g}.
    String[] pars = new String [vars.length - vl];
    for (int i = 0; i < pars.length; i++) {
      pars [i] = vars [i+vl];
    }
    return pars;
  }

  public void setParameterName (int i, String name) {
    parser.setVariableName (i+varNames.length, name);
  }

  public void setParameterName (String[] names) {
    int vl = varNames.length;
    int nl = names.length;
    // Rebuilds the whole list as the four fixed names followed by the new ones, e.g. {g, k} gives
    // {x, v, t, m, g, k}.
    String[] vars = new String [vl+nl];
    for (int i = 0; i < vl; i++) {
      vars [i] = varNames [i];
    }
    for (int i = vl; i < vl+nl; i++) {
      vars [i] = names [i-vl];
    }
    parser.setVariableName (vars);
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

  public boolean isNegativeForce () {
    return negativeForce;
  }

  public void setNegativeForce (boolean b) {
    negativeForce = b;
  }

  class NewtonODE extends ODE {
    public NewtonODE () {
      super (new DVector (1, 0), 0);
    }
    @Override
    public DVector f (DVector x, double t) {
      // The input order must match the first four variable names.
      DVector arg = new DVector (x.get(0), x.get(1), t, m);
      parser.setInputVector (arg);
      double force = parser.getOutputValue();
      // negativeForce flips the sign of the expression before it is divided by m.
      if (negativeForce)
        force = -force;

      DVector result = new DVector (2);
      result.set (0, x.get (1));
      result.set (1, force/m);
      return result;
    }
  }

}
