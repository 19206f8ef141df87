/*
 * Renders each field view into an image through Painted and checks pixel colours at world points.
 * The views covered are grid views over a small hand-made grid, the complex view for each part
 * shown, an image view in Jet colours, the arrows of a vector field, a data buffer's line and a
 * label. A last test checks that a view read back through Java serialization tells a new listener
 * at once.
 */
package lorridex.views;

import static java.awt.Color.BLACK;
import static java.awt.Color.CYAN;
import static java.awt.Color.GREEN;
import static java.awt.Color.WHITE;
import static java.awt.Color.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import lorridex.math.DVector;
import lorridex.model.ComplexGridWithBoundary;
import lorridex.model.ComplexToRealEnum;
import lorridex.model.DataBuffer;
import lorridex.phys.ConstantVectorField;

class FieldViewsTest
{
  /** A grid [row y][column x] with a boundary band of bw cells, over the world box 0..1. */
  private static final class Grid implements ComplexGridWithBoundary
  {
    final double[][] re, im;
    final int bw;

    Grid(int bw, double[][] re, double[][] im)
    {
      this.bw = bw; this.re = re; this.im = im;
    }

    public double[][] getGrid() { return re; }
    public double[][] getGridReal() { return re; }
    public double[][] getGridImag() { return im; }
    public int getGridSizeX() { return re[0].length; }
    public int getGridSizeY() { return re.length; }
    public int getBoundaryWidthX() { return bw; }
    public int getBoundaryWidthY() { return bw; }
    public DVector getMinWorld() { return new DVector(0, 0); }
    public DVector getMaxWorld() { return new DVector(1, 1); }
  }

  @Test
  void gridViewColoursTheInnerCellsWithRowsGoingUp()
  {
    double t = 1 / 3.0;
    Grid grid = new Grid(1, new double[][] {{0, 0, 0, 0}, {0, -t, t, 0}, {0, -1, 0.68, 0}, {0, 0, 0, 0}}, null);
    GridView g = new GridView();
    g.setModel(grid);
    Painted p = new Painted(0, 0, 1, 1, g);
    // Only the inner 2 x 2 of the 4 x 4 grid fills the box, with row 1 at the bottom. (0.05, 0.05)
    // reads re[1][1] = -1/3, (0.95, 0.45) reads re[1][2] = 1/3, (0.05, 0.95) reads re[2][1] = -1
    // and (0.55, 0.55) reads re[2][2] = 0.68.
    assertEquals(CYAN, p.at(0.05, 0.05));
    assertEquals(new Color(255, 255, 5), p.at(0.95, 0.45));
    assertEquals(BLACK, p.at(0.05, 0.95));
    assertEquals(Color.RED, p.at(0.55, 0.55));
    // After a cell is changed in place, the model is set again and repainted, and the cell then
    // shows the colour of 1/3.
    grid.re[2][1] = t;
    g.setModel(grid);
    p.paint();
    assertEquals(new Color(255, 255, 5), p.at(0.05, 0.95));
    // after layout: a grid of another size, then showing the boundary
    g.setModel(new Grid(0, new double[][] {{-1, t, -1}}, null));
    p.paint();
    assertEquals(new Color(255, 255, 5), p.at(0.5, 0.5));
    assertEquals(BLACK, p.at(0.85, 0.5));
    g.setModel(grid);
    // With the boundary shown, all 4 x 4 cells fill the box, so (0.3, 0.7) is column 1, row 2, the
    // cell set to 1/3.
    g.setShowBoundary(true);
    p.paint();
    assertEquals(new Color(255, 255, 5), p.at(0.3, 0.7));
  }

  @Test
  void complexGridViewShowsThePartOfItsType()
  {
    ComplexGridView g = new ComplexGridView();
    // 0.6 + 0.8i has absolute value 1 and the second cell is 0; the limits are set to -2 and 2.
    g.setModel(new Grid(0, new double[][] {{0.6, 0}}, new double[][] {{0.8, 0}}));
    g.setMinVal(-2);
    g.setMaxVal(2);
    Painted p = new Painted(0, 0, 1, 1, g);
    assertEquals(new Color(255, 255, 29), p.at(0.25, 0.5));
    assertEquals(WHITE, p.at(0.75, 0.5));
    g.setType(ComplexToRealEnum.ABS);
    p.paint();
    assertEquals(WHITE, p.at(0.25, 0.5));
    assertEquals(BLACK, p.at(0.75, 0.5));
    g.setTypeFromInt(1);
    p.paint();
    assertEquals(new Color(255, 207, 0), p.at(0.25, 0.5));
    assertEquals(WHITE, p.at(0.75, 0.5));
  }

