package lorridex.views;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.io.Serializable;

import lorridex.math.DVector;
import lorridex.math.Maths;

/**
 * <p>
 * Stellt im Koordinatensystem ein Label dar.
 * </p>
 *<p>
 * Das setzen der Farbe, Positon, des Abstandes links, rechts und des
 *  Randes wird dar&uuml;ber geregelt.
 *</p>
 *
 */
public class LabelView extends View implements Serializable
{
  /**
   *  Modell {x1,x2,x3,...}.
   *
   * @defaultValue {"1.0","2.0","3.0"}.
   */
  protected String[] model = {"1.0","2.0","3.0"};
  
  /**
   *  Die Startwerte {x1,x2,x3,...}.
   *
   * @defaultValue {"1.0","2.0","3.0"}.
   */
  protected String[] initialValues = { "1.0", "2.0", "3.0" };
  
  /**
   * Genauigkeit.
   *
   * @defaultValue 2
   */
  protected int precision = 2;
  
  /**
   * Hintergrundfarbe.
   *
   * @defaultValue null.
   */
  protected Color backgroundColor = null;
  
  /**
   * Text-Farbe.
   *
   * @defaultValue Color.BLACK.
   */
  protected Color textColor = Color.BLACK;

  /**
   * Position.
   *
   * @defaultValue        0.0
   */
  protected double position = 0.0;

  /**
   * Abstand nach links.
   *
   * @defaultValue       0.1
   */
  protected double marginLeft = 0.1;

  /**
   * Abstand nach rechts.
   *
   * @defaultValue       0.1
   */
  protected double marginRight = 0.1;

  /**
   * Rand.
   *
   * @defaultValue   0.01
   */
  protected double padding = 0.01;

  /**
   * Konstruktor.
   */
  public LabelView() {}

  /**
   * Erm&ouml;glicht das Zeichnen eines Labels auf dem
   * Koordinatensystem.
   */
  public void paintLayer(Graphics2D g)
  {
    // Margins and padding are given in world x units; dividing by the x scaling turns them into
    // pixels, e.g. 0.1 at 0.01 per pixel gives 10 px. Padding uses the x scale vertically too.
    double xScale = trafo.getScalingX();
    int marginLeftPix = (int)(marginLeft/xScale);
    int marginRightPix = (int)(marginRight/xScale);
    int paddingPix = (int)(padding/xScale);

    AffineTransform oldTrafo = g.getTransform();
    // Text is laid out in pixel coordinates from here on; the old transform is restored at the
    // end.
    g.transform(trafo.getInverseAffineTransform());

    int width = trafo.getMaxS();
    // The usable width is split evenly and each label is centred in its slot; e.g. 400 px, margins
    // of 10 and 3 labels give 126 px slots centred at 73, 199 and 325. An empty model array
    // divides by zero here.
    int distance = (width-marginLeftPix-marginRightPix)/model.length;

    FontMetrics metrics = g.getFontMetrics();
    int h = metrics.getAscent()+metrics.getDescent();
    // hTotal is the vertical room left for the label box. position 0 puts the box at the smallest
    // pixel y, and 1 puts it at the far end.
    int hTotal = trafo.getMaxT()-h-2*paddingPix;

    int vPos = (int)Math.round(h/2.0+paddingPix+position*hTotal);
    int dh = h/2-metrics.getDescent();
    int hPos = marginLeftPix+distance/2;
    int w = 0;
    
    for(int i = 0; i < model.length; i++) {
      // A NullPointerException, as from a null entry, skips only that label. hPos still advances,
      // so later labels keep their slots.
      try {
        w = metrics.stringWidth(model[i]);
        if(backgroundColor != null) {
          g.setColor(backgroundColor);
          // The background box is the text extent grown by the padding on all four sides.
          g.fillRect(hPos-w/2-paddingPix, vPos-h/2-paddingPix, w+2*paddingPix,
                     h+2*paddingPix);
        }
        g.setColor(textColor);
        g.drawString(model[i],hPos-w/2,vPos+dh);
      }
      catch(NullPointerException e) {}
      hPos += distance;
    }
    g.setTransform(oldTrafo);
  }

  /**
   * <p>
   * Gibt den Wert f&uuml;r das Label an der i-ten Stelle des 
   * Stringarrays zur&uuml;ck.
   * </p>
   *
   * @return Wert als String des i-ten Eintrags
   * @param i : Index
   */
  public String getModel(int i) 
  {
    return model[i];
  }

  /**
   * <p>
   * Gibt das String array zur&uuml;ck.
   * </p>
   *
   * @return Modell
   */
  public String[] getModel() 
  {
    // This returns the live array; changes made through it do not trigger update().
    return model;
  }

  /**
   * <p>
   * Setzt das i-te Element auf den uebergebenen String.
   * </p>
   *
   * @param i : Index
   * @param ss : String
   */
  public void setModel(int i,String ss) 
  {
    model[i] = ss;
    update();
  }

  /**
   * <p>
   * Setzt den String als Modell aus dem uebergebenen
   * Array.
   * </p>
   *
   * @param ss : String Array
   */
  public void setModel(String[] ss) 
  {
    // The array is stored by reference, and its length sets the number of slots.
    model = ss;
    update();
  }

