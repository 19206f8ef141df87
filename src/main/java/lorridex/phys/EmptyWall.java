/*
 * A wave wall whose grid setup leaves the grid untouched.
 */
package lorridex.phys;

class EmptyWall extends WaveWall {
  @Override
  protected void setGrid() {}
}
