/*
 * Checks significant-digit formatting in Maths, the parsing of integer vectors, and values of
 * Bessel functions, their zeros and associated Laguerre polynomials.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FunctionsTest {

  @Test
  void formatting() {
    // The second argument counts significant digits; -1234.5 and 1000 switch to E notation, while
    // 0.0123 does not.
    assertEquals("3.14", Maths.toString(3.14159, 3));
    assertEquals("2.346E-9", Maths.toString(0.23456E-8, 4));
    // Rounding 9.996 to three digits carries into a new place and gives 10.0, still three digits.
    assertEquals("10.0", Maths.toString(9.996, 3));
    assertEquals("1.05", Maths.toString(1.05, 3));
    assertEquals("0.012", Maths.toString(0.0123, 2));
    assertEquals("-1.235E3", Maths.toString(-1234.5, 4));
    assertEquals("1.00E3", Maths.toString(1000, 3));
    assertEquals("1.0E6", Maths.toString(1e6, 2));
    // With zero digits the value is rounded to a whole number, here 2.5 up to 3.
    assertEquals("3", Maths.toString(2.5, 0));
    assertEquals("NaN", Maths.toString(Double.NaN, 3));
    assertEquals("Double.NEGATIVE_INFINITY", Maths.toJavaString(Double.NEGATIVE_INFINITY));
  }

  @Test
  void integerVectorParsing() {
    // Commas and semicolons both separate entries; toString writes commas without spaces.
    IVector v = IVector.valueOf("[1, -2;3]");
    assertEquals("[1,-2,3]", v.toString());
    assertEquals(0, IVector.valueOf("[]").getDimension());
    assertThrows(IllegalArgumentException.class, () -> IVector.valueOf("1 x"));
  }

  @Test
  void besselAndLaguerre() {
    assertEquals(0.4400505857449335, Bessel.jn(1, 1), 1e-15);
    // J_-1(x) = -J_1(x), since J_-n = (-1)^n J_n.
    assertEquals(-0.4400505857449335, Bessel.jn(-1, 1), 1e-15);
    assertEquals(2.404825557695773, Bessel.besselJZero(0, 1), 1e-12);
    // besselJZero(n, k) is the k-th positive zero of J_n.
    assertEquals(11.61984117214906, Bessel.besselJZero(2, 3), 1e-12);
    double x = 1.5;
    assertEquals(1, SpecialPolynomials.La(0, 4, x));
    // La(n, a, x) is L_n^(a)(x); for n = 1 it is a + 1 - x, so 2 + 1 - 0.5 = 2.5.
    assertEquals(2.5, SpecialPolynomials.La(1, 2, 0.5), 1e-15);
    assertEquals((x * x - 6 * x + 6) / 2, SpecialPolynomials.La(2, 1, x), 1e-14);
    assertEquals(-x * x * x / 6 + 5 * x * x / 2 - 10 * x + 10, SpecialPolynomials.La(3, 2, x),
        1e-13);
  }
}
