/*
 * Checks that TextLine, TextSlider and VectorTextField fire "value" with the parsed input when
 * Enter is pressed, and keep their parts in step.
 */
package lorridex.inout;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.model.BoundedRealModel;

class TextControlsTest {

  /**
   * Collects the new value of every "value" property change the component fires.
   */
  static List<Object> listen(java.awt.Component c) {
    List<Object> fired = new ArrayList<>();
    c.addPropertyChangeListener("value", e -> fired.add(e.getNewValue()));
    return fired;
  }

  @Test
  void textLineFiresTheTextOnEnter() {
    TextLine line = new TextLine();
    List<Object> fired = listen(line);
    line.tf.setText("x*x");
    // postActionEvent stands for pressing Enter in the field.
    line.tf.postActionEvent();
    assertEquals(List.of("x*x"), fired);
  }

  @Test
  void textSliderClampsTypedValuesAndFollowsItsSlider() {
    TextSlider ts = new TextSlider();
    ts.setModel(new BoundedRealModel(0, 1, 5));
    List<Object> fired = listen(ts);

    // 7.5 lies above the model's maximum 5, so it is clamped: the field shows 5 and the slider, on
    // a 0..1000 scale, goes to its end.
    ts.textField.tf.setText("7.5");
    ts.textField.tf.postActionEvent();
    assertEquals(List.of(5.0), fired);
    assertEquals(5.0, Double.parseDouble(ts.textField.tf.getText()));
    assertEquals(1000, ts.slider.slider.getValue());

    // 200 of 1000 over 0..5 is 1.0, and the change flows back into the text field.
    ts.slider.slider.setValue(200);
    assertEquals(1.0, (Double) fired.get(1), 1e-12);
    assertEquals(1.0, Double.parseDouble(ts.textField.tf.getText()));
  }

  @Test
  void vectorTextFieldStoresTheTypedComponentAndFires() {
    VectorTextField vtf = new VectorTextField();
    List<Object> fired = listen(vtf);
    // The default VectorTextField has two components, both 0; editing the second fires the whole
    // vector.
    vtf.textfield[1].tf.setText("2.5");
    vtf.textfield[1].tf.postActionEvent();
    assertEquals(1, fired.size());
    assertArrayEquals(new double[] {0, 2.5}, ((DVector) fired.get(0)).getArray());
    assertArrayEquals(new double[] {0, 2.5}, vtf.getValue().getArray());
    // Growing to three components adds a field that takes its own description and unit.
    vtf.setDimension(3);
    vtf.setDescription(2, "z =");
    vtf.setUnit(2, "m");
    assertEquals("z =", vtf.textfield[2].getDescription());
  }
}
