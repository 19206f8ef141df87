package lorridex.phys;

import lorridex.func.GenericNdFunction;
import lorridex.math.DVector;

/**
 * Computes the force that must be exerted on the basement (or: the first
 * particle) of a chain oscillator by the spring and dampers that connect
 * it with the first particle. This is useful for computing for example the
 * force on the basement with a harmonic base excitation.
 * 
 * The units of the force computed are determined by the units of the linear
 * chain oscillator.
 */
public class BasementForce extends GenericNdFunction
{
    /**
     * The chain oscillator. Needed to get the damping coefficient of the
     * first damper and the spring constant of the first spring.
     */
    protected LinearChainOscillator system;
    /**
     * The basement exciter. Needed to get the base excitation and the
     * basement velocity for computing the forces.
     */
    protected HarmonicBaseExcitation exciter;
    
    /**
     * Returns null until both the oscillator and the exciter are set, so callers must handle a
     * missing result.
     */
    protected DVector computeFunction(DVector in)
    {
        if(system == null || exciter == null)
        {
            return null;
        }
        double c1 = system.getSpringStiffnesses().get(0);
        double b1 = system.getDamperCoefficients().get(0);
        // The input holds all positions followed by all velocities, so index dim is the first
        // particle's velocity; with 4 entries, x1 = in[0] and v1 = in[2].
        int dim = in.getDimension()/2;
        double x1 = in.get(0);
        double v1 = in.get(dim);
        double x0 = exciter.getBasementExcitation();
        double v0 = exciter.getBasementVelocity();
        // Spring force from the relative displacement plus damper force from the relative velocity
        // between particle 1 and the basement.
        return new DVector(c1*(x1-x0) + b1*(v1-v0));
    }

    public LinearChainOscillator getSystem()
    {
        return system;
    }

    public void setSystem(LinearChainOscillator s)
    {
        system = s;
        // Either collaborator changes the computed force, so listeners are told after each set.
        inform();
    }

    public HarmonicBaseExcitation getExciter()
    {
        return exciter;
    }

    public void setExciter(HarmonicBaseExcitation e)
    {
        exciter = e;
        inform();
    }
}
