package lorridex.phys;

import lorridex.func.Generic1dFunction;
import lorridex.math.DVector;

/**
 * Harmonic motion x0 = A*sin(omega*t) of the basement of a chain oscillator.
 * The time is input 0; the output holds the basement displacement and velocity.
 */
public class HarmonicBaseExcitation extends Generic1dFunction
{
    /**
     * Amplitude A, in the length unit of the chain.
     */
    protected double amplitude = 0.1;
    /**
     * Angular frequency omega, 1/s.
     */
    protected double omega = 1;

    /**
     * Returns the displacement A*sin(omega*t) and the velocity A*omega*cos(omega*t) of the
     * basement at the time t.
     */
    public DVector computeFunction(double t)
    {
        // The velocity is the time derivative of the displacement. Example: A = 0.1, omega = 1, t
        // = 0 gives (0, 0.1).
        return new DVector(amplitude*Math.sin(omega*t), amplitude*omega*Math.cos(omega*t));
    }

    /**
     * Returns the basement displacement at the current time.
     */
    public double getBasementExcitation()
    {
        // The current time is read from input 0.
        return computeFunction(getInputValues(0)).get(0);
    }

    /**
     * Returns the basement velocity at the current time.
     */
    public double getBasementVelocity()
    {
        return computeFunction(getInputValues(0)).get(1);
    }

    public double getAmplitude()
    {
        return amplitude;
    }

    public void setAmplitude(double a)
    {
        amplitude = a;
        inform();
    }

    public double getOmega()
    {
        return omega;
    }

    public void setOmega(double w)
    {
        omega = w;
        inform();
    }
}
