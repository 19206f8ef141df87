package lorridex.phys;

/**
 *  The state variables of a thermodynamic system: pressure P, volume V and temperature T.
 */
public enum ThermodynamicStateVariable { P, V, T }