  @Test
  void imageViewSamplesItsFieldAtEveryPixelInJetColours()
  {
    ImageView v = new ImageView();
    v.setColors(new JetColorTable());
    v.setModel((x, y) -> y);
    Painted p = new Painted(-1, -1, 1, 1, v);
    // y runs from -1 to 1, so the top row takes the high end of the table; after the sign flip
    // below it takes the low end.
    assertEquals(new Color(131, 0, 0), p.at(0.3, 1));
    assertEquals(new Color(255, 131, 0), p.at(-0.7, 0.5));
    assertEquals(new Color(0, 128, 255), p.at(0.7, -0.5));
    v.setModel((x, y) -> -y);
    p.paint();
    assertEquals(new Color(0, 0, 128), p.at(0.3, 1));
  }

  @Test
  void vectorFieldViewDrawsScaledArrowsAndLeavesTheFieldAlone()
  {
    ConstantVectorField field = new ConstantVectorField();
    VectorFieldView v = new VectorFieldView();
    // The listener sets the model again on every field change, so each setValue reaches the view.
    field.addTriggerListener(e -> v.setModel(field));
    field.setValue(new DVector(0.2, 0));
    v.setVectorScale(2);
    Painted p = new Painted(-1, -1, 1, 1, v);
    p.paint();
    // Scaling the arrows by 2 must not change the field's own value.
    assertEquals(0.2, field.getValue().x());
    assertTrue(p.near(BLACK, 0.2, 0));
    assertTrue(p.near(BLACK, 0.675, 0.475));
    assertFalse(p.near(BLACK, 0.2, 0.2));
    field.setValue(new DVector(0, 0.2));
    p.paint();
    assertTrue(p.near(BLACK, 0, 0.2));
    assertFalse(p.near(BLACK, 0.2, 0));
  }

  @Test
  void dataBufferViewDrawsTheStoredPointsAsALine()
  {
    DataBuffer data = new DataBuffer();
    DataBufferView v = new DataBufferView();
    data.addTriggerListener(e -> v.setModel(data));
    Painted p = new Painted(-1, -1, 1, 1, v);
    data.storeData(new DVector(-0.8, -0.8));
    data.storeData(new DVector(0.8, 0.8));
    p.paint();
    assertTrue(p.near(GREEN, 0, 0));
    assertFalse(p.near(GREEN, 0.8, 0));
    // The third point adds a segment down x = 0.8 through (0.8, 0).
    data.storeData(new DVector(0.8, -0.8));
    p.paint();
    assertTrue(p.near(GREEN, 0.8, 0));
    assertEquals(WHITE, p.at(-0.5, 0.5));
  }

  @Test
  void labelViewWritesTheValuesInTheirSlotsAtThePosition()
  {
    LabelView v = new LabelView();
    v.setBackgroundColor(YELLOW);
    v.setValues(new DVector(1.5, -2));
    Painted p = new Painted(0, 0, 1, 1, v);
    assertTrue(p.count(BLACK, 0.1, 0.8, 0.5, 1) > 0);
    assertTrue(p.count(BLACK, 0.5, 0.8, 0.9, 1) > 0);
    assertTrue(p.count(YELLOW, 0, 0.5, 1, 1) > 0);
    assertEquals(0, p.count(YELLOW, 0, 0, 1, 0.5));
    // Position 1 with a single value moves the text to the bottom middle and leaves no yellow in
    // the top half; after restart, text appears in the bottom-left corner.
    v.setPosition(1);
    v.setValue(7);
    p.paint();
    assertEquals(0, p.count(YELLOW, 0, 0.5, 1, 1));
    assertTrue(p.count(BLACK, 0.35, 0, 0.65, 0.2) > 0);
    assertEquals(0, p.count(BLACK, 0, 0, 0.3, 1));
    v.restart();
    p.paint();
    assertTrue(p.count(BLACK, 0, 0, 0.3, 0.2) > 0);
  }

  @Test
  void aReadCopyOfAViewTellsNewListeners() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(new LabelView());
    }
    // The copy is rebuilt from bytes, and adding a listener to it must fire that listener once,
    // immediately.
    View copy = (View) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    int[] told = {0};
    copy.addTriggerListener(e -> told[0]++);
    assertEquals(1, told[0]);
  }
}
