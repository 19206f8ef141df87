package lorridex.math;

/**
 * Thrown when an adaptive ODE solver's step falls below its limit.
 */
public class StepsizeTooSmallException extends Exception {

  /**
   * A checked exception: callers of a solver that throws it must catch or declare it.
   */
  static final long serialVersionUID = 3417260190243508011L;

  /**
   * @param message what went wrong
   */
  public StepsizeTooSmallException(String message) {
    super(message);
  }
}
