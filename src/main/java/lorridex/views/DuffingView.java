package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Zeichnet die Duffing-Apparatur.
 *
 */
public class DuffingView extends RestartableView
{
  /** L&auml;nge der Blattfeder (L&auml;nge in m). Default-Wert: 0.9 */
  protected double l = 0.9;

  /** Bildbereichs-Breite (L&auml;nge in m). Default-Wert: 1.5 */
  protected double w = 1.5;

  /** Erregermagnet-X-Position (L&auml;nge in m). Default-Wert: 0.5 */
  protected double mx = 0.5; 

  /** Erregermagnet-Y-Position (L&auml;nge in m). Default-Wert: -1.0 */
  protected double my = -1; 

  /** Magnetbreite (L&auml;nge in m). Default-Wert: 0.15 */
  protected double mw = 0.15; 

  /** Skalierungsfaktor der X-Achse, mit dem die Verschiebung der Blattfeder multipliziert
      wird. Default-Wert: 0.3 */
  protected double sx = 0.3;

  /** Skalierungsfaktor der X-Achse, mit dem die Verschiebung des Erregermagneten multipliziert
      wird. Default-Wert: 0.1 */
  protected double sf = 0.1;

  /** Farbe der Blattfeder. Default-Wert: <i> Color.BLACK </i> */
  protected Color colBar = Color.BLACK;

  /** Farbe der Magnete. Default-Wert: <i> Color.RED </i> */
  protected Color colMag = Color.RED;

  /** Konstruktor. */
  public DuffingView() {}

  /** 
   *  <p>Zeichnet die Duffing-Apparatur.
   */
  public void paintLayer(Graphics2D g)
  {
    // Two horizontal lines span the full width w: one at y = 0, where the spring is clamped, and
    // one at the magnet height my. They are drawn before any setColor, so they use whatever color
    // g already holds.
    Line2D line = new Line2D.Double();
    line.setLine(-w/2,0,w/2,0);
    g.draw(line);
    line.setLine(-w/2,my,w/2,my);
    g.draw(line);
    
    // Model slot 0 is the spring displacement, scaled by sx for display only; e.g. a displacement
    // of 1.0 with the default sx 0.3 moves the free tip 0.3 m sideways.
    double q0 = sx*model.get(0);
    // The curve runs from the clamp (0,0) to the tip (q0,-l). The first control point lies
    // straight below the clamp, so the bar leaves vertically. With l = 0.9 and q0 = 0.3 the
    // control points are (0,-0.3) and (0.15,-0.6), and the end is (0.3,-0.9).
    CubicCurve2D bar = new CubicCurve2D.Double(
	      0, 0, 0, -l/3, q0/2, -2*l/3, q0, -l);

    g.setColor(colBar);
    g.draw(bar);

    // Model slot 1 is the excitation, scaled by sf. Both magnets shift by the same dx, toward
    // negative x when dx is positive.
    double dx = sf*model.get(1);
    // The magnets sit mirrored at +mx and -mx, each centred on its x position, and span from my to
    // my+mw vertically; e.g. with the defaults and dx = 0, mag1 covers x 0.425 to 0.575.
    Rectangle2D mag1 = new Rectangle2D.Double(mx-0.5*mw-dx,my,mw,mw);
    Rectangle2D mag2 = new Rectangle2D.Double(-mx-0.5*mw-dx,my,mw,mw);
    g.setColor(colMag);
    g.fill(mag1);
    g.fill(mag2);
  }


  /**  
   * <p>
   * Gibt die L&auml;nge der Blattfeder zur&uuml;ck.
   * </p>
   *
   * @return L&auml;nge der Blattfeder
   */
  public double getBarLength() 
  {
    return l;
  }


  /**  
   * <p>
   * Setzt die L&auml;nge der Blattfeder auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param l: Blattfederl&auml;nge
   */
  public void setBarLength(double l) 
  {
    this.l  = l;
    update();
  }


  /**  
   * <p>
   * Gibt die Bildbereichsbreite zur&uuml;ck.
   * </p>
   *
   * @return Bildbereichsbreite
   */
  public double getTotalWidth() 
  {
    return w;
  }


