package lorridex.views;

/**
 * Heat color table, cold to hot: dark blue -- red -- yellow -- white.
 */
public class HeatColorTable extends ColorTable
{
  public HeatColorTable()
  {
    super();
  }

  protected void defineRGBAValues()
  {
    int i;
    // Three linear ramps: dark blue turns red, then green rises to yellow, then blue rises to
    // white.
    for(i = 0;   i < 128; i++) {r[i]=(byte)(2*i); g[i]=0; b[i]=(byte)(128-i);}
    // Green climbs 4 per step, from 0 at index 128 to 252 at 191.
    for(i = 128; i < 192; i++) {r[i]=(byte)255; g[i]=(byte)(4*(i-128)); b[i]=0;}
    // The +3 makes the last entry pure white: 4*63+3 = 255.
    for(i = 192; i < 256; i++) {r[i]=(byte)255; g[i]=(byte)255; b[i]=(byte)(4*(i-192)+3);}
  }
}
