package lorridex.model;

/**
 * Selects the real quantity that is taken from a complex number z.
 * The order of the constants is part of the API, because views index {@link #values()}.
 */
public enum ComplexToRealEnum {
  /** The real part Re z. */
  REAL,
  /** The imaginary part Im z. */
  IMAG,
  /** The absolute value |z|. */
  ABS,
  /** The squared absolute value |z|&sup2;. */
  ABS2,
  /** The phase arg z. */
  PHASE
}
