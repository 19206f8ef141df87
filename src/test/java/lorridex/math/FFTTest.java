/*
 * Checks FFT on an eight-sample signal whose spectrum is known exactly, the Fourier coefficients
 * derived from it, and that a length of 6 is refused.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class FFTTest {

  /** 1 + 2 cos(2 pi n/8) + 3 sin(2 pi 3n/8), n = 0..7 */
  static CVector signal() {
    double[] s = new double[8];
    for (int n = 0; n < 8; n++) {
      s[n] = 1 + 2 * Math.cos(2 * Math.PI * n / 8) + 3 * Math.sin(2 * Math.PI * 3 * n / 8);
    }
    return new CVector(s);
  }

  @Test
  void transformsAndCoefficients() {
    // With X_k = sum x_n e^(-2 pi i k n/8), the constant gives X0 = 8, the cosine gives 8 at k = 1
    // and 7, and the sine gives -12i and 12i at k = 3 and 5.
    double[] re = {8, 8, 0, 0, 0, 0, 0, 8};
    double[] im = {0, 0, 0, -12, 0, 12, 0, 0};
    CVector z = signal();
    CVector fast = FFT.transform(z);
    CVector simple = FFT.simpleTransform(signal());
    // z is checked too, so transform also leaves the result in z itself.
    for (CVector x : new CVector[] {fast, simple, z}) {
      assertArrayEquals(re, x.getReal().getArray(), 1e-12);
      assertArrayEquals(im, x.getImag().getArray(), 1e-12);
    }
    // The constant comes back as 2, twice its value 1; the sine at k = 3 shows a phase of -pi/2.
    assertArrayEquals(new double[] {2, 2, 0, 0, 0}, FFT.getCosineCoeffs(fast).getArray(), 1e-12);
    assertArrayEquals(new double[] {0, 0, 0, 3, 0}, FFT.getSineCoeffs(fast).getArray(), 1e-12);
    assertArrayEquals(new double[] {2, 2, 0, 3, 0},
        FFT.getSpectralAmplitudes(simple).getArray(), 1e-12);
    DVector phases = FFT.getSpectralPhases(fast);
    assertEquals(0, phases.get(1), 1e-12);
    assertEquals(-Math.PI / 2, phases.get(3), 1e-12);
    assertThrows(IllegalArgumentException.class, () -> FFT.transform(new CVector(6)));
  }
}
