/*
 * Returns the same stored vector for every position; setValue replaces it and calls trigger() so
 * that observers refresh.
 */
package lorridex.phys;

import lorridex.math.DVector;
import lorridex.model.VectorField;

/**
 * A vector field whose vector is constant throughout the field.
 */
public class ConstantVectorField extends VectorField
{   
    
    protected DVector value = new DVector(2.0, 1.0);

    public ConstantVectorField()
    {
    }
    
    public DVector getValue()
    {
        return value;
    }

    public void setValue(DVector value)
    {
        this.value = value;
        trigger();
    }

    public DVector getVectorValue(DVector param)
    {
        // The position is ignored.
        return value;
    }
}
