/*
 * Base for views painted as layers into a parent container, each with a screen-world transform and
 * a depth that orders views, deepest first. Listeners get a trigger event when they register and
 * whenever a subclass calls trigger.
 */
package lorridex.views;

import java.awt.Container;
import java.awt.Graphics2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import lorridex.event.TriggerEvent;
import lorridex.event.TriggerListener;
import lorridex.event.TriggerSupport;
import lorridex.inout.ScreenWorldTrafo;

public abstract class View
implements Serializable, Comparable <View>
{
  protected ScreenWorldTrafo trafo
    = new ScreenWorldTrafo ();

  protected Container myParent;

  protected int depth;
  
  /**
   * Transient, so listeners are not stored; readObject makes a new, empty one.
   */
  protected transient TriggerSupport trigSup
    = new TriggerSupport ();

  private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject ();
    trigSup = new TriggerSupport ();
  }

  public View ()
  {
    // Default depth, so views set to a larger depth sort before it.
    depth = 50;
  }

  public void doLayout () {}

  public void update ()
  {
    // Until setParent is called there is nothing to repaint, so update does nothing.
    if (myParent != null)
      myParent.repaint ();
  }

  public abstract void paintLayer (Graphics2D g2);

  public void setParent (Container c)
  {
    myParent = c;
  }

  public void setTrafo (ScreenWorldTrafo trafo)
  {
    this.trafo = trafo;
  }

  public int getDepth ()
  {
    return depth;
  }

  public void setDepth (int d)
  {
    depth = d;
  }

  public synchronized void addTriggerListener (TriggerListener l)
  {
    trigSup.addTriggerListener (l);
    // Fires at once on registration, not only on later changes.
    trigger ();
  }

  public synchronized void removeTriggerListener (TriggerListener l)
  {
    trigSup.removeTriggerListener (l);
  }

  protected void fireTriggerEvent (TriggerEvent e)
  {
    trigSup.fireTriggerEvent (e);
  }

  protected void trigger ()
  {
    fireTriggerEvent (new TriggerEvent (this));
  }
  
  // views with greater depth sort first
  public int compareTo (View v)
  {
    // E.g. depth 70 against 50 returns -1, so the 70 view comes first in an ascending sort.
    if (getDepth () < v.getDepth ())
      return 1;
    if (getDepth () > v.getDepth ())
      return -1;
    return 0;
  }
}
