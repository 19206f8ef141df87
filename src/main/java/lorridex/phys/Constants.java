package lorridex.phys;

/**
 * Some physical constants that might be useful.
 */

public class Constants
{
    /** Gravitational acceleration on earth, m/s² <i>(ISO 31-3)</i>. */
    public static final double G = 9.80665;

    /** Vacuum permittivity, As/(Vm) <i>(IUPAP-25)</i>. */
    public static final double EPSILON0 = 8.854187817e-12;

    /** Elementary charge, As <i>(IUPAP-25)</i>. */
    public static final double E0 = 1.60217653e-19;
    
    /** Gas constant, J/(K mol) <i>(IUPAP-25)</i>. */
    public static final double R = 8.31;
    
    /** Temperature of 0 &deg;C, K <i>(ISO 31-5)</i>. */
    public static final double T0K = 273.15;
        
    /** Reduced Planck constant, Js <i>(IUPAP-25)</i>. */
    public static final double HBAR = 1.05457168e-34;
    
    /** Rest mass of electron, kg <i>(IUPAP-25)</i>. */
    public static final double ME = 9.1093826e-31;

    // disable constructor
    private Constants()
    {
        
    }


}