  /**
   * <p>
   * Setzt die String-Werte aus dem uebergebenen DVector.
   * </p>
   *
   * @param values : DVector fuer Value
   */
  public void setValues(DVector values) 
  {
    // This replaces the model with a new array formatted at the current precision. Later precision
    // changes do not reformat it.
    int n = values.getDimension();
    model = new String[n];
    
    for(int i = 0; i < n; i++)
    {
      model[i] = Maths.toString(values.get(i), precision);
    }
    update();
  }

  /**
   * <p>
   * Setzt den String Wert aus den uebergebenen Double-Wert.
   * </p>
   *
   * @param value : Double als Wert
   */
  public void setValue(double value) 
  {
    setValues(new DVector(value));
  }

  /**
   * <p>
   * Gibt die Genauigkeit zurueck.
   * </p>
   *
   * @return Genauigkeit
   */
  public int getPrecision() 
  {
    return precision;
  }

  /**
   * <p>
   * Setzt die Genauigkeit.
   * </p>
   *
   * @param precision : Genauigkeit als Wert
   */
  public void setPrecision(int precision) 
  {
    this.precision = precision;
    update();
  }

  /**
   * <p>
   *  Gibt die Hintergrundfarbe zurueck  .
   * </p>
   * @return Hintergrundfarbe
   */
  public Color getBackgroundColor() 
  {
    return backgroundColor;
  }

  /**
   * <p>
   *  Setzt die Hintergrundfarbe.
   * </p>
   * @param backgroundColor : Farbwert
   */
  public void setBackgroundColor(Color backgroundColor) 
  {
    this.backgroundColor = backgroundColor;
    update();
  }

  /**
   * <p>
   * Gibt den Text-Farbwert zurueck.
   * </p>
   * @return Farbwert
   */
  public Color getTextColor() 
  {
    return textColor;
  }

  /**
   * <p>
   *  Setzt den Text-Farbwert.
   * </p>
   * @param textColor : Farbwert
   */
  public void setTextColor(Color textColor) 
  {
    this.textColor = textColor;
    update();
  }

  /**
   * <p>
   * Gibt die Postion zurueck.
   * </p>
   * @return Position
   */
  public double getPosition() 
  {
    return position;
  }

  /**
   * <p>
   * Setzt die Postion.
   * </p>
   * @param position : Position
   */
  public void setPosition(double position) 
  {
    this.position = position;
    update();
  }

  /**
   * <p>
   * Gibt den Wert der Raender vom linken Bildrand zurueck.
   * </p>
   * @return linker Rand
   */
  public double getMarginLeft() 
  {
    return marginLeft;
  }

  /**
   * <p>
   * Setzt den Wert der Raender vom linken Bildrand.
   * </p>
   * @param marginLeft :linker Rand
   */
  public void setMarginLeft(double marginLeft) 
  {
    this.marginLeft = marginLeft;
    update();
  }

  /**
   * <p>
   * Gibt den Wert der Raender vom rechten Bildrand zurueck.
   * </p>
   * @return rechter Rand
   */
  public double getMarginRight() 
  {
    return marginRight;
  }

  /**
   * <p>
   * Setzt den Wert der Raender vom rechten Bildrand.
   * </p>
   * @param marginRight : rechter Rand
   */
  public void setMarginRight(double marginRight) 
  {
    this.marginRight = marginRight;
    update();
  }

  /**
   * <p>
   * Gibt den Wert des Randes zurueck.
   * </p>
   * @return Rand
   */
  public double getPadding() 
  {
    return padding;
  }

  /**
   * <p>
   * Setzt den Wert des Randes.
   * </p>
   *
   * @param padding : Rand
   */
  public void setPadding(double padding) 
  {
    this.padding = padding;
    update();
  }

  /**
   * <p>
   * Setzt den String als Anfangswert aus dem uebergebenen
   * Array.
   * </p>
   *
   * @param vals : String Array
   */
  public void setInitialValues(String vals[]) 
  {
    // initialValues keeps the caller's array, while the model gets its own copy, so editing the
    // model leaves the start values unchanged.
    initialValues = vals;
    model = new String[vals.length];
    System.arraycopy(vals, 0, model, 0, vals.length);
    update();
  }
  
  /**
   * <p>
   * Gibt das String-Array als Anfangswert zurueck.
   * </p>
   *
   * @return Anfangswert
   */
  public String[] getInitialValues() 
  {
    return initialValues;
  }

  /**
   * <p>
   * Setzt die Anfangswerte aus dem uebergebenen DVector.
   * </p>
   *
   * @param values : DVector fuer Wert
   */
  public void setInitialValues(DVector values) 
  {
    int n = values.getDimension();
    String [] sVals = new String[n];

    for(int i = 0; i < n; i++) {
      // The values are formatted at the current precision before they are stored.
      sVals[i] = Maths.toString(values.get(i), precision);
    }
    setInitialValues(sVals);
  }

  /**
   * <p>
   * Setzt das Modell auf die Anfangswerte zurueck.
   * </p>
   */
  public void restart() 
  {
    // The model gets a new array of the start values' length, as in setInitialValues.
    model = new String[initialValues.length];
    System.arraycopy(initialValues, 0, model, 0, initialValues.length);
    update();
  }
  
}
