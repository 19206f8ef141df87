package lorridex.math;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A dense vector of doubles. The array length is the dimension.
 * Methods named <code>...Equals</code>, <code>reverse</code> and <code>sortWithIndex</code>
 * change this vector; the other arithmetic methods return new vectors.
 */
public class DVector implements Serializable {

  /**
   * The components; its length is the dimension.
   */
  protected double[] v;

  /**
   * Kept fixed so that serialized vectors stay readable.
   */
  static final long serialVersionUID = 4302167413093287554L;

  /**
   * Creates a vector of a given dimension filled with 0's.
   * @param n number of components
   */
  public DVector(int n) {
    v = new double[n];
  }

  /**
   * Creates a vector from its values. A given array is kept, not copied.
   * @param a the components
   */
  public DVector(double... a) {
    // new DVector(1, 2, 3) builds a fresh array. A passed array is shared, so later writes to it
    // show in this vector.
    v = a;
  }

  /**
   * Creates a vector of <code>n</code> components, each set to <code>value</code>.
   * @param n number of components
   * @param value value of every component
   */
  public static DVector createFilledDVector(int n, double value) {
    DVector r = new DVector(n);
    Arrays.fill(r.v, value);
    return r;
  }

  /**
   * Returns component <code>i</code>.
   * @param i index
   */
  public double get(int i) {
    return v[i];
  }

  /**
   * Sets component <code>i</code>.
   * @param i index
   * @param value new value
   */
  public void set(int i, double value) {
    v[i] = value;
  }

  /**
   * Returns the first component.
   */
  public double x() {
    return v[0];
  }

  /**
   * Returns the second component.
   */
  public double y() {
    return v[1];
  }

  /**
   * Returns the dimension of the vector.
   */
  public int getDimension() {
    return v.length;
  }

  /**
   * Returns the internal array, so writes to it change this vector.
   */
  public double[] getArray() {
    return v;
  }

  /**
   * Returns a copy of the internal array.
   */
  public double[] getArrayCopy() {
    return v.clone();
  }

  /**
   * Returns an independent copy of this vector.
   */
  public DVector copy() {
    return new DVector(getArrayCopy());
  }

  /**
   * Returns a new vector of the components <code>i0</code> to <code>i1</code>, both included.
   * @param i0 first index
   * @param i1 last index
   */
  public DVector getDVector(int i0, int i1) {
    // copyOfRange excludes its end, hence i1 + 1. For example, (2, 4) gives 3 components.
    return new DVector(Arrays.copyOfRange(v, i0, i1 + 1));
  }

  /**
   * Writes the components of <code>a</code> into the components <code>i0</code> to
   * <code>i1</code>, both included.
   * @param i0 first index
   * @param i1 last index
   * @param a the values
   */
  public void setDVector(int i0, int i1, DVector a) {
    // Copies i1-i0+1 components from the start of a, which must have at least that many.
    System.arraycopy(a.v, 0, v, i0, i1 - i0 + 1);
  }

  /**
   * Returns the Euclidean norm.
   */
  public double norm() {
    // The dot product with itself; the sum of squares can overflow for very large components.
    return Math.sqrt(times(this));
  }

  /**
   * Returns a new vector, this one multiplied by <code>s</code>.
   * @param s scalar
   */
  public DVector times(double s) {
    // Copies first, so this vector stays unchanged.
    return copy().timesEquals(s);
  }

  /**
   * Returns the scalar product of this vector and <code>a</code>.
   * @param a the other vector
   */
  public double times(DVector a) {
    double sum = 0;
    for (int i = 0; i < v.length; i++) {
      // a must have at least this dimension; any extra components are ignored.
      sum += v[i] * a.v[i];
    }
    return sum;
  }

  /**
   * Multiplies this vector by <code>s</code> in place.
   * @param s scalar
   * @return this vector
   */
  public DVector timesEquals(double s) {
    for (int i = 0; i < v.length; i++) {
      v[i] *= s;
    }
    return this;
  }

  /**
   * Returns a new vector, the sum of this vector and <code>a</code>.
   * @param a the other vector
   */
  public DVector plus(DVector a) {
    DVector r = copy();
    r.plusEquals(a);
    return r;
  }

  /**
   * Adds <code>a</code> to this vector in place.
   * @param a the other vector
   */
  public void plusEquals(DVector a) {
    // a must have at least this dimension; any extra components are ignored.
    for (int i = 0; i < v.length; i++) {
      v[i] += a.v[i];
    }
  }

  /**
   * Returns a new vector, this vector less <code>a</code>.
   * @param a the other vector
   */
  public DVector minus(DVector a) {
    DVector r = copy();
    for (int i = 0; i < v.length; i++) {
      r.v[i] -= a.v[i];
    }
    return r;
  }

  /**
   * Returns a new vector of the element-wise products of this vector and <code>a</code>.
   * @param a the other vector
   */
  public DVector arrayTimes(DVector a) {
    DVector r = copy();
    for (int i = 0; i < v.length; i++) {
      r.v[i] *= a.v[i];
    }
    return r;
  }

  /**
   * Reverses the order of the components in place.
   */
  public void reverse() {
    // For an odd length, the middle component stays where it is.
    for (int i = 0, j = v.length - 1; i < j; i++, j--) {
      double t = v[i];
      v[i] = v[j];
      v[j] = t;
    }
  }

  /**
   * Sorts the components in place in ascending order.
   * @return for each old index <code>i</code>, the new position of the component that was at
   * <code>i</code>
   */
  public int[] sortWithIndex() {
    int n = v.length;
    // Boxed indices, because Arrays.sort takes a comparator only for objects. That sort is stable,
    // so equal values keep their old order.
    Integer[] order = new Integer[n];
    for (int i = 0; i < n; i++) {
      order[i] = i;
    }
    // A copy, because v is overwritten in the loop below.
    double[] old = getArrayCopy();
    // Double.compare puts -0.0 before 0.0 and NaN last.
    Arrays.sort(order, (a, b) -> Double.compare(old[a], old[b]));
    int[] index = new int[n];
    for (int k = 0; k < n; k++) {
      v[k] = old[order[k]];
      // For example, [3, 1, 2] gives order [1, 2, 0], v becomes [1, 2, 3], and index is [2, 0, 1].
      index[order[k]] = k;
    }
    return index;
  }

  /**
   * Returns a square matrix with the components of this vector on its diagonal.
   */
  public Matrix diag() {
    // Starts as zeros, so the entries off the diagonal stay 0.
    Matrix m = new Matrix(v.length, v.length);
    for (int i = 0; i < v.length; i++) {
      m.set(i, i, v[i]);
    }
    return m;
  }
}
