/*
 * Fills a 256-entry color ramp running dark blue, blue, cyan, yellow, red, dark red, where each
 * band shifts one channel by 4 per index.
 */
package lorridex.views;

/**
 * Jet-Farbtabelle.
 *
 */
public class JetColorTable extends ColorTable
{
  public JetColorTable()
  {
    super();
  }

  protected void defineRGBAValues()
  {
    int i;
    // Values above 127 become negative Java bytes but keep their 0..255 bit pattern.
    for(i = 0;   i < 32;  i++) {r[i]=0;   g[i]=0;    b[i]=(byte)(128+4*i);}
    for(i = 32;  i < 96;  i++) {r[i]=0;   g[i]=(byte)(4*(i-32));  b[i]=(byte)255;}
    for(i = 96;  i < 160; i++) {r[i]=(byte)(4*(i-96));  g[i]=(byte)255; b[i]=(byte)(255-4*(i-96));}
    for(i = 160; i < 224; i++) {r[i]=(byte)255; g[i]=(byte)(255-4*(i-160)); b[i]=0;}
    for(i = 224; i < 256; i++) {r[i]=(byte)(255-4*(i-224)); g[i]=0; b[i]=0;}
  }
}
