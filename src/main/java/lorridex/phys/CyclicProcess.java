/*
 * Models a closed thermodynamic cycle as a ring of polytropic state changes that all share one
 * thermodynamic system. Each phase ends where the next one starts. The start pressure, the start
 * volume and one value per interior boundary are stored, and computeInternalPoints derives the
 * missing pressures or volumes so that the last phase returns to the start point. nextStep runs
 * one phase at a time for its number of steps and then moves on cyclically. The shared system is
 * triggered by hand, because setSystem turns its automatic triggering off.
 */
package lorridex.phys;

import java.io.Serializable;

import lorridex.math.DVector;

/**
 *  A cyclic process consisting of several processes according to a thermodynamic state law.
 */
public class CyclicProcess extends PhysModel implements Serializable {

  /**
   * One entry per phase, in cycle order; setNStates requires at least three.
   */
  protected ReversibleStateChange [] stateChange;

  // the number of the current step
  protected int nCur;
  // the number of the current phase
  protected int phase;

  /**
   * Default start volume and pressure that setNStates uses to lay out the initial cycle.
   */
  protected final double V0 = 1e-3;
  protected final double P0 = 2e5;
  /**
   * Default number of steps per phase.
   */
  protected final int NSTEPS = 5;


   public CyclicProcess () {
     setNStates (4);
   }

   public int getNStates () {
       return stateChange.length;
   }

   public void setNStates (int len) {
     if (len < 3) throw new IllegalArgumentException ("number of states less than 3");
     stateChange = new ReversibleStateChange [len];
     int[] nSteps = new int [len];
     for (int i = 0; i < len; i++) {
       nSteps[i] = NSTEPS;
       stateChange[i] = new ReversibleStateChange ();
     }
     setNSteps (nSteps);
     double [] expos = new double [len];
     // Exponents alternate between 0, where p*V^0 stays fixed so the pressure is constant, and
     // infinity, which is isochoric; with an odd count the last phase gets exponent 1.
     for (int i = 0; i < len; i+=2) {
       expos [i] = 0;
     }
     for (int i = 1; i < len; i+=2) {
      expos [i] = Double.POSITIVE_INFINITY;
     }
     if (len % 2 != 0) {
       expos [len-1] = 1;
     }
     setPolytropicExponents (new DVector (expos));
     setStartPressure (P0);
     // For len 4, vols becomes {V0, 2*V0, P0/2}: expand at constant pressure to 2*V0, drop at
     // constant volume to P0/2, and the last two phases are then derived to get back to (V0, P0).
     // Odd entries are volumes and even entries are pressures, which matches what setPoints
     // expects after a non-isochoric and an isochoric phase.
     double [] vols = new double [len-1];
     vols[0] = V0;
     for (int i = 1; i < len / 2; i++) {
       vols [2*i-1] = (i+1) * V0;
       vols [2*i] = P0 / (i+1);
     }
     // For an odd count, the extra entry is the volume that the last constant-pressure phase
     // reaches, e.g. 3*V0 for len 5.
     if (len % 2 != 0) {
       vols [len-2] = (len / 2 + 1) * V0;
     }
     setPoints (new DVector (vols));
   }

  public DVector getPolytropicExponents () {
     int len = stateChange.length;
     DVector res = new DVector (len);
     for (int i = 0; i < len; i++) {
       res.set (i, stateChange [i].getN());
     }
     return res;
   }

   public void setPolytropicExponents (DVector expos) {
     int len = stateChange.length;
     if (expos.getDimension() != len) throw new IllegalArgumentException ("wrong number of exponents");
     // Points are read before the exponents change and written back afterwards, because setPoints
     // decides for each entry between volume and pressure by whether the preceding phase is
     // isochoric.
     DVector points = getPoints();
     for (int i = 0; i < len; i++) {
       stateChange [i].setN (expos.get (i));
     }
     setPoints (points);
   }

  public void changePolytropicExponent (int i, double val) {
     DVector expos = getPolytropicExponents();
     expos.set (i, val);
     setPolytropicExponents (expos);
   }

  public double getStartPressure () {
     return stateChange [0].getStartPressure();
   }

  public void setStartPressure (double p0) {
     stateChange[0].setStartPressure (p0);
     int len = stateChange.length;
     // With an isochoric last phase, the cycle is closed through pressure: that phase's final
     // pressure becomes p0.
     if (stateChange [len-1].isIsochoric()) {
       stateChange [len-1].setFinalPressure (p0);
     }
     computeInternalPoints();
     restart();
   }

  public DVector getPoints () {
     int len = stateChange.length;
     DVector res = new DVector (len-1);
     // Entry i > 0 is the final point of phase i-1, which setPoints treats as a pressure after an
     // isochoric phase and as a volume otherwise.
     res.set (0, stateChange [0].getStartVolume());
     for (int i = 1; i < len-1; i++) {
       res.set (i, stateChange [i-1].getFinalPoint());
     }
     return res;
   }

   public void setPoints (DVector vols) {
     int len = stateChange.length;
     if (vols.getDimension() != len-1) throw new IllegalArgumentException ("wrong number of steps");
     double val = vols.get (0);
     stateChange [0].setStartVolume (val);
     // A non-isochoric last phase closes the cycle by ending at the start volume.
     if (!stateChange [len-1].isIsochoric()) {
       stateChange [len-1].setFinalVolume (val);
     }
     for (int i = 1; i < len-1; i++) {
       val = vols.get(i);
       stateChange [i-1].setFinalPoint (val);
       // Each boundary value goes to both sides: to the end of phase i-1 and, as a pressure or a
       // volume, to the start of phase i.
       if (stateChange [i-1].isIsochoric()) {
         stateChange [i].setStartPressure (val);
       } else {
         stateChange [i].setStartVolume (val);
       }
     }
     computeInternalPoints();
     restart();
   }

