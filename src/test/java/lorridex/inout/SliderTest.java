/*
 * Checks that a logarithmic Slider maps its integer position onto the model's range in ln x, moves
 * when the model's bounds change, and fires "value" only for user moves.
 */
package lorridex.inout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import lorridex.model.BoundedRealModel;

class SliderTest {

  @Test
  void logScaleFollowsTheModelAndOnlyUserMovesFire() {
    Slider s = new Slider();
    s.setLogarithmic(true);
    BoundedRealModel m = new BoundedRealModel(1, 1, 100);
    s.setModel(m);
    List<Object> fired = new ArrayList<>();
    s.addPropertyChangeListener("value", e -> fired.add(e.getNewValue()));

    // Position 500 of 1000 is halfway in ln between 1 and 100, which gives 10.
    s.slider.setValue(500);
    assertEquals(1, fired.size());
    assertEquals(10.0, (Double) fired.get(0), 1e-9);
    assertEquals(10.0, m.getValue(), 1e-9);

    // With maximum 10000, the value 10 sits a quarter along in ln, so the knob moves to 250;
    // setting a value internally fires nothing.
    m.setMaximum(10000);
    assertEquals(250, s.slider.getValue());
    s.setValueInternally(1000);
    assertEquals(750, s.slider.getValue());
    assertEquals(1, fired.size());

    // Without continuous firing, a drag fires only when adjusting ends; position 500 now means
    // 100.
    s.setFireContinuously(false);
    s.slider.setValueIsAdjusting(true);
    s.slider.setValue(500);
    assertEquals(1, fired.size());
    s.slider.setValueIsAdjusting(false);
    assertEquals(100.0, (Double) fired.get(1), 1e-9);

    s.setFireContinuously(true);
    s.slider.setValueIsAdjusting(true);
    s.slider.setValue(0);
    assertEquals(1.0, (Double) fired.get(2), 1e-9);
  }
}
