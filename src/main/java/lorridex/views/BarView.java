package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import lorridex.math.DVector;

/**
 * Bar chart view to display a vector.
 * Bars are displayed as equally sized rectangles with varying height.
 * Bar i starts at x = i.
 */
public class BarView extends RestartableView {

    /**
     * Bars sit in user coordinates. Bar i covers x from i to i + barWidth, so a width below 1
     * leaves gaps between bars.
     */
    protected double barWidth; // Width of a single bar
    protected Color barColor; // Color of the bars
    protected Color lineColor; // Color of the rectangles' boundary lines
    protected boolean equalBarColor; // Indicates, if all bars shall have the same color
    protected Color[] barColors = {Color.green, Color.magenta, Color.cyan, Color.pink, Color.orange, Color.red, Color.blue, Color.yellow};

    public BarView() {
        // The default model shows four bars, one of them negative, until a real model is set.
        model = new DVector(1, 0.5, 0, -0.5);
        barWidth = 0.7;
        lineColor = Color.black;
        barColor = new Color(0,21,127);
        equalBarColor = true;
    }

    /**
     * Draw bargraph
     *
     * @param g drawing surface (user coordinates)
     */
    @Override
    public void paintLayer(Graphics2D g) {
        if (model == null) {
            return;
        }

        int nBars;
        double value;
        Color actBarColor;
        nBars = model.getDimension();
        Rectangle2D.Double bar = new Rectangle2D.Double();
        for (int i = 0; i < nBars; i++) {
            // determine color
            if (equalBarColor) {
                actBarColor = barColor;
            } else {
                // With more bars than palette entries the colors repeat. Bar 8 takes the same
                // color as bar 0.
                actBarColor = barColors[i % barColors.length];
            }
            value = model.get(i);

            // create rectangle
            if (value >= 0) {
                bar.setRect(i, 0, barWidth, value);
            } else {
                bar.setRect(i, value, barWidth, -value);
            }

            // draw bar
            g.setColor(actBarColor);
            // The fill comes before the outline so the border stays visible on top.
            g.fill(bar);
            g.setColor(lineColor);
            g.draw(bar);
        }
    }

    /**
     * Returns width of a single bar
     *
     * @return width of a single bar
     */
    public double getBarWidth() {
        return barWidth;
    }

    /**
     * Sets width of a single bar
     *
     * @param barWidth width of a single bar
     */
    public void setBarWidth(double barWidth) {
        this.barWidth = barWidth;
        update();
    }

    /**
     * Returns color of the bars
     *
     * @return color of the bars
     */
    public Color getBarColor() {
        return barColor;
    }

    /**
     * Sets color of the bars
     *
     * @param barColor color of the bars
     */
    public void setBarColor(Color barColor) {
        this.barColor = barColor;
        update();
    }

    /**
     * Returns color of the boundary lines
     *
     * @return color of the boundary lines
     */
    public Color getLineColor() {
        return lineColor;
    }

    /**
     * Sets color of the boundary lines
     *
     * @param lineColor color of the boundary lines
     */
    public void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
        update();
    }

    /**
     * @return true, if all bars shall have the same color
     */
    public boolean isEqualBarColor() {
        return equalBarColor;
    }

    /**
     * Set true, if all bars shall have the same color
     *
     * @param equalBarColor true for one common bar color
     */
    public void setEqualBarColor(boolean equalBarColor) {
        this.equalBarColor = equalBarColor;
        update();
    }
}
