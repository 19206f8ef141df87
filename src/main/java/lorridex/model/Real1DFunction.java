package lorridex.model;

/**
 * A real function of one real variable, for example an external force F(t) over time.
 */
public interface Real1DFunction {

  /**
   * Returns the value of the function at t.
   * @param t the argument, for example the time
   */
  double evaluate(double t);
}
