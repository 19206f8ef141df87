package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import lorridex.phys.GlassPlane;

/**
 * Zeichnet eine Glasplatte, die Licht teilweise reflektiert und
 * durchl&auml;sst. Die Glasplatte kann horizontal oder vertikal
 * ausgerichtet sein.
 */
public class GlassPlaneView extends View
{
  /** Das Modell (eine Glasplatte). */
  protected GlassPlane model;

  /** Farbe der Glasplatte. */
  protected Color planeColor = Color.WHITE;

  /**
   * <p>L&auml;&szlig;t die Farbe der Glasplatte abfragen.</p>
   *
   * @return Farbe der Glasplatte
   */
  public Color getPlaneColor()
  {
    return planeColor;
  }

  /**
   * <p>
   * Gibt das Modell (eine Glasplatte) zur&uuml;ck.
   * </p>
   *
   * @return Modell
   */
  public GlassPlane getModel() {

    return model;
  }

  /**
   * <p>
   * Erm&ouml;glicht das Setzen des Modells.
   * </p>
   *
   * @param model: Glasplatte.
   */
  public void setModel(GlassPlane model)
  {
    this.model = model;
    update();
  }

  /**
   * <p>L&auml;&szlig;t die Farbe der Glasplatte setzen.</p>
   *
   * @param planeColor
   */
  public void setPlaneColor(Color planeColor)
  {
    // There is no update() here, so the new color shows only on the next repaint.
    this.planeColor = planeColor;
  }

  /**
   * <p>
   * Zeichnet die Glasplatte.
   * </p>
   */
  public void paintLayer(Graphics2D g2)
  {
    // Without a glass plane nothing is drawn.
    if(model == null) return;
    
    Rectangle2D rect;
    Line2D l1, l2;
    // The plate spans the whole visible world range along its direction, centred on getPosition();
    // e.g. position 2 and width 0.4 give edges at 1.8 and 2.2.
    if(model.isHorizontal()) {
      double xmax = trafo.getMaxWorld().get(0);
      double xmin = trafo.getMinWorld().get(0);
      double yu = model.getPosition()-model.getWidth()/2;
      double yo = model.getPosition()+model.getWidth()/2;
      l1 = new Line2D.Double(xmin,yu,xmax,yu);
      l2 = new Line2D.Double(xmin,yo,xmax,yo);
      rect = new Rectangle2D.Double(xmin,yu,xmax-xmin,yo-yu);
    }
    else {
      double ymax = trafo.getMaxWorld().get(1);
      double ymin = trafo.getMinWorld().get(1);
      double xl = model.getPosition()-model.getWidth()/2;
      double xr = model.getPosition()+model.getWidth()/2;
      l1 = new Line2D.Double(xl,ymin,xl,ymax);
      l2 = new Line2D.Double(xr,ymin,xr,ymax);
      rect = new Rectangle2D.Double(xl,ymin,xr-xl,ymax-ymin);
    }

    // The fill comes first so the black edge lines stay visible on top of it.
    g2.setColor(planeColor);
    g2.fill(rect);
    g2.setColor(Color.black);
    g2.draw(l1);
    g2.draw(l2);
  }
}
