package lorridex.views;

import java.awt.Graphics2D;
import java.io.Serializable;

import lorridex.inout.ScreenWorldTrafo;
import lorridex.math.DVector;

/**
 * Draws two masses tied via three springs with a drawn size. This view extends 
 * {@link RestartableView} so the initial condition can be changed during simulation by the user.
 */
public class TwoMassSpringView extends RestartableView implements Serializable{

    /**
     * Offset of the masses with respect to the center of the components.
     */
    protected double offset;
    
    
    /**
     * Child view drawing the left spring. 
     */
    protected SingleSpringView spring1;
    
    /**
     * Child view drawing the centerspring. 
     */
    protected SingleSpringView spring2;
    
    /**
     * Child view drawing the right spring. 
     */
    protected SingleSpringView spring3;
    
    /**
     * Child view drawing the left mass. 
     */
    protected SingleMassView mass1;
    
    /**
     * Child view drawing the right mass. 
     */
    protected SingleMassView mass2;
    
    /**
     * Current center position of the left mass.
     */
    protected DVector m1Pos;
    
    /**
     * Current center position of the right mass.
     */
    protected DVector m2Pos;

    /**
     * Constructs the {@link TwoMassSpringView} and sets the initial values.
     */
    public TwoMassSpringView() {
        // paintLayer reads entries 0 and 1 as the displacements of the left and right mass.
        initialValues = new DVector(1, 0);
        model = new DVector(1, 0);
        offset = 1.4;
        
        spring1 = new SingleSpringView();
        spring2 = new SingleSpringView();
        spring3 = new SingleSpringView();
        mass1 = new SingleMassView();
        mass2 = new SingleMassView();
        
        // The spring end lines are lengthened by half the mass width. Springs attach at the mass
        // centers, so this carries the line from the coil to the mass's side.
        double extralong = spring1.getEndLineLength() + mass1.getMassWidth() / 2;
        spring1.setEndLineLength(extralong);
        spring2.setStartLineLength(extralong);
        spring2.setEndLineLength(extralong);
        spring3.setStartLineLength(extralong);
        // The outer spring ends are fixed walls at x = ±4.2.
        spring1.setLeftPosition(new DVector(-4.2, 0));
        spring3.setRightPosition(new DVector(4.2, 0));
        
        m1Pos = new DVector(2);
        m2Pos = new DVector(2);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintLayer(Graphics2D g) {
        // A zero displacement puts the mass centers at -offset and +offset, that is ±1.4 by
        // default.
        DVector x1 = new DVector(model.get(0) - offset, 0.0);
        DVector x2 = new DVector(model.get(1) + offset, 0.0);
        
        spring1.setRightPosition(x1);
        spring2.setLeftPosition(x1);
        spring2.setRightPosition(x2);
        spring3.setLeftPosition(x2);
        
        // Springs are painted before the masses, so the masses cover the spring ends.
        spring1.paintLayer(g);
        spring2.paintLayer(g);
        spring3.paintLayer(g);
        
        mass1.setPosition(x1);
        mass2.setPosition(x2);
        
        mass1.paintLayer(g);
        mass2.paintLayer(g);
    }
    
    /**
     * Returns the {@link #offset} property.
     * 
     * @return current offset
     */
    public double getOffset() {
        return offset;
    }
    
    /**
     * Sets the {@link #offset} property.
     * 
     * @param offset new offset (in user coordinates)
     * @category Bean property 1D
     */
    public void setOffset(double offset) {
        this.offset = offset;
        update();
    }

    /**
     * Overrides the standard set screen-world-transformation method by passing the transformation to
     * all sub-views.
     * 
     * @param trafo new screen-world transformation
     */
    @Override
    public void setTrafo(ScreenWorldTrafo trafo) {
        // The sub-views are painted directly by this view, so they need the same transformation to
        // draw in the same coordinates.
        super.setTrafo(trafo);
        
        spring1.setTrafo(trafo);
        spring2.setTrafo(trafo);
        spring3.setTrafo(trafo);
        mass1.setTrafo(trafo);
        mass2.setTrafo(trafo);
    }
    
}
