/*
 * Checks that DataBuffer keeps, for each vector component, a line of the newest values up to its
 * size, drops the oldest, and tells its listeners.
 */
package lorridex.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class DataBufferTest {

  /**
   * Only the first getNData entries of a line are filled, so the copy stops there.
   */
  static double[] line(DataBuffer b, int i) {
    return Arrays.copyOf(b.getData()[i].getArray(), b.getNData());
  }

  @Test
  void storingPastTheSizeDropsTheOldestAndTellsEachTime() {
    DataBuffer b = new DataBuffer();
    b.setNBuffer(3);
    b.setSize(3);
    int[] told = {0};
    b.addTriggerListener(e -> told[0]++);
    // Storing five vectors in a buffer of size 3 leaves the values for k = 3, 4, 5, and each store
    // notifies once.
    for (int k = 1; k <= 5; k++) b.storeData(new DVector(k, 10 * k, -k));
    assertEquals(5, told[0]);
    assertArrayEquals(new double[] {3, 4, 5}, line(b, 0), 0);
    assertArrayEquals(new double[] {30, 40, 50}, line(b, 1), 0);
    assertArrayEquals(new double[] {-3, -4, -5}, line(b, 2), 0);
    // Shrinking to 2 keeps the newest two; setSize and restart add two more notifications between
    // them.
    b.setSize(2);
    assertArrayEquals(new double[] {40, 50}, line(b, 1), 0);
    b.restart();
    assertEquals(0, b.getNData());
    assertEquals(7, told[0]);
  }
}
