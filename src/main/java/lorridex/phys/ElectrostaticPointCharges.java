package lorridex.phys;

import lorridex.math.DVector;
import lorridex.model.Point2dVector;
import lorridex.model.VectorField;

/**
 * Electrostatic field of an arrangement of point charges. The scalarfield might be
 * abs(E) or the electrostatic potential, depending on the value of scalarfieldIsPotential.
 */
public class ElectrostaticPointCharges extends VectorField {

  // magnitudes of the charges (elementary charge in C):
  protected DVector charges = new DVector (Constants.E0,
                                           -Constants.E0);

  // positions of the charges:
  protected Point2dVector coords =
      new Point2dVector (new double[] { -1e-4, 1e-4},
                         new double[] { 0.0, 0.0 });

  // factor that scales the charges:
  protected double chargeScale = 1;

  // factor that scales charge distances:
  protected double distanceScale = 1;

  protected boolean scalarfieldIsPotential = false;

  /**
   * Create default electrostatic field.
   * The components are expected to be in SI units: x,y in m, charges in C,
   * returned field in N/C.
   */
  public ElectrostaticPointCharges () {
    super (2, 2);
  }

  /**
   * Get the electrostatic field at position v.
   */
  @Override
  public DVector getVectorValue (DVector v) {
    // With the default pair (+e at -1e-4 m, -e at +1e-4 m) both terms at the origin point along
    // +x, giving about 2 * 0.144 = 0.288 N/C.
    DVector eField = new DVector (2);
    // Each term diff*q/r^3 equals q/r^2 along the unit vector from charge to point. At a charge's
    // own position r is 0 and the double result is infinite or NaN, without an exception.
    for (int i = 0; i < charges.getDimension(); i++) {
      // compute absolute position of charges:
      DVector scaledPosition = coords.getPoint(i).times (distanceScale);
      // vector from charge to position
      DVector diff = v.minus (scaledPosition);
      // r:
      double r = diff.norm();
      // E = q/(r^3):
      diff.timesEquals (chargeScale * charges.get(i) / (r * r * r));
      // sum up:
      eField.plusEquals (diff);
    }
    // multiply with Coulomb constant:
    eField.timesEquals (8.987551787997911E09);

    return eField;
  }

  /**
   * Get the scalar field value at position v.
   * The scalarfield might be abs(E) or the electrostatic potential, depending on
   * the value of scalarfieldIsPotential.
   */
  @Override
  public double getScalarValue (DVector v) {
    if (scalarfieldIsPotential)
      return getPotential (v);
    else
      return getAbsoluteValue (v);
  }

  /**
   * Get the electric field's absolute value at position v.
   */
  public double getAbsoluteValue (DVector v) {
    return getVectorValue (v).norm ();
  }

  /**
   * Get the electrostatic potential at position v.
   */
  public double getPotential (DVector v) {
    // By symmetry the default pair gives potential 0 at the origin.
    double potential = 0;
    for (int i = 0; i < charges.getDimension(); i++) {
      // compute absolute position of charges:
      DVector scaledPosition = coords.getPoint(i).times (distanceScale);
      // vector from charge to position
      DVector diff = v.minus (scaledPosition);
      // r:
      double r = diff.norm();
      // V = q/r:
      potential += chargeScale * charges.get(i) / r;
    }
    // multiply with Coulomb constant (divide by 4*pi*epsilon_0):
    potential /= 1.112650055975658e-10;
    return potential;
  }

  /**
   * Get the vector of charges.
   */
  public DVector getCharges () { return charges; }

  /**
   * Set the vector of charges.
   */
  public void setCharges (DVector q) {
    // A vector of another length is ignored, so charges and coords keep equal length. The vector
    // is kept, not copied, so later setCharge calls write into the caller's vector.
    if (q.getDimension() == charges.getDimension()) {
      charges = q;
      trigger ();
    }
  }

  /**
   * Get the i-th entry of the charges vector.
   */
  public double getCharge (int i) { return charges.get(i); }

  /**
   * Set the i-th entry of the charges vector.
   */
  public void setCharge (int i, double charge) {
    // Out-of-range indices are ignored without an exception.
    if (i>=0 && i<charges.getDimension()) {
      charges.set(i, charge);
      trigger ();
    }
  }

  /**
   * Get the number of charges.
   */
  public int getNCharges () { return charges.getDimension(); }

  /**
   * Set the number of charges.
   */
  public void setNCharges (int nCharges) {
    // Both vectors are replaced together so their lengths stay equal; every new charge is 1e-10 C.
    charges = DVector.createFilledDVector (nCharges, 1e-10);
    coords = new Point2dVector (nCharges);
    trigger ();
  }

  /**
   * Get the vector of charge positions.
   */
  public Point2dVector getCoordinates () { return coords; }

  /**
   * Set the vector of charge positions.
   */
  public void setCoordinates (Point2dVector coordinates) {
    // Only a list with the current number of points is accepted.
    if (coordinates.size() == coords.size()) {
      coords = coordinates;
      trigger ();
    }
  }

  /**
   * Get the i-th coordinate vector.
   */
  public DVector getCoordinate (int i) {
    return coords.getPoint(i);
  }

  /**
   * Set the i-th coordinate vector.
   */
  public void setCoordinate (int i, DVector position) {
    if (i>=0 && i<coords.size()) {
      coords.setPoint(i, position);
      trigger ();
    }
  }

  /**
   * Get the charge scaling factor.
   */
  public double getChargeScale () { return chargeScale; }

  /**
   * Set the charge scaling factor.
   */
  public void setChargeScale (double chargeScale) {
    this.chargeScale = chargeScale;
    trigger ();
  }

  /**
   * Get the charge position scaling factor.
   */
  public double getDistanceScale () { return distanceScale; }

  /**
   * Set the charge position scaling factor.
   */
  public void setDistanceScale (double distanceScale) {
    this.distanceScale = distanceScale;
    trigger ();
  }

  /**
   * Returns whether the scalarfield is interpreted as potential.
   */
  public boolean getScalarfieldIsPotential () { return scalarfieldIsPotential; }

  /**
   * Sets whether the scalarfield is interpreted as potential.
   */
  public void setScalarfieldIsPotential (boolean scalarfieldIsPotential) {
    this.scalarfieldIsPotential = scalarfieldIsPotential;
    trigger ();
  }

}
