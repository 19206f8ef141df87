package lorridex.views;

import java.awt.Color;
import java.awt.image.IndexColorModel;

/**
 * Color lookup table for conversion from double to color.
 * Color range by increasing index is <br>
 * black -- blue -- cyan -- white -- yellow -- red -- black <br>
 */
public class ColorTable {

  /** Lookup table */
  protected IndexColorModel table;
  /** Intensities of red (0..255) */
  byte[] r;
  /** Intensities of green (0(..255) */
  byte[]  g;
  /** Intensities of blue (0(..255) */
  byte[]  b;
  /** Transparency */
  byte[]  a;

  /** Constructor */
  public ColorTable() {
      // The order matters: the arrays must exist before they are filled, and must be filled before
      // the IndexColorModel copies them.
      initTables();
      defineRGBAValues();
      createTable();
  }
  
  protected void initTables() {
      r = new byte[256];
      g = new byte[256];
      b = new byte[256];
      a = new byte[256];
      for (int i = 0; i < 256; i++)
          a[i] = -1; // completely opaque
  }
  
  protected void createTable() {
        // The table has 8 bits and 256 entries, so getColor accepts indices 0..255 only.
        table = new IndexColorModel(8, r.length, r, g, b, a);
  }
  
  /**
   * @return lookup table
   */
  public IndexColorModel getTable() {
    return table;
  }
  
  /**
   * Returns color for the given index
   * @param i Index 0 ... 255
   * @return Color for the specified index
   */
   public Color getColor(int i) { 
     return new Color(table.getRGB(i));
   }
  
  /** Store RGB value for each pixel. */
  protected void defineRGBAValues() {
    int i;

    // range is black -- blue -- cyan -- white -- yellow -- red -- black
    for (i = 0; i < 42; i++) {
        r[i] = 0;
        g[i] = 0;
        b[i] = (byte) (255 * i / 42);
    }

    for (i = 42; i < 85; i++) {
        r[i] = 0;
        g[i] = (byte) (255 * (i - 42) / 43);
        // A byte of -1 stores 255, full intensity, since Java bytes are signed.
        b[i] = (byte) -1;
    }

    for (i = 85; i < 128; i++) {
        r[i] = (byte) (255 * (i - 85) / 43);
        g[i] = (byte) -1;
        b[i] = (byte) -1;
    }

    for (i = 128; i < 171; i++) {
        r[i] = (byte) -1;
        g[i] = (byte) -1;
        b[i] = (byte) (255 * (171 - i) / 43);
    }

    for (i = 171; i < 214; i++) {
        r[i] = (byte) -1;
        g[i] = (byte) (255 * (214 - i) / 43);
        b[i] = 0;
    }

    for (i = 214; i < 256; i++) {
        // At i = 214 the value 255*42/42 = 255 keeps red at full. It then falls toward black,
        // giving 6 at i = 255.
        r[i] = (byte) (255 * (256 - i) / 42);
        g[i] = 0;
        b[i] = 0;
    }

  }
}
