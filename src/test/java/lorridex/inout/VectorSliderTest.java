/*
 * Checks that VectorSlider keeps one slider per component and one shared text field for the active
 * component, and fires the whole vector once per change from either side.
 */
package lorridex.inout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;

class VectorSliderTest {

  @Test
  void slidersAndTheSharedFieldFireTheVector() {
    VectorSlider vs = new VectorSlider();
    List<double[]> fired = new ArrayList<>();
    vs.addPropertyChangeListener("value", e -> fired.add(((DVector) e.getNewValue()).getArray().clone()));

    // On a 0..1000 scale over 0..1, position 700 sets component 2 to 0.7, and the shared field
    // takes that value.
    vs.sliders.get(2).slider.setValue(700);
    assertArrayEquals(new double[] {0.1, 0.2, 0.7, 0.4}, fired.get(0), 1e-12);
    assertEquals(0.7, vs.textField.getValue(), 1e-12);

    vs.textField.tf.setText("0.55");
    vs.textField.tf.postActionEvent();
    assertArrayEquals(new double[] {0.1, 0.2, 0.55, 0.4}, fired.get(1), 1e-12);
    assertEquals(550, vs.sliders.get(2).slider.getValue());
    // Moving slider 2 to 550 from the field fires no second event, so exactly two vectors arrive.
    assertEquals(2, fired.size());

    JSlider first = vs.sliders.get(0).slider;
    // A mouse click and a focus gain on the first slider make it the active, marked one, with its
    // value in the field.
    first.dispatchEvent(new MouseEvent(first, MouseEvent.MOUSE_CLICKED, 0, 0, 3, 3, 1, false));
    for (FocusListener l : first.getFocusListeners())
      l.focusGained(new FocusEvent(first, FocusEvent.FOCUS_GAINED));
    assertEquals(0, vs.getActiveIndex());
    assertEquals(0.1, vs.textField.getValue(), 1e-12);
    assertTrue(vs.sliders.get(0).marked);

    vs.setActiveIndex(3);
    assertEquals(0.4, vs.textField.getValue(), 1e-12);
    // Shrinking to two components pulls the active index from 3 down to the last slider, 1.
    vs.setCount(2);
    assertEquals(1, vs.getActiveIndex());
    assertTrue(vs.sliders.get(1).marked);
  }
}
