package lorridex.phys;

/**
 * A glass plate that reflects light partly and lets it through. It lies horizontal
 * (along x) or vertical (along y), centred on its position, with the given width.
 */
public class GlassPlane extends PhysModel {

	protected boolean horizontal = false;
	/**
	 * A y value if horizontal, otherwise an x value.
	 */
	protected double pos = 0;
	/**
	 * The default thickness of 0.4 puts the edges at pos ± 0.2.
	 */
	protected double width = 0.4;


	/**
	 * Returns true if the plate lies along the x-axis.
	 */
	public boolean isHorizontal() {
		return horizontal;
	}


	/**
	 * Set horizontal: true if the plate lies along the x-axis.
	 */
	public void setHorizontal(boolean h) {
		horizontal = h;
		// Every setter fires, so listeners redraw after any change.
		trigger();
	}


	/**
	 * Returns the position of the centre line (a y value if horizontal, else an x value).
	 */
	public double getPosition() {
		return pos;
	}


	/**
	 * Sets the position of the centre line (a y value if horizontal, else an x value).
	 */
	public void setPosition(double p) {
		pos = p;
		trigger();
	}


	/**
	 * Returns the thickness of the plate; its edges lie at position &plusmn; width/2.
	 */
	public double getWidth() {
		return width;
	}


	/**
	 * Sets the thickness of the plate.
	 */
	public void setWidth(double w) {
		width = w;
		trigger();
	}
}
