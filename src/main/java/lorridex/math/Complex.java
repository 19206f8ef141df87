package lorridex.math;

import java.io.Serializable;

/**
 * An immutable complex number. The elementary functions are static methods.
 */
public class Complex implements Serializable {

  /**
   * The imaginary unit.
   */
  public static final Complex I = new Complex(0, 1);

  /**
   * Kept fixed so that serialized numbers stay readable.
   */
  static final long serialVersionUID = -6713048212371854201L;

  private final double re;
  private final double im;

  /**
   * Creates the complex number <code>re + i im</code>.
   * @param re real part
   * @param im imaginary part
   */
  public Complex(double re, double im) {
    this.re = re;
    this.im = im;
  }

  /**
   * Creates a real number as a complex one.
   * @param re real part
   */
  public Complex(double re) {
    this(re, 0);
  }

  /**
   * Creates <code>r e^(i phi)</code>.
   * @param r modulus
   * @param phi argument
   */
  public static Complex createFromPolar(double r, double phi) {
    return new Complex(r * Math.cos(phi), r * Math.sin(phi));
  }

  /**
   * Returns the real part.
   */
  public double real() {
    return re;
  }

  /**
   * Returns the imaginary part.
   */
  public double imag() {
    return im;
  }

  /**
   * Returns the product of this number and <code>c</code>.
   * @param c factor
   */
  public Complex times(Complex c) {
    // (a+bi)(c+di) = (ac-bd) + (ad+bc)i, so I.times(I) gives -1+0i.
    return new Complex(re * c.re - im * c.im, re * c.im + im * c.re);
  }

  /**
   * Returns the product of this number and <code>s</code>.
   * @param s real factor
   */
  public Complex times(double s) {
    return new Complex(re * s, im * s);
  }

  /**
   * Returns the sum of this number and <code>c</code>.
   * @param c summand
   */
  public Complex plus(Complex c) {
    return new Complex(re + c.re, im + c.im);
  }

  /**
   * Returns <code>a + z</code>.
   * @param a real summand
   * @param z complex summand
   */
  public static Complex plus(double a, Complex z) {
    return new Complex(a + z.re, z.im);
  }

  /**
   * Returns <code>a / z</code>.
   * @param a real numerator
   * @param z complex denominator
   */
  public static Complex over(double a, Complex z) {
    // a/z = a conj(z)/|z|^2. For example, 1/(2i) gives d = 4 and the result -0.5i. A zero z makes
    // d = 0, and the parts become NaN or infinite.
    double d = z.re * z.re + z.im * z.im;
    return new Complex(a * z.re / d, -a * z.im / d);
  }

  /**
   * Returns the modulus of <code>z</code>.
   * @param z the number
   */
  public static double abs(Complex z) {
    // hypot does not square the parts directly, so very large or very small parts do not overflow
    // or underflow.
    return Math.hypot(z.re, z.im);
  }

  /**
   * Returns the argument of <code>z</code> in (-pi, pi].
   * @param z the number
   */
  public static double argument(Complex z) {
    return Math.atan2(z.im, z.re);
  }

  /**
   * Returns <code>e^z</code>.
   * @param z exponent
   */
  public static Complex exp(Complex z) {
    // e^(a+ib) = e^a (cos b + i sin b).
    return createFromPolar(Math.exp(z.re), z.im);
  }

  /**
   * Returns the principal square root of <code>z</code>.
   * @param z the number
   */
  public static Complex sqrt(Complex z) {
    // Halving the argument gives the root with a non-negative real part. sqrt(-4) gives 2i, with a
    // real part of about 1e-16 left by cos(pi/2).
    return createFromPolar(Math.sqrt(abs(z)), argument(z) / 2);
  }

  /**
   * Returns the cosine of <code>z</code>.
   * @param z the number
   */
  public static Complex cos(Complex z) {
    // cos(a+ib) = cos a cosh b - i sin a sinh b.
    return new Complex(Math.cos(z.re) * Math.cosh(z.im), -Math.sin(z.re) * Math.sinh(z.im));
  }

  /**
   * Returns the sine of <code>z</code>.
   * @param z the number
   */
  public static Complex sin(Complex z) {
    // sin(a+ib) = sin a cosh b + i cos a sinh b.
    return new Complex(Math.sin(z.re) * Math.cosh(z.im), Math.cos(z.re) * Math.sinh(z.im));
  }

  /**
   * Returns the number as "re+im i" with full precision.
   */
  @Override
  public String toString() {
    // A negative imaginary part prints its own minus sign, so "+" is added only otherwise, as in
    // "1.0-2.0i".
    return re + (im < 0 ? "" : "+") + im + "i";
  }

  /**
   * Returns the number as "re+im i" with <code>prec</code> significant digits.
   * @param prec number of significant digits
   */
  public String toString(int prec) {
    return Maths.toString(re, prec) + (im < 0 ? "" : "+") + Maths.toString(im, prec) + "i";
  }
}
