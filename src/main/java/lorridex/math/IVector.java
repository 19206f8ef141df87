package lorridex.math;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * A class for working with 1D-vectors of integers.
 */
public class IVector implements Serializable {

  /**
   * The array length is the dimension.
   */
  protected int[] v;

  /**
   * Return serial version identifyer
   */
  static final long serialVersionUID = 2191608094131739176L;

  /**
   * Constructs a 2D integer vector.
   * @param v1 value of first component.
   * @param v2 value of second component
   */
  public IVector(int v1, int v2) {
    v=new int[] {v1,v2};
  }

  /**
   * Constructs a 3D integer vector.
   * @param v1 value of first component.
   * @param v2 value of second component
   * @param v3 value of third component
   */
  public IVector(int v1, int v2, int v3) {
    v=new int[] {v1,v2,v3};
  }

  /**
   * Constructs a 4D integer vector.
   * @param v1 value of first component.
   * @param v2 value of second component
   * @param v3 value of third component
   * @param v4 value of fourth component
   */
  public IVector(int v1, int v2, int v3, int v4) {
    v=new int[] {v1,v2,v3, v4};
  }


  /**
   * Creates a vector of a given dimension filled with 0's.
   * @param n number of components
   */
  public IVector(int n) {
    v = new int[n];
  }

  /**
   * Creates a vector from an ordinary integer array
   * @param v int array
   */
  public IVector(int[] v) {
    // The given array is kept as is, so later writes through either reference show up in both.
    this.v = v;
  }

  /**
   * Returns component <code>i</code>.
   * @param i index
   */
  public int get(int i) {
    return v[i];
  }


  /**
   * Returns the dimension of the vector.
   */
  public int getDimension() {
    return v.length;
  }

    /**
   * Sets a component to a new value.
   * @param i index of component to set
   * @param s new component value
   */
  public void set(int i, int s) {
    v[i]=s;
  }

  /**
   * Creates a vector form a string.
   *
   * @param s string containing all components separated with blanks or ',' or ';'
   * @return created IVector
   */
  public static IVector valueOf(String s) {
    // Brackets, blanks, commas and semicolons all separate tokens, so "[1, 2;3]" gives three
    // components. A string with no tokens gives dimension 0.
    StringTokenizer toc       = new StringTokenizer(s,"[] ,;");
    int dim = toc.countTokens();
    IVector v = new IVector(dim);
    int i=0;
    // i only advances after a successful parse. The first bad token throws
    // IllegalArgumentException and no vector is returned.
    while (i<dim) {
      String temp=toc.nextToken();
      try {
        v.set(i,Integer.parseInt(temp));
        i++;
      } catch (NumberFormatException ex) {
        throw new IllegalArgumentException("wrong format in "+s);
      }
    }
    return v;
  }


  /**
   * Calculate the largest component
   *
   */
  public int max() {
    // For dimension 0 this returns Integer.MIN_VALUE.
    int maxVal = Integer.MIN_VALUE;
    for (int i=0;i<v.length;i++)
      maxVal = Math.max(maxVal, v[i]);
    return maxVal;
  }


  /**
   * Calculate the smallest component
   *
   * @return int
   */
  public int min() {
    // For dimension 0 this returns Integer.MAX_VALUE.
    int minVal = Integer.MAX_VALUE;
    for (int i=0;i<v.length;i++)
      minVal = Math.min(minVal, v[i]);
    return minVal;
  }


  /**
   * Compute a String containing all components in brackets concatenated with ',' as seperator.
   * Example:
   * <p>   [1,2,3]
   *
   */
  @Override
  public String toString() {
    int n=v.length;
    // The last component is appended outside the loop so no trailing comma appears.
    if (n==0) return "[]";
    String result = "[";
    for (int i=0;i<n-1;i++)
      result = result+v[i]+",";
    result = result+v[n-1]+"]";
    return result;
  }

}
