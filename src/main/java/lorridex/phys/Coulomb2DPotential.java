package lorridex.phys;

/**
 * A 2D Coulomb potential of a point nucleus with charge {@code Z e}.
 * It decays with {@code 1/r}:
 * {@code V(r) = -Z * e^2 / (4 pi * epsilon_0) * 1/r}.
 */
public class Coulomb2DPotential extends Schroedinger2DPotential
{   
    
    /** The nuclear charge number i.e. atomic number {@code Z}. */
    protected double Z = 1;
    
    /** Precomputed prefactor {@code Z * e^2 / (4 pi * epsilon_0)}. */
    protected double k = Z * Constants.E0 * Constants.E0 / (4 * Math.PI * Constants.EPSILON0);
    
     /** Constructor. */
    public Coulomb2DPotential()
    {

    }
    
    /** Case {@code x,y = 0}: {@link Double#NEGATIVE_INFINITY} */
	public double getScalarValue(double x, double y)
		{
         	// Here k is Z e²/(4 pi eps0); the minus sign makes the potential attractive.
         	return -k / Math.hypot(x,y);
		}

    /** Set the nuclear charge and hence the depth of the potential. */
    public void setZ(double Z)
    {
        this.Z = Z;
        // k must be recomputed here, since its initializer ran only once, when Z was 1.
        this.k = Z * Constants.E0 * Constants.E0 
        			/ (4 * Math.PI * Constants.EPSILON0);
        computeGrid();
        if (field != null)
        {
            // The field's cached matrices depend on the potential, so they are rebuilt; listeners
            // are not triggered.
            field.computeCachedMatrices();
        }
    }

    /** Get the nuclear charge. */
    public double getZ()
    {
        return Z;
    }
    
    
}
