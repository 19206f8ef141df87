package lorridex.views;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.WritableRaster;
import java.io.Serializable;

import lorridex.inout.ScreenWorldTrafo;
import lorridex.model.GridWithBoundary;

/**
 * <p>
 * Stellt das Gitter mit den Werten eines Modells grafisch dar.
 * </p>
 *
  */
public class GridView  extends View implements Serializable
{
  /** Grid-Modell. */
  protected GridWithBoundary field;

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

  /** 'Aufzoomen' (true) oder nicht (false)?. */
  protected boolean blowUp;

  /** Randbereich anzeigen? */
  protected boolean showBoundary;

  /** Bild. */
  protected BufferedImage image;

  /** 'Bild-Puffer'. */
  protected DataBufferByte buffer;

  /** Grid-Transformation. */
  protected AffineTransform gridTrafo;

  /** Konstruktor. */
  public GridView() 
  {
    minVal = -1;
    maxVal = 1;
    infiniteScale = false;
    scale = 1;
    blowUp = true;
    showBoundary = false;
  }

  /**
   * This rebuilds the image and pixel buffer for the current screen size. It returns early while
   * the view has no area, so no zero-sized image is created. createImage must run before
   * calcImageBuffer, because the buffer belongs to the new image.
   */
  public void doLayout() 
  {
    Point dim = trafo.getMaxScreen();
    int size = dim.x*dim.y;
    if(size <= 0) return;
    createImage();
    calcImageBuffer();
    createGridTrafo(dim);
  }

