package lorridex.views;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import lorridex.math.DVector;

/** 
 * This view displays an arrow at a given position,
 * consisting of a line plus an arrow tip.
 * The whole arrow can be rotated by changing the value of the angle variable,
 * and its length is scaled by the value variable.
 */
public class SingleVectorView 
extends View
implements Serializable
{

protected DVector position;
protected double value;
protected double angle;
protected Color arrowColor;
// At full strength (value=1), the arrow has length arrowScale
protected double arrowScale;
// These dimensions refer to the unscaled arrow of length 1
protected double arrowTipLength;
protected double arrowTipWidth;

public SingleVectorView()
{
    position = new DVector(2);
    value = 0.5;
    angle = 0;
    arrowColor = Color.red;
    // These comments are swapped relative to the code: arrowTipWidth is used as the extent along
    // the arrow, and arrowTipLength as the extent across it.
    arrowTipWidth = 0.1;//extent of the arrow tip along the arrow
    arrowTipLength = 0.1;//extent of the arrow tip across the arrow
    arrowScale = 0.5;//length of the arrow at value 1
}//constructor()

public void paintLayer(Graphics2D g)
{
    Color oldColor = g.getColor();
    g.setColor( arrowColor);
    // The arrow is built in unit coordinates. Scale, rotation and translation are applied in that
    // order, so the angle and position are not distorted by the length scaling.
    GeneralPath arrow = new GeneralPath();
    // Arrow model with x in [0,1]
    arrow.moveTo(0.0f,0.0f);
    arrow.lineTo(1.0f,0.0f);
    arrow.lineTo( (float) (1.0-arrowTipWidth), (float) -arrowTipLength);
	arrow.moveTo(1.0f,0.0f);
    arrow.lineTo( (float) (1.0-arrowTipWidth), (float) arrowTipLength);

    // Scale the whole arrow by its value
    AffineTransform scale = AffineTransform.getScaleInstance(arrowScale*value, arrowScale*value);
    arrow.transform(scale);

    AffineTransform rotate = AffineTransform.getRotateInstance(angle);
    arrow.transform(rotate);

   	AffineTransform translate = AffineTransform.getTranslateInstance(position.x(), position.y());
    arrow.transform(translate);
    
   	g.draw(arrow);
    
	g.setColor(oldColor);

}//paintLayer()

public double getValue()
{ return value; }

/**
 * None of these setters calls update, so changes appear only when something else repaints.
 */
public void setValue(double value)
{ this.value = value; }

public double getAngle()
{ return angle; }

public void setAngle(double angle)
{ this.angle = angle; }

public DVector getPosition()
{ return position; }

public void setPosition(DVector position)
{ this.position = position; }

public Color getArrowColor()
{ return arrowColor; }

public void setArrowColor(Color arrowColor)
{ this.arrowColor = arrowColor; }

public double getArrowScale()
{ return arrowScale; }

public void setArrowScale(double arrowScale)
{ this.arrowScale = arrowScale; }

public double getArrowTipLength()
{ return arrowTipLength; }

public void setArrowTipLength(double arrowTipLength)
{ this.arrowTipLength = arrowTipLength; }

public double getArrowTipWidth()
{ return arrowTipWidth; }

public void setArrowTipWidth(double arrowTipWidth)
{ this.arrowTipWidth = arrowTipWidth; }

}
