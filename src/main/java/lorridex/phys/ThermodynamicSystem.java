package lorridex.phys;

import java.io.Serializable;

/**
 *  An ideal gas: p*V = nMol*R*T. Its state is set by pressure and volume, the temperature
 *  follows from them.
 */
public class ThermodynamicSystem extends PhysModel implements Serializable {

  // amount of substance, mol; 1e5 Pa and 1e-3 m^3 give about 300 K
  protected double nMol = 0.04;
  // pressure, Pa
  protected double p = 1e5;
  // volume, m^3
  protected double V = 1e-3;
  // if set, each change of state tells the listeners
  protected boolean autoTriggered = true;

  public boolean isAutoTriggered () {
    return autoTriggered;
  }

  /**
   *  Set whether each change of state tells the listeners. If not, the owner calls trigger().
   */
  public void setAutoTriggered (boolean autoTriggered) {
    this.autoTriggered = autoTriggered;
  }

  /**
   *  Set the state from pressure and volume.
   */
  public void setState (double p, double V) {
    // Both values are stored before trigger(), so a listener that asks for T sees the new pair.
    this.p = p;
    this.V = V;
    if (autoTriggered) trigger();
  }

  /**
   *  Returns pressure (Pa), volume (m^3) or temperature (K).
   */
  public double getStateValue (ThermodynamicStateVariable variable) {
    switch (variable) {
      case P: return p;
      case V: return V;
      // T is derived on every call, so it always matches the current p and V; with nMol = 0 the
      // division by zero gives no finite value.
      default: return p * V / (nMol * Constants.R);
    }
  }

  /**
   *  The gas keeps its state, which the process driving it sets; only the listeners are told.
   */
  @Override
  public void restart () {
    if (autoTriggered) trigger();
  }

}