  /**  
   * <p>
   * Setzt die Bildbereichsbreite auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param w: Bildbereichsbreite
   */
  public void setTotalWidth(double w) 
  {
    this.w  = w;
    update();
  }


  /**  
   * <p>
   * Gibt die X-Position der Magnete zur&uuml;ck.
   * </p>
   *
   * @return X-Position der Magnete
   */
  public double getMagnetPositionX() 
  {
    return mx;
  }


  /**  
   * <p>
   * Setzt die X-Position der Magnete auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param mx: X-Position der Magnete
   */
  public void setMagnetPositionX(double mx) 
  {
    this.mx = mx;
    update();
  }


  /**  
   * <p>
   * Gibt die Y-Position der Magnete zur&uuml;ck.
   * </p>
   *
   * @return Y-Position der Magnete
   */
  public double getMagnetPositionY() 
  {
    return my;
  }


  /**  
   * <p>
   * Setzt die Y-Position der Magnete auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param my: Y-Position der Magnete
   */
  public void setMagnetPositionY(double my) 
  {
    this.my = my;
    update();
  }


  /**  
   * <p>
   * Gibt die Magnetbreite zur&uuml;ck.
   * </p>
   *
   * @return Magnetbreite
   */
  public double getMagnetWidth() 
  {
    return mw;
  }


  /**  
   * <p>
   * Setzt die Magnetbreite auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param mw: Magnetbreite
   */
  public void setMagnetWidth(double mw) 
  {
    this.mw = mw;
    update();
  }


  /**  
   * <p>
   * Gibt den Skalierungsfaktor f&uuml;r die
   * Blattfeder-Verschiebungsanzeige zur&uuml;ck.
   * </p>
   *
   * @return Skalierungsfaktor für Blattfederverschiebung
   */
  public double getXScale() 
  {
    return sx;
  }


  /**  
   * <p>
   * Setzt den Skalierungsfaktor f&uuml;r die 
   * Blattfeder-Verschiebungsanzeige auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param sx: Skalierungsfaktor für Blattfederverschiebung
   */
  public void setXScale(double sx) 
  {
    this.sx = sx;
    update();
  }


  /**  
   * <p>
   * Gibt den Skalierungsfaktor für die
   * Erregermagnet-Verschiebungsanzeige zur&uuml;ck.
   * </p>
   *
   * @return Skalierungsfaktor für Erregermagnetverschiebung
   */
  public double getFScale() 
  {
    return sf;
  }


  /**  
   * <p>
   * Setzt den Skalierungsfaktor f&uuml;r die 
   * Erregermagnet-Verschiebungsanzeige auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param sf: Skalierungsfaktor für Erregermagnetverschiebung
   */
  public void setFScale(double sf) 
  {
    this.sf = sf;
    update();
  }


  /**  
   * <p>
   * Gibt die Farbe der Blattfeder zur&uuml;ck.
   * </p>
   *
   * @return Farbe der Blattfeder
   */
  public Color getBarColor() 
  {
    return colBar;
  }


  /**  
   * <p>
   * Setzt die Farbe der Blattfeder auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param colBar: Farbe der Blattfeder
   */
  public void setBarColor(Color colBar) 
  {
    this.colBar = colBar;
    update();
  }


  /**  
   * <p>
   * Gibt die Farbe der Magnete zur&uuml;ck.
   * </p>
   *
   * @return Farbe der Magnete
   */
  public Color getMagnetColor() 
  {
    return colMag;
  }


  /**  
   * <p>
   * Setzt die Farbe der Magnete auf den als Parameter gegebenen Wert.
   * </p>
   *
   * @param colMag: Farbe der Magnete
   */
  public void setMagnetColor(Color colMag) 
  {
    this.colMag = colMag;
    update();
  }


  /** 
   * <p>
   * Erm&ouml;glicht das Setzen der Verschiebung manuell.
   * </p>
   *
   * @param x: Verschiebung.
   */
  public void setDisplacement(double x) 
  {
    // This writes the same model slot that paintLayer reads for the bar deflection.
    model.set(0,x);
    update();
  }

  /**
   * <p>
   * Set the force manually.
   * </p>
   *
   * @param f: force.
   */
  public void setForce(double f)
  {
    // This writes the model slot that paintLayer reads for the magnet shift.
    model.set(1,f);
    update();
  }

}
