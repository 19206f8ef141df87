package lorridex.func;

import java.io.Serializable;
import java.util.Arrays;

import lorridex.math.DVector;
import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * A real function given by typed formulas over one list of variable names: the names of the
 * input components come first, then the names of the parameters. Name k stands for input k if
 * k is below the input dimension, otherwise for parameter k minus the input dimension.
 * A formula is parsed only when it is evaluated, so names and formula may be set in any order.
 */
public class ParsedFunction implements Serializable {

  /**
   * The parsed expression is transient, so after deserialization it is null and gets built again
   * on the next evaluation.
   */
  static final long serialVersionUID = 1L;

  /** The formulas; formula 0 gives the output value. */
  protected String[] function = new String[0];
  /** Names of the inputs, then of the parameters. */
  protected String[] variableName = new String[0];
  protected DVector parameter = new DVector(0);
  protected DVector input = new DVector(0);

  /** Formula 0 parsed for the current names; null until it is next evaluated. */
  protected transient Expression expression;

  /**
   * Creates a function without formulas, names and parameters.
   */
  public ParsedFunction() {
  }

  /**
   * Returns formula <code>i</code>.
   * @param i index
   */
  public String getFunction(int i) {
    return function[i];
  }

  /**
   * Sets formula <code>i</code>, for example "-m*g".
   * @param i index
   * @param expr the formula
   */
  public void setFunction(int i, String expr) {
    // Growing fills the new slots with null; only formula 0 is ever evaluated.
    if (i >= function.length) function = Arrays.copyOf(function, i + 1);
    function[i] = expr;
    // The cached expression may belong to the old formula, so it is dropped and rebuilt on the
    // next evaluation.
    expression = null;
  }

  /**
   * Returns the parameter values.
   */
  public DVector getParameter() {
    return parameter;
  }

  /**
   * Sets the parameter values.
   * @param values the values, in the order of the parameter names
   */
  public void setParameter(DVector values) {
    parameter = values;
  }

  /**
   * Returns parameter <code>i</code>.
   * @param i index
   */
  public double getParameter(int i) {
    return parameter.get(i);
  }

  /**
   * Sets parameter <code>i</code>.
   * @param i index
   * @param v value
   */
  public void setParameter(int i, double v) {
    // Writes into the vector last given to setParameter, which the caller may still hold.
    parameter.set(i, v);
  }

  /**
   * Returns all variable names: those of the inputs, then those of the parameters.
   */
  public String[] getVariableName() {
    return variableName;
  }

  /**
   * Sets all variable names: those of the inputs, then those of the parameters.
   * @param names the names
   */
  public void setVariableName(String[] names) {
    variableName = names;
    expression = null;
  }

  /**
   * Returns variable name <code>i</code>.
   * @param i index
   */
  public String getVariableName(int i) {
    return variableName[i];
  }

  /**
   * Sets variable name <code>i</code>; the list grows if i is past its end.
   * @param i index
   * @param name the name
   */
  public void setVariableName(int i, String name) {
    // Gaps left by growing stay null and are skipped when the expression is built and filled.
    if (i >= variableName.length) variableName = Arrays.copyOf(variableName, i + 1);
    variableName[i] = name;
    expression = null;
  }

  /**
   * Sets the input values, bound to the first variable names.
   * @param in the input
   */
  public void setInputVector(DVector in) {
    input = in;
  }

  /**
   * Returns formula 0 evaluated at the current input and parameters. A name without a value
   * may appear in the list, but not in the formula.
   */
  public double getOutputValue() {
    // Builds the expression only when a formula or a name has changed since the last evaluation.
    Expression e = expression;
    if (e == null) {
      ExpressionBuilder b = new ExpressionBuilder(function[0]);
      for (int k = 0; k < variableName.length; k++) {
        // Only declared names may appear in the formula; building fails on any other name.
        if (variableName[k] != null) b.variable(variableName[k]);
      }
      e = b.build();
      expression = e;
    }
    // With names {x, v, m, g}, a two-component input and parameters (9.8, 2): x and v take inputs
    // 0 and 1, m takes parameter 0 and g parameter 1.
    int nIn = input.getDimension();
    for (int k = 0; k < variableName.length; k++) {
      if (variableName[k] == null) continue;
      if (k < nIn) {
        e.setVariable(variableName[k], input.get(k));
      } else if (k - nIn < parameter.getDimension()) {
        e.setVariable(variableName[k], parameter.get(k - nIn));
      }
    }
    return e.evaluate();
  }
}
