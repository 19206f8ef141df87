package lorridex.phys;

import lorridex.math.DVector;
import lorridex.math.Matrix;

/**
 * A chain of masses linked by springs and dampers. Spring and damper i link particle i-1 with
 * particle i, where spring and damper 0 link the first particle with the basement; the last
 * particle is free. The basement moves as the exciter gives, or rests if none is set.
 * The state holds all positions followed by all velocities, starting at rest.
 */
public class LinearChainOscillator extends GenericCoupledSprings
{
    protected DVector masses = new DVector(1, 1);
    protected DVector springStiffnesses = new DVector(1, 1);
    protected DVector damperCoefficients = new DVector(0.1, 0.1);
    /**
     * The basement exciter; null for a resting basement.
     */
    protected HarmonicBaseExcitation exciter;

    public LinearChainOscillator()
    {
        setupMatrices();
        // The parent starts the first mass displaced; this replaces that state with all 2n values
        // at zero, that is, at rest.
        setInitialValues(new DVector(2*masses.getDimension()));
    }

    /**
     * The basement pulls the first particle through spring 0 and damper 0:
     * c0*x0(t) + b0*v0(t).
     */
    protected DVector getForce(double t)
    {
        DVector force = new DVector(masses.getDimension());
        if(exciter != null)
        {
            DVector base = exciter.computeFunction(t);
            // Only particle 0 feels the basement. Example: c0 = 1, b0 = 0.1 and base (0.05, 0.1)
            // give a force of 0.06.
            force.set(0, springStiffnesses.get(0)*base.get(0) + damperCoefficients.get(0)*base.get(1));
        }
        return force;
    }

    /**
     * Builds the tridiagonal matrices of the chain once the three vectors have one entry per
     * particle, and starts the chain at rest if the number of particles changed.
     */
    protected void setupMatrices()
    {
        int n = masses.getDimension();
        // Setters change one vector at a time, so until all three have the same length the old
        // matrices are kept.
        if(springStiffnesses.getDimension() != n || damperCoefficients.getDimension() != n)
        {
            return;
        }
        m = masses.diag();
        c = chainMatrix(springStiffnesses);
        b = chainMatrix(damperCoefficients);
        // A new particle count needs a new state of length 2n at rest. Otherwise the motion
        // restarts from the kept initial values.
        if(getInitialValues().getDimension() != 2*n)
        {
            setInitialValues(new DVector(2*n));
        }
        else
        {
            restartNow();
        }
    }

    // Link i adds k_i to the diagonal entries of particles i-1 and i, and -k_i off the diagonal.
    private static Matrix chainMatrix(DVector k)
    {
        int n = k.getDimension();
        Matrix a = new Matrix(n, n);
        for(int i = 0; i < n; i++)
        {
            // Example k = (1, 1) gives [[2, -1], [-1, 1]]. The last particle is free, so only its
            // own link adds to its diagonal.
            a.set(i, i, a.get(i, i) + k.get(i));
            if(i > 0)
            {
                a.set(i-1, i-1, a.get(i-1, i-1) + k.get(i));
                a.set(i-1, i, -k.get(i));
                a.set(i, i-1, -k.get(i));
            }
        }
        return a;
    }

    public DVector getMasses()
    {
        return masses;
    }

    public void setMasses(DVector m)
    {
        masses = m;
        setupMatrices();
    }

    public DVector getSpringStiffnesses()
    {
        return springStiffnesses;
    }

    public void setSpringStiffnesses(DVector c)
    {
        springStiffnesses = c;
        setupMatrices();
    }

    public DVector getDamperCoefficients()
    {
        return damperCoefficients;
    }

    public void setDamperCoefficients(DVector b)
    {
        damperCoefficients = b;
        setupMatrices();
    }

    public HarmonicBaseExcitation getExciter()
    {
        return exciter;
    }

    public void setExciter(HarmonicBaseExcitation e)
    {
        exciter = e;
        // Restart so the motion begins again with the new basement.
        restartNow();
    }
}
