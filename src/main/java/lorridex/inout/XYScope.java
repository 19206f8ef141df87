package lorridex.inout;

import java.awt.Color;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.math.DVector;
import lorridex.model.DataBuffer;
import lorridex.views.DataBufferView;

/**
 * This is a simple monitor which displays data given in a dimension-2 vector
 * (x-y diagram).
 * @see lorridex.views.DataBufferView
 */

public class XYScope extends ControlledLayeredScreen {

  protected DataBuffer data;
  protected DataBufferView dataView;

  /**
   * The constructor.
   */
  public XYScope() {
    setScreenBackground(Color.BLACK);
    setBordered(true);
    // Must run before the next two lines, because createGUI creates dataView and data.
    createGUI();
    dataView.setShowMarker(false);
    // Whenever the buffer signals a change, the view is bound to it again.
    data.addTriggerListener(new TriggerListener() {
      public void sourceChanged(TriggerEvent evt) {
        data1SourceChanged(evt);
      }
    });
  }

  /**
   * Returns the number of displayed lines.
   */
  public int getNLines() { return data.getNBuffer() - 1; }
  /**
   * Sets the number of displayed lines.
   */
  public void setNLines(int nLines) { data.setNBuffer(nLines + 1); }
  /**
   * Returns the number of displayed points for each line.
   */
  public int getBufferSize() { return data.getSize(); }
  /**
   * Sets the number of displayed points for each line.
   */
  public void setBufferSize(int bufferSize) { data.setSize(bufferSize); }
  /**
   * Returns whether the line is displayed as series of dots.
   */
  public boolean isDotted() { return dataView.isDotted(); }
  /**
   * Defines whether the line has to be displayed as series of dots.
   */
  public void setDotted(boolean dotted) { dataView.setDotted(dotted); }
  /**
   * Returns the dot size of the view.
   */
  public int getDotSize() { return dataView.getDotSize(); }
  /**
   * Defines the dot size of the view.
   */
  public void setDotSize(int dotSize) { dataView.setDotSize(dotSize); }
  /**
   * Returns whether the given line is displayed.
   */
  public boolean getLineActive(int index) { return dataView.getLineActive(index); }
  /**
   * Returns whether the single lines are displayed.
   */
  public boolean[] getLineActive() { return dataView.getLineActive(); }
  /**
   * Defines whether the given line has to be displayed.
   */
  public void setLineActive(int index, boolean lineActive) { dataView.setLineActive(index, lineActive); }
  /**
   * Defines whether the single lines have to be displayed.
   */
  public void setLineActive(boolean[] lineActive) { dataView.setLineActive(lineActive); }
  /**
   * Returns the width of the single lines.
   */
  public float[] getLineWidths() { return dataView.getLineWidths(); }
  /**
   * Defines the width of the single lines.
   */
  public void setLineWidths(float[] lw) { dataView.setLineWidths(lw); }
  /**
   * Returns whether the marker is shown.
   */
  public boolean isShowMarker() { return dataView.isShowMarker(); }
  /**
   * Defines whether the marker is shown.
   */
  public void setShowMarker(boolean showMarker) { dataView.setShowMarker(showMarker); }
  /**
   * Returns the color of the given line.
   */
  public Color getLineColor(int index) { return dataView.getLineColor(index); }
  /**
   * Returns the color for each line
   * @return An array of <b>Color</b> objects
   */
  public Color[] getLineColor() { return dataView.getLineColor(); }
  /**
   * Defines the color of the given line.
   */
  public void setLineColor(int index, Color lineColor) { dataView.setLineColor(index, lineColor); }
  /**
   * Defines the color for each line.
   * @param lineColor An array of <b>Color</b> objects
   */
  public void setLineColor(Color[] lineColor) { dataView.setLineColor(lineColor); }
  /**
   * Clears the lines.
   */
  public void restart() { data.restart(); }
  /**
   * Displays new data by storing the given <b>DVector</b> in the data buffer.
   */
  public void setInputVector(DVector v) {
    data.storeData(v);
  }
  /**
   * Returns the values stored in the data with index i.
   * @param i Index of the stored data
   */
  public double[] getValues(int i) {
    // The range is limited by getNData() rather than by getBufferSize(); i selects one of the
    // stored buffers.
    return data.getData()[i].getDVector(0, data.getNData() - 1).getArray();
  }

  /**
   * Creates the visual components and connects them
   * with the data
   */
  protected void createGUI() {
    setScaleY(true);
    // create new DataBuffer
    data = new DataBuffer();
    // setBufferSize delegates to data, so it has to follow the creation of the buffer.
    setBufferSize(1024);
    // create new DataBuffer view
    dataView = new DataBufferView();
    // The view is bound to the buffer before it is added to the screen.
    dataView.setModel(data);
    screen.addView(dataView);
  }

  protected void data1SourceChanged(TriggerEvent evt) {
    dataView.setModel(data);
  }

}
