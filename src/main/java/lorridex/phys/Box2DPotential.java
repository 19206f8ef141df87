package lorridex.phys;

/**
 * A rectangular 2D well potential, useful for simulating tunneling.
 */
public class Box2DPotential extends Schroedinger2DPotential
{

    /** Strength of potential in J. */
    protected double V0 = 40e-21; // 40 zJ. Weniger -> kein Tunneln

    /** Width of barrier in x direction in m.
     * Note: Needed: d > hbar / (SQRT( 2 m V0 ) )
     */
    protected double dx;

    /** Width of barrier in y direction in m.  Unit: m */
    protected double dy;

    /** x position of barrier center in m. Unit: m. */
    protected double posx = 1.6e-9; // 1.6 nm. Groesser -> wellenartige Bewegung

    /** y position of barrier center in m. Unit: m. */
    protected double posy = 0;

    /** Constructor. Initializes a default potential. */
    public Box2DPotential()
    {
        // Für Elektron sinnvoll: d: 1e-9 - 10e-9, dy: 1e-9 - 10e-9
        dx = 0.8e-9;
        // The defaults give a 0.8 nm by 0.4 nm barrier centred at x = 1.6 nm, y = 0.
        dy = 0.4e-9;
    }

    /**
     * Strict inequalities: points exactly on the barrier edge get zero potential.
     */
    public double getScalarValue(double x, double y)
    {
        // Bereich mit nichtverschwindendem Potentialinhalt
        if ((x > posx - dx / 2
            && x <  posx + dx / 2) 
            && (y > posy - dy / 2 
                && y < posy + dy / 2))
        {
            return V0;
        }
        else
        {
            return 0;
        }
    }

    /** Strength of potential in J. */
    public void setV0(double V0)
    {
        // The potential grid must be rebuilt before the field recomputes its cached matrices,
        // because those matrices are derived from the grid; the same order holds in every setter
        // below.
        this.V0 = V0;
        // recompute the potential grid and the field's cached matrices
        computeGrid();
        // A potential not yet attached to a field only rebuilds its own grid.
        if (field != null)
        {
            field.computeCachedMatrices();
        }
        // Listeners are notified only after the grid and matrices are consistent with the new
        // value.
        trigger();
    }

    /** Strength of potential in J. */
    public double getV0()
    {
        return V0;
    }

    /** Width of barrier in x direction. Unit: m */
    public void setWidthX(double dx)
    {
        this.dx = dx;
        // recompute the potential grid and the field's cached matrices
        computeGrid();
        if (field != null)
        {
            field.computeCachedMatrices();
        }
        trigger();
    }

    /** Width of barrier in x direction. Unit: m */
    public double getWidthX()
    {
        return dx;
    }

    /** Width of barrier in y direction. Unit: m */
    public void setWidthY(double dy)
    {
        this.dy = dy;
        // recompute the potential grid and the field's cached matrices
        computeGrid();
        if (field != null)
        {
            field.computeCachedMatrices();
        }
        trigger();
    }

    /** Width of barrier in y direction. Unit: m */
    public double getWidthY()
    {
        return dy;
    }

    /** x position of barrier center. Unit: m */
    public void setPosX(double posx)
    {
        this.posx = posx;
        // recompute the potential grid and the field's cached matrices
        computeGrid();
        if (field != null)
        {
            field.computeCachedMatrices();
        }
        trigger();
    }

    /** x position of barrier center. Unit: m */
    public double getPosX()
    {
        return posx;
    }

    /** y position of barrier center. Unit: m */
    public void setPosY(double posy)
    {
        this.posy = posy;
        // recompute the potential grid and the field's cached matrices
        computeGrid();
        if (field != null)
        {
            field.computeCachedMatrices();
        }
        trigger();
    }

    /** y position of barrier center. Unit: m */
    public double getPosY()
    {
        return posy;
    }
}
