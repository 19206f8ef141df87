package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;

/**
 * <p>
 * Stellt die Datenpunkte eines ausgew&auml;hlten Vektors ("Geschwindigkeit",
 * "Impuls" etc.) im Koordinatensystem grafisch dar.
 * </p>
 *
 */
public class FunctionView extends View implements Serializable
{
  /** X-Modell (Vektor) */
  protected DVector x;

  /** Y-Modell (Vektor) */
  protected DVector y;

  /** Linienfarbe */
  protected Color lineColor = Color.black; 

  /** Konstruktor. */
  public FunctionView() {}


  /**
   * This draws one polyline through the points (x[i], y[i]). The length of x sets the point count,
   * so y needs at least as many entries.
   */
  public void paintLayer(Graphics2D g2) 
  {
    // Nothing is drawn until both vectors are set and hold points.
    if (x == null || y == null || x.getDimension() == 0) return;
    g2.setColor(lineColor);
    double[] xPoints = x.getArray();
    double[] yPoints = y.getArray();
    GeneralPath polyline = new GeneralPath();
    // Coordinates are narrowed to float because GeneralPath stores float points.
    polyline.moveTo ((float) xPoints[0], (float) yPoints[0]);
    for(int i = 1; i < xPoints.length; i++) 
      polyline.lineTo ((float) xPoints[i], (float) yPoints[i]);
    g2.draw(polyline);
  }


  /** 
   * <p>
   * Gibt das x-Modell (Vektor) zur&uuml;ck.
   * </p>
   *
   * @return X-Modell
   */
  public DVector getModelX() 
  {
    return x;
  }


  /** 
   * <p>
   * Gibt das y-Modell (Vektor) zur&uuml;ck.
   * </p>
   *
   * @return Y-Modell
   */
  public DVector getModelY() 
  {
    return y;
  }

  /**
   * <p>
   * Setzt das Modell.
   * </p>
   *
   * @param model: Point2dVector Objekt
   */
  public void setModel(Point2dVector model) 
  {
  	// The model must not be null; its coordinate vectors are kept as they are returned.
  	x = model.getXCoords();
  	y = model.getYCoords();  	
  	update();
  }

  /**
   * <p>
   * Setzt das Modell.
   * </p>
   *
   * @param xVals: x-Werte
   * @param yVals: y-Werte
   */
  public void setModel(DVector xVals, DVector yVals) 
  {
    x = xVals;
    y = yVals;
    update();
  }

  /**
   * <p>
   * Setzt den x-Wert Vektor.
   * </p>
   *
   * @param v: Vektor
   */
  public void setXVector(DVector v) 
  {
    // This setter does not call update(); setYVector or setModel(x, y) afterwards triggers the
    // redraw.
    x = v;
  }


  /**
   * <p>
   * Setzt den y-Wert Vektor.
   * </p>
   *
   * @param v: Vektor
   */
  public void setYVector(DVector v) 
  {
    y = v;
    update();
  }


  /**
   * <p>
   * Gibt die Linienfarbe zur&uuml;ck.
   * </p>
   *
   * @return Linienfarbe
   */
  public Color getLineColor() {
    return lineColor;
  }


  /**
   * <p>
   * Setzt die Linienfarbe auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param lineColor: Linienfarbe
   */
  public void setLineColor(Color lineColor) {
    this.lineColor = lineColor;
    update();
  }
}
