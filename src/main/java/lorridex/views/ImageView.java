package lorridex.views;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.Serializable;

import lorridex.math.DVector;
import lorridex.model.ScalarField;

/**
 * <p>
 * Stellt das zweidimensionale Feld mit den skalaren Werten
 * <break>eines Modells grafisch dar.
 * </p>
 *
 */
public class ImageView extends View implements Serializable
{
  /** Modell. */
  protected ScalarField field;

  /** Min-Wert. */
  protected double minVal;

  /** Max-Wert. */
  protected double maxVal;

  /** Unendliche Skalierung. */
  protected boolean infiniteScale;

  /** Skalierung. */
  protected double scale;

  /** Farbtabelle. */
  protected ColorTable colors = new ColorTable();

  /** Bild. */
  protected BufferedImage image;

  /** 'Bild-Puffer'. */
  protected DataBufferByte buffer;

  /** Konstruktor. */
  public ImageView() 
  {
    minVal = -1;
    maxVal = 1;
    infiniteScale = false;
    scale = 1;
  }

  /**
   * The image is screen-sized, one pixel per screen pixel, and is rebuilt whenever the layout
   * changes. It is skipped while the view has no area.
   */
  public void doLayout() 
  {
    Point dim = trafo.getMaxScreen();
    int size = dim.x*dim.y;
    if(size <= 0) return;
    createImage();
    calcImageBuffer();
  }

  public void paintLayer(Graphics2D g2) 
  {
    // The image pixels are screen pixels, so the view's own inverse trafo places them.
    g2.drawImage(image,trafo.getInverseAffineTransform(),myParent);
  }

  /**
   * <p>L&auml;&szlig;t den maximalen Wert der Felder des Modells 
   * abfragen.</p>
   *
   * @return Max-Wert
   */
  public double getMaxVal()
  {
    return maxVal;
  }

  /**
   * <p>L&auml;&szlig;t den maximalen Wert der Felder des Modells setzen.</p>
   *
   * @param max Max-Wert
   */
  public void setMaxVal(double max)
  {
    maxVal = max;
    update();
  }

  /**
   * <p>L&auml;&szlig;t den minimalen Wert der Felder des Modells 
   * abfragen.</p>
   *
   * @return Min-Wert
   */
  public double getMinVal()
  {
    return minVal;
  }

  /**
   * <p>L&auml;&szlig;t den minimalen Wert der Felder des Modells setzen.</p>
   *
   * @param min Min-Wert
   */
  public void setMinVal(double min)
  {
    minVal = min;
    update();
  }

  /**
   * <p>Gibt das Modell zur&uuml;ck.</p>
   *
   * @return Skalarfeld Modell
   */
  public ScalarField getModel()
  {
    return field;
  }

  /**
   * <p>Setzt das Modell.</p>
   *
   * @param model Modell
   */
  public void setModel(ScalarField model)
  {
    field = model;
    update();
  }

  /**
   * Bildet die Farben der einzelnen Zellen auf die Farbtabelle ab,
   * und legt sie in einem Pixelpuffer ab.
   */
  protected void calcImageBuffer() 
  {
    if(buffer == null) return;
    if(field == null) return;
    
    Point dim = trafo.getMaxScreen();
    DVector minWorld = trafo.getMinWorld();
    DVector maxWorld = trafo.getMaxWorld();
    // The world coordinates of screen pixel (1,1), minus those of the corner (minX, maxY), give
    // the world step per pixel in x and y.
    DVector oneStep = trafo.transform(new Point(1,1));
    double minX = minWorld.get(0);
    double maxY = maxWorld.get(1);
    double decX = oneStep.get(0)-minX;
    double decY = oneStep.get(1)-maxY;
    double val;
    int s,t;
    double x,y;

    if(infiniteScale) {
      // Columns start at minX and rows at maxY. x and y grow by repeated addition, so the field is
      // sampled at each pixel's world position.
      for(x = minX, s = 0; s < dim.x; x += decX, s++) {
        for(y = maxY, t = 0; t < dim.y; y += decY, t++) {
          val = field.getScalarValue(x,y);
          val = 2.0/Math.PI*Math.atan(val/scale);
          // The buffer is row-major with width dim.x, matching the image created from the same
          // screen size.
          buffer.setElem(s+dim.x*t, (byte)Math.round(255.0*(val+1)/2.0));
        }
      }
    }
    else {
      for(x = minX, s = 0; s < dim.x; x += decX, s++) {
        for(y = maxY, t = 0; t < dim.y; y += decY, t++) {
          val = field.getScalarValue(x,y);
          // Math.round yields a long; clamping to 0..255 before the byte cast keeps huge values
          // from wrapping.
          long valIndex = (Math.round(255.0*(val-minVal)/(maxVal-minVal)));
          buffer.setElem(s+dim.x*t, (byte)Math.max(0L, Math.min(255L, valIndex)));
        }
      }
    }
  }

  /**
   * <p>Erzeugt das Bild.</p>
   */
  protected void createImage() 
  {
    Point dim = trafo.getMaxScreen();
    // The color table is read only here; a later setColors shows after the next doLayout.
    image = new BufferedImage(dim.x,dim.y,BufferedImage.TYPE_BYTE_INDEXED,colors.getTable());
    WritableRaster raster = image.getRaster();
    buffer = (DataBufferByte)raster.getDataBuffer();
  }

  public void update() 
  {
    Point dim = trafo.getMaxScreen();
    // While the view has no area nothing is recomputed or repainted. The buffer is refilled before
    // super.update().
    if(dim.x*dim.y <= 0) return;
    calcImageBuffer();
    super.update();
  }

  /**
   * <p>L&auml;&szlig;t 'Unendlich-Skalierung, ja / nein' abfragen.</p>
   *
   * @return Unendlich-Skalierung, ja / nein
   */
  public boolean isInfiniteScale()
  {
    return infiniteScale;
  }

  /**
   * <p>L&auml;&szlig;t 'Unendlich-Skalierung, ja / nein' einstellen.</p>
   *
   * @param infiniteScale
   */
  public void setInfiniteScale(boolean infiniteScale)
  {
    this.infiniteScale = infiniteScale;
    update();
  }

  /**
   * <p>L&auml;&szlig;t den Skalierungsfaktor abfragen.</p>
   *
   * @return Skalierung
   */
  public double getScale()
  {
    return scale;
  }

  /**
   * <p>L&auml;&szlig;t den Skalierungsfaktor einstellen.</p>
   *
   * @param scale
   */
  public void setScale(double scale)
  {
    this.scale = scale;
    update();
  }

  /**
   * <p>L&auml;&szlig;t die Farbtabelle abfragen.</p>
   *
   * @return Farbtabelle
   */
  public ColorTable getColors()
  {
    return colors;
  }

  /**
   * <p>L&auml;&szlig;t eine Farbtabelle einstellen.</p>
   *
   * @param colors
   */
  public void setColors(ColorTable colors)
  {
    this.colors = colors;
  }

}
