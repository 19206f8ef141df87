package lorridex.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.math.DVector;

/**
 * Parallel buffers of equal capacity that record tuples (x, y1, ..., yn) for a line plot.
 * Buffer 0 holds the x values and each other buffer one line. The points stay in time order:
 * index 0 is the oldest, index getNData()-1 the newest; when the buffers are full, storing a
 * tuple drops the oldest point. Every change fires a {@link TriggerEvent}.
 */
public class DataBuffer implements Serializable {

  static final long serialVersionUID = 1L;

  /** Number of buffers: the x buffer plus one for each line. */
  protected int nBuffer = 2;
  /** Capacity of each buffer. */
  protected int size = 100;
  /** Number of points stored. */
  protected int nData;
  /** The buffers, each of dimension size. */
  protected DVector[] data;

  /**
   * Listeners are not serialized; readObject makes a new, empty support.
   */
  protected transient TriggerSupport trigSup = new TriggerSupport();

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // The stored fields are restored first; only the transient support is made afresh.
    in.defaultReadObject();
    // The listeners are not stored; a read copy starts without any.
    trigSup = new TriggerSupport();
  }

  /**
   * Creates an empty buffer pair (x and one line) of capacity 100.
   */
  public DataBuffer() {
    data = createBuffers(nBuffer, size);
  }

  /**
   * Returns the number of buffers, which is the number of lines plus one.
   */
  public int getNBuffer() {
    return nBuffer;
  }

  /**
   * Sets the number of buffers (lines plus one). The stored points are dropped.
   * @param n the number of buffers
   */
  public void setNBuffer(int n) {
    synchronized (this) {
      nBuffer = n;
      data = createBuffers(nBuffer, size);
      nData = 0;
    }
    // Listeners are told after the lock is released.
    trigger();
  }

  /**
   * Returns the capacity of each buffer.
   */
  public int getSize() {
    return size;
  }

  /**
   * Sets the capacity of each buffer . The newest points that fit are kept.
   * @param n the capacity
   */
  public void setSize(int n) {
    synchronized (this) {
      DVector[] newData = createBuffers(nBuffer, n);
      // Keeps the newest points. For example, 80 points and n = 50 copy indices 30..79 to 0..49.
      // Growing keeps all the points at offset 0.
      int keep = Math.min(nData, n);
      for (int i = 0; i < nBuffer; i++)
        System.arraycopy(data[i].getArray(), nData - keep, newData[i].getArray(), 0, keep);
      data = newData;
      size = n;
      nData = keep;
    }
    trigger();
  }

  /**
   * Empties the buffers.
   */
  public void restart() {
    synchronized (this) {
      // Only the count is reset; the old values stay in the arrays until they are overwritten.
      nData = 0;
    }
    trigger();
  }

  /**
   * Appends one tuple: component i of v goes to buffer i. When the buffers are full, the
   * oldest point is dropped first.
   * @param v the tuple (x, y1, ..., yn), of dimension at least getNBuffer()
   */
  public void storeData(DVector v) {
    synchronized (this) {
      if (nData == size) {
        for (int i = 0; i < nBuffer; i++) {
          double[] a = data[i].getArray();
          // Shifts every buffer left by one, dropping index 0 and freeing index size-1. This costs
          // size-1 copies per store once the buffers are full.
          System.arraycopy(a, 1, a, 0, size - 1);
        }
        nData--;
      }
      for (int i = 0; i < nBuffer; i++)
        data[i].set(nData, v.get(i));
      nData++;
    }
    trigger();
  }

  /**
   * Returns the buffers themselves (not copies); only indices below getNData() hold points.
   */
  public DVector[] getData() {
    return data;
  }

  /**
   * Returns the number of points stored.
   */
  public int getNData() {
    return nData;
  }

  /**
   * Adds a listener that is told after every change.
   * @param l the listener
   */
  public synchronized void addTriggerListener(TriggerListener l) {
    trigSup.addTriggerListener(l);
  }

  /**
   * Removes a listener.
   * @param l the listener
   */
  public synchronized void removeTriggerListener(TriggerListener l) {
    trigSup.removeTriggerListener(l);
  }

  /**
   * Fires a {@link TriggerEvent} with this buffer as source.
   */
  protected void trigger() {
    trigSup.fireTriggerEvent(new TriggerEvent(this));
  }

  private static DVector[] createBuffers(int n, int size) {
    DVector[] d = new DVector[n];
    // New buffers are zero-filled.
    for (int i = 0; i < n; i++) d[i] = new DVector(size);
    return d;
  }
}
