package lorridex.model;

/**
 * An immutable range of indices start:stride:end, the end included when it is reached.
 * The stride may be negative.
 */
public class IndexRange {

  private final int start;
  private final int stride;
  private final int end;

  /**
   * Creates the range start..end with stride 1.
   * @param start first index
   * @param end last index, included
   */
  public IndexRange(int start, int end) {
    this(start, 1, end);
  }

  /**
   * Creates the range start:stride:end.
   * @param start first index
   * @param stride step between indices
   * @param end bound of the last index, included
   */
  public IndexRange(int start, int stride, int end) {
    this.start = start;
    this.stride = stride;
    this.end = end;
  }

  /** Returns the first index. */
  public int getStart() {
    return start;
  }

  /** Returns the step between indices. */
  public int getStride() {
    return stride;
  }

  /** Returns the bound of the last index, included. */
  public int getEnd() {
    return end;
  }

  /** Returns the number of indices in the range. */
  public int getSize() {
    // floorDiv rounds down, so a range that runs against its stride gets size 0. 0:2:5 gives 3
    // indices (0, 2, 4), 5:-1:3 gives 3, and 0:1:-3 gives 0. A stride of 0 throws
    // ArithmeticException.
    return Math.max(0, Math.floorDiv(end - start, stride) + 1);
  }

  /**
   * Returns a new range shifted by <code>offset</code>; this range stays unchanged.
   * @param offset shift of start and end
   */
  public IndexRange add(int offset) {
    // The stride is kept, so the size is unchanged.
    return new IndexRange(start + offset, stride, end + offset);
  }
}
