package lorridex.views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import lorridex.math.DVector;
import lorridex.model.DataBuffer;

/**
 * Line plot of a data buffer.
 * A data buffer contains several tupel, defining each point of a line
 * This Java Bean provides a line plot of a data buffer with several lines.
 * A variety of display properties can be defined.
 */
public class DataBufferView extends View implements Serializable {

    /**
     * This model is a DataBuffer with its own field, separate from any model in the superclass.
     */
    protected DataBuffer model;       // model (not in JavaBeans)
    protected boolean[] lineActive;   // indicates wether line is displayed or not
    protected boolean dotted;         // If dotted == true  => dots are displayed
                                      // If dotted == false => points are connected with lines    
    protected boolean showMarker;     // If showMarker == true => the current point is emphasized 
    protected int dotSize;            // Dot size in screen pixels
    /**
     * Widths repeat across lines when there are fewer widths than lines.
     */
    protected float[] lineWidth;     // Line width in screen pixels (should be single value)
    protected Color[] lineColor = {Color.green, Color.magenta, Color.cyan, Color.pink, Color.orange, Color.red, Color.blue, Color.yellow};

    public DataBufferView() {
        lineActive = new boolean[1];
        lineActive[0] = true;
        dotted = false;
        showMarker = false;
        dotSize = 1;
        // The default width of 0 gives BasicStroke's thinnest line.
        lineWidth = new float[1];
    }

    /**
     * Paint lines
     *
     * @param g2 Graphics object
     */
    @Override
    public void paintLayer(Graphics2D g2) {
        if (model == null) {
            return;
        }

        int np, line;
        DVector[] data = model.getData();
        double[] xPoints, yPoints; //coords of line to draw
        np = model.getNData();

        // connect points
        xPoints = data[0].getArray();
        for (line = 1; line < data.length; line++) {
            // paint line
            if (lineActive[line - 1]) {
                g2.setColor(lineColor[(line - 1) % lineColor.length]);
                yPoints = data[line].getArray();
                if (dotted) {
                    for (int i = 0; i < np; i++) {
                        drawPoint(g2, xPoints[i], yPoints[i]);
                    }
                } else {
                    // A polyline needs at least two points. With fewer, the method returns, so
                    // later lines are skipped as well.
                    if (np < 2) {
                        return;
                    }
                    g2.setStroke(new BasicStroke(lineWidth[(line - 1) % lineWidth.length]));
                    drawPolyline(g2, xPoints, yPoints, np);
                    if (showMarker) {
                        // The marker is the newest point, at index nData-1.
                        int pos = model.getNData() - 1;
                        drawPoint(g2, xPoints[pos], yPoints[pos]);
                    }
                }
            }
        }

    }

    /**
     * Get source of data
     *
     * @return Datasource
     */
    public DataBuffer getModel() {
        return model;
    }

    /**
     * Set source of data
     *
     * @param m Datasource
     */
    public void setModel(DataBuffer m) {
        model = m;
        // adjust number of lines if number changed
        int nLinesNew = model.getNBuffer() - 1;
        if (nLinesNew != lineActive.length) {
            lineActive = new boolean[nLinesNew];
            lineActive[0] = true;
        }
        update();
    }

    /**
     * @param index Line index
     * @return True if line has index is visible
     */
    public boolean getLineActive(int index) {
        return lineActive[index];
    }

    /**
     * @return Visibilities of the single lines
     */
    public boolean[] getLineActive() {
        return lineActive;
    }

    /**
     *  Sets the visibility of a line
     * @param index Line index
     * @param lineActive true: Line is visible; false: line is invisible
     */
    public void setLineActive(int index, boolean lineActive) {
        this.lineActive[index] = lineActive;
        update();
    }

    /**
     *  Sets the visibility of all lines
     * @param lineActive Visibilities of the single lines
     */
    public void setLineActive(boolean[] lineActive) {
        this.lineActive = lineActive;
        update();
    }

    /**
     * @param index Line index
     * @return Color of line with index index
     */
    public Color getLineColor(int index) {
        return lineColor[index];
    }

    /**
     * @return Colors of lines
     */
    public Color[] getLineColor() {
        return lineColor;
    }

    /**
     * Set the color of a line
     * @param index Line index
     * @param lineColor Color
     */
    public void setLineColor(int index, Color lineColor) {
        this.lineColor[index] = lineColor;
    }

    /**
     * Set colors of all lines
     * @param lineColor Colors
     */
    public void setLineColor(Color[] lineColor) {
        this.lineColor = lineColor;
    }

    /**
     * @return True if dots are displayed, else false
     */
    public boolean isDotted() {
        return dotted;
    }

    /** Set if all data are represented as dots.
     *
     * @param dotted If true, dots are displayed, else line is displayed
     */
    public void setDotted(boolean dotted) {
        this.dotted = dotted;
        update();
    }

    /**
     * @return True if the current point is emphasized 
     */
    public boolean isShowMarker() {
        return showMarker;
    }
    
    /**
     * @param showMarker If value = true, current point is emphasized.
     * The current point is always the last point in the data buffer, for which 
     * the index is getNData() - 1.
     */
    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
        update();
    }
    
    /**
     * @return Dot size [screen pixlels]
     */
    public int getDotSize() {
        return dotSize;
    }

    /**
     * Set dot size
     * @param dotSize Dotsize [screen pixels]
     */
    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
        update();
    }

    /**
     * @return Line widths [screen pixels]
     */
    public float[] getLineWidths() {
        return lineWidth;
    }

    /**
     * Set line widths
     * @param lw Line widths [screen pixels] for different lines
     */
    public void setLineWidths(float[] lw) {
        lineWidth = lw;
        update();
    }

    /**
     * Paint point
     *
     * @param g2 Graphics object
     * @param x x coordinate
     * @param y Y coordinate
     */
    protected void drawPoint(Graphics2D g2, double x, double y) {
        double rx, ry; // width of point [user coordinates]

        // draw point
        rx = dotSize / 2. * trafo.getScalingX();
        ry = dotSize / 2. * trafo.getScalingY();
        // A one-pixel dot is drawn as a rectangle, since an ellipse that small may not render.
        if (dotSize == 1) {
            Rectangle2D rect;
            rect = new Rectangle2D.Double(x - rx, y - ry, 2 * rx, 2 * ry);
            g2.fill(rect);
        } else {
            Ellipse2D circ;
            circ = new Ellipse2D.Double(x - rx, y - ry, 2 * rx, 2 * ry);
            g2.fill(circ);
        }
    }

    /**
     * Paint polyline
     * @param g2 Graphic object for drawing
     * @param xv x coordinates
     * @param yv y coordinates
     * @param np Number of points to paint
     */
    protected void drawPolyline(Graphics2D g2, double[] xv, double[] yv, int np) {
        GeneralPath polyline;

        polyline = new GeneralPath();
        //  draw line
        polyline.moveTo((float) xv[0], (float) yv[0]);
        for (int i = 1; i < np; i++) {
            polyline.lineTo((float) xv[i], (float) yv[i]);
        }
        g2.draw(polyline);
    }
}
