/*
 * Checks CMatrix products, entrywise operations and functions against hand-worked values, and the
 * copying of strided sub-blocks between CMatrix and FastCMatrix through IndexRange.
 */
package lorridex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import lorridex.model.IndexRange;
import org.junit.jupiter.api.Test;

class ComplexMatrixTest {

  static void assertC(double re, double im, Complex z) {
    assertEquals(re, z.real(), 1e-12);
    assertEquals(im, z.imag(), 1e-12);
  }

  @Test
  void algebra() {
    // a = [[1+i, 2], [-i, 3]] and b = [[2, i], [1, 1-i]], given as real and imaginary parts.
    CMatrix a = new CMatrix(new double[][] {{1, 2}, {0, 3}}, new double[][] {{1, 0}, {-1, 0}});
    CMatrix b = new CMatrix(new double[][] {{2, 0}, {1, 1}}, new double[][] {{0, 1}, {0, -1}});
    CMatrix p = a.times(b);
    // Row 0 of a times column 0 of b gives (1+i)2 + 2*1 = 4+2i.
    assertC(4, 2, p.get(0, 0));
    assertC(1, -1, p.get(0, 1));
    assertC(3, -2, p.get(1, 0));
    assertC(4, -3, p.get(1, 1));
    assertC(-1, 1, a.times(Complex.I).get(0, 0));
    // The division is entrywise: 2 / i = -2i.
    assertC(0, -2, a.arrayRightDivide(b).get(0, 1));
    assertC(2, 1, a.plus(b).get(0, 1));
    // Shifting by one row moves a(0,0) to (1,0) and fills row 0 with zeros.
    CMatrix s = a.shift(1, 0);
    assertC(0, 0, s.get(0, 0));
    assertC(1, 1, s.get(1, 0));
    CMatrix e = new CMatrix(1, 2, new Complex(0, Math.PI)).exp();
    assertC(-1, 0, e.get(0, 1));
    assertC(0, 1, new CMatrix(new double[][] {{-1}}).sqrt().get(0, 0));
    double c = Math.cos(1), s1 = Math.sin(1), ch = Math.cosh(1), sh = Math.sinh(1);
    // cos and sin act on each entry: cos(1+i) = cos1 cosh1 - i sin1 sinh1.
    assertC(c * ch, -s1 * sh, new CMatrix(1, 1, new Complex(1, 1)).cos().get(0, 0));
    assertC(s1 * ch, c * sh, new CMatrix(1, 1, new Complex(1, 1)).sin().get(0, 0));
    // timesEquals changes a itself: (1+i)2i = -2+2i.
    a.timesEquals(new Complex(0, 2));
    assertC(-2, 2, a.get(0, 0));
  }

  /**
   * Entry (i,j) holds (10i+j)(1-i), so its real part names its place.
   */
  static CMatrix numbered(int m, int n) {
    CMatrix c = new CMatrix(m, n);
    for (int i = 0; i < m; i++) {
      for (int j = 0; j < n; j++) {
        c.set(i, j, new Complex(10 * i + j, -(10 * i + j)));
      }
    }
    return c;
  }

  @Test
  void subBlocks() {
    CMatrix psi = numbered(4, 6);
    // IndexRange(start, step, end) counts rows 3, 1 and columns 4, 3, 2, so r(0,2) is psi(3,2) and
    // r(1,0) is psi(1,4).
    CMatrix r = psi.getMatrix(new IndexRange(3, -2, 0), new IndexRange(4, -1, 2));
    assertEquals(2, r.getRowDimension());
    assertEquals(3, r.getColumnDimension());
    assertC(32, -32, r.get(0, 2));
    assertC(14, -14, r.get(1, 0));

    IndexRange idy = new IndexRange(0, 2, 2);
    IndexRange idx = new IndexRange(1, 2, 5);
    FastCMatrix a = new FastCMatrix(1, 1);
    FastCMatrix b = new FastCMatrix(1, 1);
    // Both buffers are resized to 2x3 before taking rows 0, 2 by columns 1, 3, 5, and the block
    // one row down and one column left.
    a.resize(idy.getSize(), idx.getSize());
    b.resize(idy.getSize(), idx.getSize());
    a.setMatrix(idy, idx, psi);
    b.setMatrix(idy.add(1), idx.add(-1), psi);
    a.timesEquals(Complex.I).plusEquals(b);
    psi.setSubMatrix(idy, idx, a);
    // (2,3) := i*psi(2,3) + psi(3,2) = i*(23-23i) + (32-32i)
    assertC(55, -9, psi.get(2, 3));
    // Row 1 lies outside rows 0 and 2 and stays as it was.
    assertC(15, -15, psi.get(1, 5));
    assertC(32, -32, psi.get(3, 2));
  }
}
