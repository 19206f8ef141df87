package lorridex.phys;

import java.io.Serializable;

/**
 *  A reversible polytropic change of state p*V^n = const of a thermodynamic system, from a start
 *  point to an end point in nSteps steps. n = 0 is isobaric, n = 1 isothermal and an infinite n
 *  isochoric. The end point is the final volume, or the final pressure if isochoric.
 */
public class ReversibleStateChange implements Serializable {

  protected ThermodynamicSystem system;
  // polytropic exponent
  protected double n = 0;
  protected double pStart = 1e5, vStart = 1e-3;
  protected double pFinal = 1e5, vFinal = 2e-3;
  protected int nSteps = 5;
  // the number of the next point, 0 being the start point
  protected int iStep;

  public double getN () {
    return n;
  }

  public void setN (double n) {
    this.n = n;
  }

  public boolean isIsochoric () {
    // Only an infinite n, of either sign, counts as isochoric.
    return Double.isInfinite (n);
  }

  public double getStartPressure () {
    return pStart;
  }

  public void setStartPressure (double p) {
    pStart = p;
  }

  public double getStartVolume () {
    return vStart;
  }

  public void setStartVolume (double V) {
    vStart = V;
  }

  /**
   *  Returns the final volume, which is the start volume if isochoric.
   */
  public double getFinalVolume () {
    return isIsochoric() ? vStart : vFinal;
  }

  public void setFinalVolume (double V) {
    vFinal = V;
  }

  /**
   *  Set the final pressure, which only an isochoric change uses.
   */
  public void setFinalPressure (double p) {
    pFinal = p;
  }

  /**
   *  Returns the final pressure if isochoric, otherwise the final volume.
   */
  public double getFinalPoint () {
    return isIsochoric() ? pFinal : vFinal;
  }

  /**
   *  Set the final pressure if isochoric, otherwise the final volume.
   */
  public void setFinalPoint (double val) {
    if (isIsochoric()) {
      pFinal = val;
    } else {
      vFinal = val;
    }
  }

  public int getNSteps () {
    return nSteps;
  }

  public void setNSteps (int nSteps) {
    this.nSteps = nSteps;
  }

  public ThermodynamicSystem getSystem () {
    return system;
  }

  public void setSystem (ThermodynamicSystem system) {
    this.system = system;
  }

  /**
   *  Begins the change again and puts the system, if any, at the start point.
   */
  public void restart () {
    iStep = 0;
    if (system != null) {
      system.setState (pStart, vStart);
    }
  }

  /**
   *  Puts the system at the next of the nSteps+1 points from the start to the end point.
   */
  public void nextStep () {
    // s runs 0, 1/nSteps, ..., 1; with nSteps = 5 that is 0, 0.2, ..., 1. Steps past nSteps give s
    // > 1 and go beyond the end point. nSteps = 0 gives a NaN or infinite s.
    double s = (double) iStep / nSteps;
    // Unlike restart, this requires a system to be set.
    if (isIsochoric()) {
      // Isochoric: the pressure goes linearly to pFinal at fixed volume.
      system.setState (pStart + s * (pFinal - pStart), vStart);
    } else {
      double V = vStart + s * (vFinal - vStart);
      // p*V^n stays constant. Example: n = 1, vStart = 1e-3 and V = 2e-3 give p = pStart/2. n = 0
      // keeps the pressure.
      system.setState (pStart * Math.pow (vStart / V, n), V);
    }
    iStep++;
  }

}
