package lorridex.phys;

import lorridex.math.DVector;
import lorridex.model.VectorField;

/**
 * A 2D radial electric field that looks like a dipole
 * in the asymptotic range.
 */
public class AsymptoticDipoleField extends VectorField
{   
    /**
     * Dipole moment in units of the elementary dipole moment p0
     * (with p0 = q*d, q the elementary charge, d the distance between
     * two opposite charges in the dipole).
     */
    protected double dipoleMoment = 1;
    /**
     * Whether the scalar function is supposed to be a potential.
     */
    protected boolean scalarfieldIsPotential;

    /**
     * Both the domain and the value space are two-dimensional, so only components 0 and 1 of a
     * position are read.
     */
    public AsymptoticDipoleField()
    {
        super(2, 2);
    }
    
    @Override
    public DVector getVectorValue(DVector v)
    {
        double x = v.get(0);
        double y = v.get(1);
        // At the origin r is zero, so the scale factor divides by zero and the components become
        // infinite or NaN.
        double r = Math.hypot(x, y);
        double r2 = r * r;
        DVector result = new DVector(2*x*x - y*y, 3*x*y);
        // The vector (2x²-y², 3xy) is scaled by 1/r^5, so the field falls off like 1/r³, the
        // asymptotic dipole decay.
        result.timesEquals(dipoleMoment / (4 * Math.PI * Constants.EPSILON0 * r*r2*r2));
        return result;
    }
    
    @Override
    public double getScalarValue(DVector v)
    {
        // The flag only picks which quantity is reported as the scalar value; the vector field
        // itself is unchanged.
        if(scalarfieldIsPotential)
        {
            return getPotential(v);
        }
        else
        {
            return getAbsoluteValue(v);
        }
    }

    /**
     * @return The absolute value of the vector at the parameter position,
     * i.e. the length of the vector.
     */
    public double getAbsoluteValue(DVector v)
    {
      return getVectorValue(v).norm();
    }

    /**
     * @return The (electric) potential at the parameter position, provided that
     * the vector field is the gradient of a potential.
     * @param v The position at which to get the potential, relative to the
     * coordinate system center, in m.
     */
    public double getPotential(DVector v)
    {
        double x = v.get(0);
        double r = v.norm();
        double r3 = r*r*r;
        // Potential p/(4 pi eps0) * x/r³, that of a dipole pointing along x; at the origin it is
        // NaN or infinite.
        return dipoleMoment / (4 * Math.PI * Constants.EPSILON0) * (x / r3);
    }
    
    public double getDipoleMoment() 
    {
        return dipoleMoment;
    }

    public void setDipoleMoment(double dipoleMoment) 
    {
        this.dipoleMoment = dipoleMoment;
        // Changing the moment rescales every field value, so listeners are notified.
        trigger();
    }
    
    public boolean getScalarfieldIsPotential()
    {
        return scalarfieldIsPotential;
    }
    
    public void setScalarfieldIsPotential(boolean scalarfieldIsPotential)
    {
        this.scalarfieldIsPotential = scalarfieldIsPotential;
        trigger();
    }
}
