package lorridex.views;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.io.Serializable;

import lorridex.math.DVector;

/**
 * Diese Klasse erweitert den TurbineView. Es werden Verdichter,
 * W&auml;rmeaustauscher und Turbinen gezeichnet, von denen jeweils
 * eins nach dem anderen hervorgehoben wird, abh&auml;ngig von der
 * Phase (zweiter Modellwert modulo 10).
 * 
 * @see TurbineView
 */
public class IsexView extends TurbineView implements Serializable
{
  public void paintLayer(Graphics2D g)
  {
    // Model slot 1 is rounded to the nearest integer. phase%10 picks the one highlighted part. A
    // negative phase gives a negative remainder in Java, so nothing is highlighted.
    int phase = (int)Math.round(model.get(1));

    // Phases 0 to 4 run up the column at x = 0 from y 0.6 to 3.8. Then come the heater at y 4.4,
    // the column at x = 4 from y 3.55 down to 0.85, and the heater at y 0.
    drawCompressorV(g, new DVector(0.0,0.6), 0.2, phase%10 == 0);
    drawHeaterV(g, new DVector(0.0,1.4), 0.2, phase%10 == 1);
    drawCompressorV(g, new DVector(0.0,2.2), 0.2, phase%10 == 2);
    drawHeaterV(g, new DVector(0.0,3.0), 0.2, phase%10 == 3);
    drawCompressorV(g, new DVector(0.0,3.8), 0.2, phase%10 == 4);

    drawHeaterH(g, new DVector(2.0,4.4), 1.8, phase%10 == 5);

    drawTurbineV(g, new DVector(4.0,3.55), 0.4, phase%10 == 6);
    drawHeaterV(g, new DVector(4.0,2.2), 0.3, phase%10 == 7);
    drawTurbineV(g, new DVector(4.0,0.85), 0.4, phase%10 == 8);

    drawHeaterH(g, new DVector(2.0,0.0), 1.8, phase%10 == 9);

    // The stroke is restored afterwards so later drawing does not inherit the dash.
    Stroke oldStroke = g.getStroke();
    // A single dash value means dashes and gaps are equally long, 0.05 each.
    Stroke dashed = new BasicStroke(0.02f, BasicStroke.CAP_BUTT,
                                BasicStroke.JOIN_MITER, 10f,
                                new float[] {0.05f}, 0f);
    Line2D.Double line = new Line2D.Double(2,0.3,2,4.2);
    g.setStroke(dashed);
    g.draw(line);
    g.setStroke(oldStroke);
  }
}
