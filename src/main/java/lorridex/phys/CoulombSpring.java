package lorridex.phys;

import java.io.Serializable;

import lorridex.func.SolveODEFunction;
import lorridex.math.DVector;
import lorridex.math.Maths;
import lorridex.math.ODE;
import lorridex.model.Real1DFunction;

/**
 * A classic spring with Coulomb friction.
 */
public class CoulombSpring extends SolveODEFunction implements Serializable
{

    protected double m = 1;
    protected double c = 1;
    protected double mu = 0.05;
    protected double g = 9.81;
    /** external force; may be {@code null} if there is no external force */
    protected Real1DFunction externalForceFunction;


    public CoulombSpring()
    {
        // The ODE must be installed before restart, which reads its state.
        setOde(new CoulombSpringODE());
        externalForceFunction=null;
        restart();
    }
    
    public double getM()
    {
        return m;
    }

    public void setM(double m)
    {
        this.m = m;
        restart();
    }

    public double getC()
    {
        return c;
    }

    public void setC(double c)
    {
        this.c = c;
        restart();
    }

    public double getMu()
    {
        return mu;
    }

    public void setMu(double mu)
    {
        this.mu = mu;
        restart();
    }
    
    public double getG()
    {
        return g;
    }

    /**
     * Set the gravitation acceleration
     * @param g the gravitation acceleration in m/s^2
     */
    public void setG(double g)
    {
        this.g = g;
        restart();
    }
    
    public double getX0()
    {
        return getInitialValue(0);
    }

    public void setX0(double x0)
    {
        // Changing an initial value goes through the solver, so no extra restart is needed.
        setInitialValue(0,x0);
    }

    public double getV0()
    {
        return getInitialValue(1);
    }

    public void setV0(double v0)
    {
        setInitialValue(1,v0);
    }
    
    public Real1DFunction getExternalForceFunction()
    {
        return externalForceFunction;
    }

    /**
     * Set the external force function.
     * @param externalForceFunction a 1d function telling the external
     * force at the time {@code t}
     */
    public void setExternalForceFunction(Real1DFunction externalForceFunction)
    {
        // Unlike the other setters, no restart happens, so the new force acts from the current
        // state onward.
        this.externalForceFunction = externalForceFunction;
    }

    class CoulombSpringODE extends ODE
    {

        protected double epsilon = 1.0e-4;

        public CoulombSpringODE()
        {
            // The initial state is (x, v) = (1, 0) at time 0.
            super(new DVector(1,0), 0);
        }

        public DVector f(DVector x, double t)
        {
            DVector result = new DVector(2);

            double xt = x.get(0);
            double vt = x.get(1);

            // calculate the force of the external excitation
            double Fext;
            if(externalForceFunction!=null)
                Fext = externalForceFunction.evaluate(t);
            else
                Fext = 0; 

            // external force plus the spring force from the position
            double Fs = Fext-c*xt;
            double Ff;
            // Below epsilon the velocity counts as zero, which avoids friction sign chattering
            // around v = 0.
            if(Math.abs(vt)<epsilon)
            {
                // the speed is near zero. In this case, the spring does not move
                // if the spring force is less than the maximum static friction 
                Ff = -Maths.sign(Fs)*Math.min(Math.abs(Fs), mu*m*g);
            }
            else
            {
                // normal dynamic friction force opposing the motion
                Ff = -mu*m*g*Maths.sign(vt);
            }
            // set position update
            result.set(0,vt);
            // set update of velocity
            result.set(1,(Fs+Ff)/m);

            return result;
        }
    }
    
}
