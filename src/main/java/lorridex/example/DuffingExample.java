/*
 * Builds and shows a window in which a timer drives a Duffing oscillator model. On each step, the
 * timer's time goes to the oscillator as its input. Each trigger from the oscillator then updates
 * the apparatus view and appends the point (t, x) to the scope. A restart of the timer resets both
 * the oscillator and the scope, and changes of the damping slider's "value" set the oscillator's
 * lambda. All components are built and wired on the Swing event thread.
 */
package lorridex.example;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import lorridex.event.NextStepEvent;
import lorridex.event.RestartEvent;
import lorridex.event.TimerListener;
import lorridex.inout.ControlledLayeredScreen;
import lorridex.inout.TextSlider;
import lorridex.inout.Timer;
import lorridex.inout.XYScope;
import lorridex.math.DVector;
import lorridex.model.BoundedRealModel;
import lorridex.model.Real1DFunction;
import lorridex.phys.DuffingOscillator;
import lorridex.views.DuffingView;

/**
 * Wires the beans the way an application does: a Timer drives a driven Duffing oscillator,
 * whose output goes to a DuffingView and, as (t, x), to an XYScope; a TextSlider sets the
 * damping.
 */
public class DuffingExample
{
	public static void main(String[] args)
	{
		// Building the components on the event dispatch thread keeps all Swing work on the thread
		// Swing requires.
		SwingUtilities.invokeLater(DuffingExample::createAndShow);
	}

	static void createAndShow()
	{
		// x'' + lambda x' - x + x^3 = 0.5 cos(1.2 t), a driven double-well oscillator
		Real1DFunction force = t -> 0.5 * Math.cos(1.2 * t);
		DuffingOscillator oscillator = new DuffingOscillator();
		oscillator.setMu(-1);
		oscillator.setLambda(0.3);
		oscillator.setExternalForceFunction(force);

		Timer timer = new Timer();
		timer.setTimeIncrement(0.1);
		timer.setStopTime(100);

		ControlledLayeredScreen apparatus = new ControlledLayeredScreen();
		apparatus.setMinWorld(new DVector(-0.8, -1.1));
		apparatus.setMaxWorld(new DVector(0.8, 0.1));
		DuffingView view = new DuffingView();
		apparatus.addView(view);

		XYScope scope = new XYScope();
		// The x range 0 to 100 matches the timer's stop time of 100, so one full run spans the
		// scope's width.
		scope.setMinWorld(new DVector(0, -2));
		scope.setMaxWorld(new DVector(100, 2));
		scope.setBufferSize(2000);

		TextSlider damping = new TextSlider();
		damping.setDescription("damping");
		damping.setModel(new BoundedRealModel(0, 0.3, 1));

		// The timer's time becomes input 0 of the oscillator; the displays are updated by the
		// oscillator's trigger listener below, not here.
		timer.addTimerListener(new TimerListener()
		{
			public void nextStep(NextStepEvent e)
			{
				oscillator.setInputValues(new DVector(new double[] {e.getTime()}));
			}

			public void restart(RestartEvent e)
			{
				oscillator.restart();
				scope.restart();
			}
		});
		oscillator.addTriggerListener(e -> {
			// The time is read back from the oscillator's input, so the force and the scope point
			// belong to the same time as the displacement.
			double t = oscillator.getInputValues(0);
			view.setDisplacement(oscillator.getX());
			view.setForce(force.evaluate(t));
			scope.setInputVector(new DVector(t, oscillator.getX()));
		});
		// Only "value" changes reach the oscillator; other property changes of the slider are not
		// seen here.
		damping.addPropertyChangeListener("value",
				e -> oscillator.setLambda((Double) e.getNewValue()));

		JPanel screens = new JPanel(new GridLayout(1, 2));
		screens.add(apparatus);
		screens.add(scope);
		JPanel controls = new JPanel(new GridLayout(1, 2));
		controls.add(timer);
		controls.add(damping);

		JFrame frame = new JFrame("Duffing oscillator");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(screens, BorderLayout.CENTER);
		frame.add(controls, BorderLayout.SOUTH);
		frame.setSize(800, 450);
		frame.setVisible(true);
	}
}
