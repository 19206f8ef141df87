package lorridex.phys;

/**
 * A super class for sources that write the initial wave field of a {@link RippleTank}.
 */
public abstract class InitializingWaveSource
{
    /**
     * Writes the initial amplitudes into <code>tank.getGrid()</code>. The tank calls this
     * on restart, after it has cleared its grid.
     */
    protected abstract void setGrid(RippleTank tank);
}
