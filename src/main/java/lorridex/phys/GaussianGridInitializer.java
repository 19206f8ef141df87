/*
 * Fills the interior of a complex field grid with a Gaussian wave packet centred at x0, with width
 * s and a plane-wave phase set by v0, then normalizes it; each setter refreshes the field.
 */
package lorridex.phys;

import lorridex.math.DVector;

public class GaussianGridInitializer extends ComplexGridInitializer {

  protected DVector x0 = new DVector (0.0, 0.0);

  protected DVector v0 = new DVector (0.0, 0.0);

  protected double s = 1.0;

  public GaussianGridInitializer () {
    super ();
  }

  /**
   * Fills the inner grid with a normalized Gaussian wave packet.
   */
  @Override
  public void setGrid () {
    if (field == null) return;
    double[][] gridR = field.getGridReal();
    double[][] gridI = field.getGridImag();
    int nx = field.getGridSizeX();
    int ny = field.getGridSizeY();
    int bwX = field.getBoundaryWidthX();
    int bwY = field.getBoundaryWidthY();
    // Boundary cells are cleared, and only the inner cells are written.
    clearBoundaries ();
    for (int i = bwX; i < nx-bwX; i++)
      for (int j = bwY; j < ny-bwY; j++) {
        DVector x = field.getWorldFromIndex(i, j);
        // The phase is linear in position and proportional to the dot product of v0 and x.
        double phi = 8637.992819985457 * v0.times (x);
        DVector t1 = x.minus (x0).times (1/s);
        // The amplitude is exp(-|x-x0|^2/(2 s^2)), so one width away from x0 it is exp(-0.5),
        // about 0.61.
        double r = Math.exp (-0.5 * t1.times (t1));
        // The grids are indexed by row j (y) first, then by column i.
        gridR [j][i] = r * Math.cos (phi);
        gridI [j][i] = r * Math.sin (phi);
      }
    normalizeField ();
  }

  public void setX0 (DVector x) {
    x0 = x;
    updateField ();
  }
  public DVector getX0 () {
    return x0;
  }

  public void setV0 (DVector v) {
    v0 = v;
    updateField ();
  }
  public DVector getV0 () {
    return v0;
  }

  public void setWidth (double sNew) {
    s = sNew;
    updateField ();
  }
  public double getWidth () {
    return s;
  }

}