  public int[] getNSteps () {
     int len = stateChange.length;
     int[] res = new int [len];
     for (int i = 0; i < len; i++) {
       res [i] = stateChange [i].getNSteps();
     }
     return res;
   }

  public void setNSteps (int[] nSteps) {
     int len = stateChange.length;
     if (nSteps.length != len) throw new IllegalArgumentException ("array length not equal to number of steps");
     for (int i = 0; i < len; i++) {
       stateChange [i].setNSteps (nSteps[i]);
     }
   }

  public double getPhase() {
     return phase;
   }

  /**
   *  Returns the thermodynamic system.
   */
  public ThermodynamicSystem getSystem() {
    return stateChange[0].getSystem();
  }

  /**
   *  Set the thermodynamic system.
   */
  public void setSystem (ThermodynamicSystem system) {
    system.setAutoTriggered (false);
    for (int i = 0; i < stateChange.length; i++) {
      stateChange [i].setSystem (system);
    }
    restart();
  }

  public void restart () {
    // Runs from the last phase down to the first, so that phase 0's restart is applied last.
    for (int i = stateChange.length-1; i >= 0; i--) {
      stateChange[i].restart();
    }
    // the following is not done automatically because the system is triggered not automatically
    ThermodynamicSystem system = getSystem();
    if (system != null) {
      system.restart();
      system.trigger();
    }
    nCur = 0;
    phase = 0;
    trigger();
  }

  public void nextStep () {
    if (nCur == 0) { // first step of phase: restart the state change of the new phase
      stateChange[phase].restart();
    }
    stateChange[phase].nextStep();
    nCur++;
    // Each phase takes getNSteps()+1 calls, e.g. 6 with the default of 5, and after the last phase
    // the index wraps to 0.
    if (nCur == stateChange[phase].getNSteps() + 1) {
      nCur = 0;
      phase = (phase + 1) % stateChange.length;
      trigger();
    }
    // The system is triggered after every step, while this model triggers only when the phase
    // changes.
    getSystem().trigger();
  }

  protected void computeInternalPoints () {
       int len = stateChange.length;
       if (len < 2) return;
       ThermodynamicSystem system = stateChange[0].getSystem();
       // The system's current P and V are saved here and restored at the end, so recomputing the
       // points leaves its state unchanged.
       double pSystem = 0, vSystem = 0;
       if (system != null) {
        pSystem = system.getStateValue (ThermodynamicStateVariable.P);
        vSystem = system.getStateValue (ThermodynamicStateVariable.V);
       }
       for (int i = 1; i < len-1; i++) {
           // After an isochoric phase, the next phase starts at the same volume. Otherwise the
           // start pressure follows p*V^n = const, so for n = 0 it stays at pStart.
           if (stateChange [i-1].isIsochoric ()) {
             double vEnd = stateChange [i-1].getStartVolume();
             stateChange [i].setStartVolume (vEnd);
           } else {
             double pStart = stateChange [i-1].getStartPressure();
             double vStart = stateChange [i-1].getStartVolume();
             double vEnd = stateChange [i-1].getFinalVolume();
             double n = stateChange[i-1].getN();
             double pEnd = pStart* Math.pow (vStart/vEnd, n);
             stateChange [i].setStartPressure (pEnd);
           }
         }
         // The last two phases meet at (v1, p1), chosen so that the last phase ends at (v0, p0).
         double p0 = stateChange[0].getStartPressure();
         double v0 = stateChange[0].getStartVolume ();
         double p2 = stateChange[len-2].getStartPressure();
         double v2 = stateChange[len-2].getStartVolume ();
         double v1, p1;
         double n1 = stateChange[len-1].getN();
         double n2 = stateChange[len-2].getN();
         if (stateChange[len-2].isIsochoric ()) {
             if (stateChange [len-1].isIsochoric()) {
               v1 = v2;
               p1 = p2;
             } else {
               // The meeting point keeps v2 and lies on the closing polytrope through the start
               // point.
               v1 = v2;
               p1 = p0 * Math.pow (v0/v1, n1);
             }
             stateChange[len-2].setFinalPressure (p1);
         } else {
           if (stateChange [len-1].isIsochoric()) {
             // For the default four-phase cycle, n2 = 0, so p1 = p2 = P0/2 at volume V0.
             v1 = v0;
             p1 = p2* Math.pow (v2/v1, n2);
           } else {
             // The two polytropes give p0*v0^n1 = p1*v1^n1 and p2*v2^n2 = p1*v1^n2, hence
             // v1^(n1-n2) = p0*v0^n1 / (p2*v2^n2).
             v1 = p0 / p2 * Math.pow (v0, n1) / Math.pow (v2,n2);
             v1 = Math.pow (v1, 1/(n1-n2));
             p1 = p0 * Math.pow (v0/v1, n1);
           }
           stateChange[len-2].setFinalVolume (v1);
         }
         stateChange[len-1].setStartPressure (p1);
         stateChange[len-1].setStartVolume (v1);
         if (system != null) {
          system.setState (pSystem, vSystem);
         }
  }

}