  public void paintLayer(Graphics2D g2) 
  {
    // Without a model nothing is drawn.
    if(field == null) return;
    
    //Legt fest, ob das Gitter auf die Gr&ouml;&szlig;e des Bildschirms
    // skaliert werden soll
    if(blowUp) {
      Point dim = trafo.getMaxScreen();
      int nx = field.getGridSizeX();
      int ny = field.getGridSizeY();
      int bwX = field.getBoundaryWidthX();
      int bwY = field.getBoundaryWidthY();
  
      // With the boundary hidden, the image holds only inner cells, so the scale divides by the
      // inner cell count.
      if(!showBoundary) {
        nx -= 2*bwX;
        ny -= 2*bwY;
      }
      Point nGrid = new Point(nx,ny);
      AffineTransform at = trafo.getInverseAffineTransform();
      // Each grid cell is stretched to dim/n screen pixels; e.g. 400 px across 100 cells gives 4
      // px per cell.
      at.scale(((double)dim.x)/nGrid.x,((double)dim.y)/nGrid.y);
      g2.drawImage(image,at,myParent);
      if (showBoundary) {
        // The outline marks the inner region in cell coordinates, starting bw cells in from each
        // edge.
        Rectangle2D boundary = new Rectangle2D.Double(bwX,bwY,nx-2*bwX,ny-2*bwY);
        g2.draw(at.createTransformedShape(boundary));
      }
    }
    else {
      // Without blow-up, gridTrafo maps the cells onto the model's own world extent instead of the
      // full screen.
      g2.drawImage(image,gridTrafo,myParent);
    }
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
   * @return Gitter Modell
   */
  public GridWithBoundary getModel()
  {
    return field;
  }

  /**
   * <p>Setzt das Modell.</p>
   *
   * @param model Modell
   */
  public void setModel(GridWithBoundary model)
  {
    // Only a new model gets a new image, whose size follows its grid; setting the same model
    // again, as an adapter does at each step, just refills it.
    boolean newModel = model != field;
    field = model;
    if (newModel) doLayout();
    update();
  }


  /**
   * Bildet die Farben der einzelnen Zellen auf die Farbtabelle ab,
   * und legt sie in einem Pixelpuffer ab.
   */
  protected void calcImageBuffer() 
  {
    // Nothing can be filled before createImage has run or while no model is set.
    if(buffer == null || field == null) return;
    
    int nx = field.getGridSizeX();
    int ny = field.getGridSizeY();
    int bx = field.getBoundaryWidthX();
    int by = field.getBoundaryWidthY();
    double[][] grid= getGrid();
    double val;
    int s,t;

    // The ranges are in grid cells. With the boundary hidden, bx cells are skipped at each x end
    // and by cells at each y end. The grid is indexed [t][s], so t is the row (y) index. Image
    // rows run top down and y up, so grid row t goes to image row tmax-1-t.
    int smin = showBoundary ? 0  : bx;
    int smax = showBoundary ? nx : nx-bx;
    int tmin = showBoundary ? 0  : by;
    int tmax = showBoundary ? ny : ny-by;

    // infinite Skalierung
    if(infiniteScale) {
      for(s = smin; s < smax; s++) {
        for(t = tmin; t < tmax; t++) {
          // atan maps any real value into (-1,1), so no clipping is needed. A value equal to scale
          // gives 0.5, i.e. index round(255*0.75) = 191.
          val = 2.0/Math.PI*Math.atan(grid[t][s]/scale);
          // The buffer is row-major with row width smax-smin. This matches the image width that
          // createImage derives from the same showBoundary setting.
          buffer.setElem(s-smin+(smax-smin)*(tmax-1-t), (byte)Math.round(255.0*(val+1)/2.0));
        }
      }
    }
      // Skalierung mit Min-und Max-Wert
    else {
      for(s = smin; s < smax; s++) {
        for(t = tmin; t < tmax; t++) {
          // The mapping is linear: minVal goes to 0 and maxVal to 255, and values outside are
          // clamped; e.g. with -1..1, a value of 0 gives round(127.5) = 128.
          val = Math.round(255.0*(grid[t][s]-minVal)/(maxVal-minVal));
          // The byte cast stores 128..255 as negative bytes; the indexed raster reads them
          // unsigned, so the color index stays 0..255.
          buffer.setElem(s-smin+(smax-smin)*(tmax-1-t), (byte)Math.max(0,Math.min(255,val)));
        }
      }
    }
  }

  /** Liefert das Gitter des Modells. */
  protected double[][] getGrid()
  {
    return field.getGrid();
  }

  /**
   * <p>Erzeugt das Bild.</p>
   */
  protected void createImage() 
  {
    if(field == null || field.getGrid() == null) return;

    int nx = field.getGridSizeX();
    int ny = field.getGridSizeY();

    if(!showBoundary) {
      nx -= 2*field.getBoundaryWidthX();
      ny -= 2*field.getBoundaryWidthY();
    }
    // The color table is read only here, so a later setColors takes effect only when the image is
    // rebuilt in doLayout.
    image = new BufferedImage(nx,ny,BufferedImage.TYPE_BYTE_INDEXED,colors.getTable());
    WritableRaster raster = image.getRaster();
    buffer = (DataBufferByte)raster.getDataBuffer();
  }

  /**
   * Erzeugt die Transformation, die die Gittergr&ouml;&szlig;e in die
   * Bildschirmgr&ouml;&szlig;e &uuml;berf&uuml;hrt.
   * 
   * @param dim Bildschirmgröße
   */
  protected void createGridTrafo(Point dim) 
  {
    if(field == null || field.getGrid() == null) return;
    
    int nx = field.getGridSizeX();
    int ny = field.getGridSizeY();

    if(!showBoundary) {
      nx -= 2*field.getBoundaryWidthX();
      ny -= 2*field.getBoundaryWidthY();
    }
    Point nGrid = new Point(nx,ny);
    // A helper trafo from the model's world extent to the grid size, one pixel per cell, so
    // drawImage places the image at the model's world position.
    ScreenWorldTrafo swt = new ScreenWorldTrafo();
    swt.setMaxWorld(field.getMaxWorld());
    swt.setMinWorld(field.getMinWorld());
    swt.setMaxScreen(nGrid);
    gridTrafo = swt.getInverseAffineTransform();
  }

  public void update() 
  {
    // While the view has no area, recomputing and repainting are skipped. The buffer is refilled
    // before super.update() so the repaint shows the new values.
    Point dim = trafo.getMaxScreen();
    if(dim.x*dim.y <= 0) return;
    calcImageBuffer();
    super.update();
  }

  /**
   * <p>Gibt das 'Boundary-Anzeige-Flag' zur&uuml;ck.</p>
   *
   * @return 'Boundary-Anzeige-Flag'
   */
  public boolean isShowBoundary()
  {
    return showBoundary;
  }

  /**
   * <p>Setzt das 'Boundary-Anzeige-Flag'.</p>
   *
   * @param showBoundary true: Boundary anzeigen<br>
   *        false: Boundary nicht anzeigen
   */
  public void setShowBoundary(boolean showBoundary) 
  {
    this.showBoundary = showBoundary;
    // The image size depends on whether the boundary is shown.
    doLayout();
    update();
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
   * <p>L&auml;&szlig;t die Skalierung abfragen.</p>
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
    // There is no update() and no new image here; see createImage.
    this.colors = colors;
  }

  /** 
   * <p>Ist Aufzoomen ja(true) / nein(false)?.</p>
   * 
   * @return Aufzoomen?
   */
  public boolean isBlowUp() 
  {
    return blowUp;
  }

  /**
   * <p>Aufzoomen ja(true) / nein(false)?.</p>
   *
   * @param b
   */
  public void setBlowUp(boolean b) 
  {
    // There is no update() here, so the change shows on the next repaint.
    blowUp = b;
  }
}
