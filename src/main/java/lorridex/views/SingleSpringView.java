package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import lorridex.math.DVector;

/** 
 * This view displays a straight line in which
 * a coiled spring is inserted. Both parts are
 * connected to outer lines at the begin and end.
 * The lines connecting the spring can be
 * left out or varied in variable length. The width
 * of the spring can be varied, as well as the number
 * of turns it has between its endpoints. 
 * If the spring is not coiled, a simple straight
 * line is drawn between both endpoints.
 * 
 */
 
public class SingleSpringView 
extends View
implements Serializable
{

// PARAMETERS THAT DETERMINE THE APPEARANCE
    protected int nTurns;
    protected double springWidth;
    protected double lBegin;
    protected double lEnd;
    
    protected boolean coiled;

// PARAMETERS THAT DETERMINE THE SPRING'S POSITION	
    protected DVector leftPosition;
    protected DVector rightPosition;
    
public SingleSpringView()
{
    nTurns = 5;
    springWidth = 0.8;
    lBegin = 0.1;
    lEnd = 0.1;
    leftPosition = new DVector(0,0);
    rightPosition = new DVector(1,0);
    
    coiled = true;
}// SingleSpringView();	

public void paintLayer(Graphics2D g)
{
    // A negative width suppresses drawing altogether, whether or not the spring is coiled.
    if (springWidth < 0) return;
    if (coiled)
	drawCoiledSpring(g);
    else
    	drawSimpleSpring(g);
}

public int getNTurns()
{ return nTurns; }
public void setNTurns(int nTurns)
{ this.nTurns = nTurns; update();}

public double getSpringWidth()
{ return springWidth; }

public void setSpringWidth(double springWidth)
{ this.springWidth = springWidth; update(); }

public double getStartLineLength()
{ return lBegin; }
public void setStartLineLength(double lBegin)
{ this.lBegin = lBegin; update(); }

public double getEndLineLength()
{ return lEnd; }
public void setEndLineLength(double lEnd)
{ this.lEnd = lEnd; update(); }   

public DVector getLeftPosition()
{ return leftPosition; }

/**
 * Unlike most setters here, the position setters and setCoiled do not call update, so the change
 * shows only on the next repaint.
 */
public void setLeftPosition(DVector position)
{ leftPosition = position; }

public DVector getRightPosition()
{ return rightPosition; }
public void setRightPosition(DVector position)
{ rightPosition = position; }


public boolean isCoiled()
{
    return coiled;
}

public void setCoiled(boolean coiled)
{
    this.coiled = coiled;
}

protected void drawHorizontalSpring(Graphics2D g, double left, double right)
{
    double x = 0;
    GeneralPath spring = new GeneralPath();
    spring.moveTo((float)left,(float)x);
	spring.lineTo((float)(left+lBegin),(float)x);
	// The zigzag fills what remains after the two end lines. If lBegin+lEnd is more than
	// right-left, the length goes negative and the turns run backwards.
	double length = right-left-lBegin-lEnd;
    for (int i=0; i<nTurns; i++)
    {
	    // Each turn covers length/nTurns. It peaks at its first quarter and dips at its third
	    // quarter, then returns to the axis. With nTurns 0, only the straight lines are drawn.
	    double start = left+lBegin + i*length/nTurns;
	    double end = left+lBegin + (i+1)*length/nTurns;
	    double mid1 = (3*start+end)/4;
	    double mid2 = (start+3*end)/4;
		spring.lineTo((float)mid1,(float)(x+springWidth/2)); 
		spring.lineTo((float)mid2,(float)(x-springWidth/2)); 
		spring.lineTo((float)end,(float)x);
    }
	spring.lineTo((float)right,(float)x);
	g.draw(spring);
}// drawHorizontalSpring()

protected void drawVerticalSpring(Graphics2D g, double up, double down)
{
    double y = 0;
    GeneralPath spring = new GeneralPath();
    spring.moveTo((float)y,(float)up);
	spring.lineTo((float)y,(float)(up-lBegin));
	// Built downward from up, so down must be below up for a positive coil length.
	double length = up-down-lBegin-lEnd;
    for (int i=0; i<nTurns; i++)
    {
	    double start = up - lBegin - i*length/nTurns;
	    double end = up-lBegin-(i+1)*length/nTurns;
	    double mid1 = (3*start+end)/4;
	    double mid2 = (start+3*end)/4;
		spring.lineTo((float)(y-springWidth/2),(float)mid1); 
		spring.lineTo((float)(y+springWidth/2),(float)mid2); 
		spring.lineTo((float)y,(float)end);
    }
	spring.lineTo((float)y,(float)down);
	g.draw(spring);

}// drawVerticalSpring()

protected void drawSimpleSpring(Graphics2D g)
{
	Color oldColor = g.getColor();
	// The uncoiled spring is always pink. The caller's color is put back afterwards.
	g.setColor( Color.PINK);
    GeneralPath spring = new GeneralPath();
    spring.moveTo((float)(leftPosition.x()), (float)(leftPosition.y()));
    spring.lineTo((float)(rightPosition.x()), (float)(rightPosition.y()));
    g.draw(spring);
    g.setColor(oldColor);
}

protected void drawCoiledSpring(Graphics2D g)
{
	float lx = (float) leftPosition.x();
	float ly = (float) leftPosition.y();
	float rx = (float) rightPosition.x();
	float ry = (float) rightPosition.y();
	// The spring is laid out along +x with the true distance between the endpoints, then rotated.
	// For endpoints (0,0) and (3,4), it is built out to (5,0) and then turned by atan2(4,3).
	float lTotal = (float)Math.hypot(rx-lx, ry-ly);
	float lBeginF = (float) lBegin;
	float lEndF = (float) lEnd;
	// build the spring horizontally from the left point, then rotate it towards the right point
    GeneralPath spring = new GeneralPath();
    spring.moveTo(lx, ly);
	spring.lineTo(lx+(float)lBegin, ly);
    float length = lTotal-lBeginF-lEndF;
    for (int i=0; i<nTurns; i++)
    {
	    float start = lx + lBeginF+ i*length/nTurns;
	    float end = lx + lBeginF+ (i+1)*length/nTurns;
	    float mid1 = (3*start+end)/4;
	    float mid2 = (start+3*end)/4;
		spring.lineTo(mid1,ly+(float)springWidth/2); 
		spring.lineTo(mid2,ly-(float)springWidth/2); 
		spring.lineTo(end, ly);
    }
	spring.lineTo(lx+lTotal, ly);
	double theta = Math.atan2(ry-ly, rx-lx);
	// Rotating about the left point keeps the start fixed and carries the end onto rightPosition.
	AffineTransform rot = AffineTransform.getRotateInstance(theta, lx, ly); 
	g.draw(spring.createTransformedShape(rot));
}


}// class SingleSpringView
