/*
 * Moves two bodies at constant velocity until their surfaces touch at the time from
 * getTimeOfCollision, then at the velocities from getVelocitiesAfterCollision, while the centre of
 * mass moves uniformly throughout. Body radii follow from the masses and the shared density, and
 * every setter calls inform() so that dependants recompute.
 */
package lorridex.phys;

import lorridex.func.Generic1dFunction;
import lorridex.math.DVector;
import lorridex.math.Maths;

/**
 * Model for a simple (in)elastic collision of two bodies in one dimension.
 * The output contains the positions of both bodies and of the center of mass.
 */
public class Collision1D extends Generic1dFunction
{

    DVector m = new DVector(1, 1);

    DVector v = new DVector(1, -1);

    DVector x0 = new DVector(-1, 1);

    /**
     * Elasticity; the relative velocity after impact is scaled by its square root.
     */
    double al = 1; // 1: full bounce, 0.99: lossy, 0: fully plastic

    double rho = 10;

    public DVector computeFunction(double t)
    {
        double tS = getTimeOfCollision();
        DVector xS = v.times(tS).plus(x0);
        DVector x;
        // A non-positive tS means no collision lies ahead, so the motion stays linear for all t.
        if (t <= tS || tS <= 0)
        {
            x = v.times(t).plus(x0);
        }
        else
        {
            DVector vp = getVelocitiesAfterCollision();
            x = vp.times(t - tS).plus(xS);
        }
        double xCms = m.times(x0) / (m.get(0) + m.get(1)) + getVelocityCms()
            * t;
        return new DVector(x.get(0), x.get(1), xCms);
    }

    public DVector getVelocitiesAfterCollision()
    {
        double vCms = getVelocityCms();
        // With the defaults m=(1,1), v=(1,-1) and al=1, vCms=0 and b=1, so u=(-1,1) and the
        // velocities swap; al=0 gives b=0, and both bodies move on at vCms.
        double b = Math.sqrt(al) * (v.get(0) - v.get(1))
            / (m.get(0) + m.get(1));
        double u1 = vCms - b * m.get(1);
        double u2 = vCms + b * m.get(0);
        return new DVector(u1, u2);
    }

    public double getVelocityCms()
    {
        return (m.times(v)) / (m.get(0) + m.get(1));
    }

    public DVector getMasses()
    {
        return m;
    }

    public void setMasses(DVector m)
    {
        this.m = m;
        inform();
    }

    public DVector getInitialVelocities()
    {
        return v;
    }

    public void setInitialVelocities(DVector v)
    {
        this.v = v;
        inform();
    }

    public DVector getInitialPositions()
    {
        return x0;
    }

    public void setInitialPositions(DVector x0)
    {
        this.x0 = x0;
        inform();
    }

    public double getElasticity()
    {
        return al;
    }

    public void setElasticity(double al)
    {
        this.al = al;
        inform();
    }

    public double getDensity()
    {
        return rho;
    }

    public void setDensity(double rho)
    {
        this.rho = rho;
        inform();
    }

    public DVector getRadii()
    {
        int n = m.getDimension();
        DVector ri = new DVector(n);
        for (int i = 0; i < n; i++)
        {
            // Radius of a sphere with mass m and density rho; the defaults give cbrt(3/(40π)) ≈
            // 0.288.
            double r = Math.cbrt(3 * m.get(i) / (4 * Math.PI * rho));
            ri.set(i, r);
        }
        return ri;
    }

    public double getTimeOfCollision()
    {
        DVector ri = getRadii();
        double d = ri.get(0) + ri.get(1);
        double dx0 = x0.get(1) - x0.get(0);
        // Gap between the surfaces divided by the closing speed; the defaults give (2 - 0.576)/2 ≈
        // 0.712.
        return (dx0 - d * Maths.sign(dx0)) / (v.get(0) - v.get(1));
    }

    public DVector getAllInitialPositions()
    {
        double xCms0 = m.times(x0) / (m.get(0) + m.get(1));
        return new DVector(x0.get(0), x0.get(1), xCms0);
    }

    public DVector getVelocities()
    {
        double tS = getTimeOfCollision();
        // Uses the current input time, so the result matches the last evaluated state.
        double t = getInputValues(0);
        if (t <= tS || tS <= 0)
        {
            return v;
        }
        else
        {
            return getVelocitiesAfterCollision();
        }
    }

    public DVector getEnergies()
    {
        DVector v = getVelocities();
        // Element-wise kinetic energies 0.5*m*v^2.
        return m.arrayTimes(v).arrayTimes(v).times(0.5);
    }
}
