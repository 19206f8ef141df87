/*
 * Drives a simulation clock from a background thread and offers play/pause, rewind and a speed
 * slider. While running, run advances time t from the start time t0 by dt per step, fires a
 * next-step event carrying the time before the step, and sleeps so that each step takes about
 * delay milliseconds. Passing the stop time te pauses the clock and fires a stop event. Rewind
 * resets t to t0, pauses, and fires a restart event. The loop belongs to the thread stored in thr,
 * so clearing thr is how pausing and rewinding end it.
 */
package lorridex.inout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import lorridex.event.NextStepEvent;
import lorridex.event.RestartEvent;
import lorridex.event.StopEvent;
import lorridex.event.TimerListener;
import lorridex.event.TimerStopListener;
import lorridex.event.TimerStopSupport;
import lorridex.event.TimerSupport;
import lorridex.model.BoundedRealModel;


public class Timer extends PhysicsPanel
			implements Runnable, Serializable
{
	/**
	 * Target milliseconds per step, kept in step with the speed slider by changeCurrentDelayTime.
	 */
	protected long delay;
	protected double t0;
	protected double te;
	protected double dt;
	/**
	 * Volatile because the timer thread advances it while other threads read it through getTime.
	 */
	protected volatile double t;
	protected boolean paused;

	/**
	 * The loop runs only while this field names the current thread; setting it to null or to
	 * another thread makes the running loop exit.
	 */
	protected transient volatile Thread thr;

	protected transient ImageIcon pauseIcon;
	protected transient ImageIcon playIcon;
	protected transient ImageIcon rewindIcon;

	/**
	 * The speed slider ranges from delay/delaySpread to delay*delaySpread, e.g. 5 to 500 ms around
	 * the default of 50.
	 */
	protected final int delaySpread = 10;
       
	protected final int minSleepTime = 1;
	/**
	 * Relative tolerance on the stop time, so a t that lands just above te through rounding in
	 * repeated t += dt still gets its step.
	 */
	protected final double eps = 0.0000000001;

 	protected Slider speeder;
 	protected JPanel buttonPanel;
	protected JButton playOrPause;
	protected JButton rewind;
	protected JLabel explanation;

	public Timer()
	{
		setLayout (new BoxLayout (this, BoxLayout.Y_AXIS));

		setBordered(true);

		delay = 50;
		t0 = 0;
		dt = 0.1;
		te = Double.POSITIVE_INFINITY;
		t = t0;
		paused = true;

		int buttonWidth = 60;
		int buttonHeight = 20;
		
		getIcons();
		playOrPause = new JButton (playIcon);
		playOrPause.setPreferredSize(new Dimension(buttonWidth,buttonHeight));
		playOrPause.setOpaque(false);
		playOrPause.addActionListener (new MyPlayListener());

		rewind = new JButton (rewindIcon);
		rewind.setPreferredSize(new Dimension(buttonWidth,buttonHeight));
		rewind.setOpaque(false);
		rewind.addActionListener (new MyRewindListener());

		buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,BoxLayout.X_AXIS));
		buttonPanel.setOpaque(false);
		buttonPanel.setAlignmentX(0.5f);

		explanation = new JLabel("<< Slower | Faster >>");
		explanation.setAlignmentX(0.5f);
		explanation.setFont(null);
		explanation.setBorder(BorderFactory.createEmptyBorder(4,0,4,0));

		speeder = new Slider();		
		speeder.setLogarithmic(true);
		speeder.setInverted(true);
		double d = delay;
		// The slider uses a logarithmic scale and a model centred on the current delay: value d,
		// with bounds d/10 and 10d.
		speeder.setModel(new BoundedRealModel(d/delaySpread, d, delaySpread*d));
		speeder.addPropertyChangeListener (new MySliderListener());
		speeder.setAlignmentX(0.5f);

		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(playOrPause);
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(rewind);
		buttonPanel.add(Box.createHorizontalGlue());

		add(buttonPanel);
		add(explanation);
		add(speeder);
	}
	
	public long getDelay()
	{
		// Read from the slider model rather than from the delay field, rounded to whole
		// milliseconds.
		return Math.round(speeder.getModel().getValue());
	}

	public void setDelay(long delay)
	{
		double d = delay;
		// Replacing the model recentres the slider's range on the new delay, e.g. 200 gives a
		// range of 20 to 2000.
		speeder.setModel(new BoundedRealModel(d/delaySpread, d, delaySpread*d));
  		this.delay = delay;
    	}
	
	public String getExplanation()
	{
		return explanation.getText();
	}

	public void setExplanation (String str)
	{
		explanation.setText(str);
	}

	public double getTime()
	{		
		return t;
	}

	public double getStartTime()
	{
		return t0;
	}
      public double getStopTime() 
    {
		return te;
	}
	public void setStopTime(double te)
	{
		this.te = te;
	}

	public void setStartTime(double t0)
	{
		this.t0 = t0;
    		// Moves t up to the next grid point t0 + k*dt at or after the current time, but never
    		// below t0. With dt 0.5 and t0 1.0, a t of 1.3 becomes 1.5 and a t of 0.2 becomes 1.0.
    		double tneu = dt*Math.ceil((t-t0)/dt) +t0;
		t = Math.max(tneu,t0);
	}

	public double getTimeIncrement()
	{
		return dt;
	}

	public void setTimeIncrement(double dt)
	{
   	this.dt = dt;
	}
	
	public void setForeground (Color c)
	{
		super.setForeground(c);
		if (buttonPanel != null) buttonPanel.setForeground(c);
		if (playOrPause != null) playOrPause.setForeground(c);
		if (rewind != null) rewind.setForeground(c);
		if (speeder != null) speeder.setForeground(c);
	}



	public void run()
	{
		long curTime;
		long sleepTime;

		// Ends as soon as thr no longer names this thread, which changeTimerState and restart
		// arrange by clearing it.
		while (thr == Thread.currentThread())
		{
			curTime = System.currentTimeMillis();

                      // stop once the stop time has been passed, allowing a small tolerance
                      if (! (t <= te*(1.0+eps)))
                      {
                               // Called while running, this pauses and clears thr, so the continue
                               // fails the loop test and the thread ends. For example, a te of 10
                               // stops once t exceeds about 10.000000001, and an infinite te never
                               // stops.
                               changeTimerState();
                               fireStopEvent(new StopEvent (this,te));
                               continue;
                       }

                       // A rewind clears thr and resets t under the same lock, so t advances
                       // before the step is fired, and a rewind during the step keeps t0.
                       double tNow;
                       synchronized (this)
                       {
                               if (thr != Thread.currentThread()) break;
                               tNow = t;
                               t += dt;
                       }
                       // Listeners run on this thread, outside the lock, and their time counts
                       // against the step's delay.
                       fireNextStepEvent(new NextStepEvent (this,tNow));

			// Sleeps for what remains of delay after the step's work, but at least 1 ms. With a
			// delay of 50, a step taking 12 ms sleeps 38 ms and a step taking 80 ms sleeps 1 ms.
			sleepTime = Math.max(minSleepTime,delay  - (System.currentTimeMillis() - curTime));

			try
			{
				thr.sleep(sleepTime);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the loop without changing thr or paused.
				break;
			}
		}
	}

	public void startTimer()
	{
		// Does nothing while paused; otherwise it starts the thread in thr, creating one if none
		// is stored.
		if (!paused)
		{
			if (thr == null) thr =  new Thread (this);
           		thr.start();
		}
	}


	public void restart()
	{
		synchronized (this)
		{
			// Cleared together with t under the lock the run loop also takes. A running step
			// therefore either finishes before the reset or sees thr cleared and stops without
			// advancing t.
			thr = null;
			t = t0;
		}
		paused = true;

		playOrPause.setIcon(playIcon);
		fireRestartEvent(new RestartEvent (this,t0));
	}
 
	/**
	 * Icons not found on the class path stay null, leaving the buttons without images.
	 */
	protected void getIcons()
	{
		ClassLoader myCL = getClass().getClassLoader();
		
		URL playURL = myCL.getResource("lorridex/resources/play.gif");
		if (playURL != null) playIcon = new ImageIcon (playURL);
		
		URL pauseURL = myCL.getResource("lorridex/resources/pause.gif");
		if (pauseURL != null) pauseIcon = new ImageIcon (pauseURL);
		
		URL rewindURL = myCL.getResource("lorridex/resources/rewind.gif");
		if (rewindURL != null) rewindIcon = new ImageIcon (rewindURL);
	}


	protected void changeCurrentDelayTime ()
	{
		// Follows the slider's current value, rounded to whole milliseconds; the running loop uses
		// the new delay on its next step.
		delay = Math.round(speeder.getValue());
	}

	public void changeTimerState()
	{
		// Toggles between running and paused and swaps the button icon to match.
		if (paused)
		{
			playOrPause.setIcon(pauseIcon);
			paused = false;
			startTimer();
		}
		else
		{
			playOrPause.setIcon(playIcon);
			paused = true;
			// Clearing thr makes the running loop exit at its next check.
			thr = null;
		}

	}


	protected class MySliderListener implements PropertyChangeListener
	{
		public void propertyChange (PropertyChangeEvent e)
		{
			changeCurrentDelayTime();
		}

	}
	protected class MyPlayListener implements ActionListener
	{
		public void actionPerformed (ActionEvent e)
		{
			changeTimerState();
		}
	}
	protected class MyRewindListener implements ActionListener
	{
		public void actionPerformed (ActionEvent e)
		{
			restart();
		}
	}
	

	/**
	 * Transient and rebuilt in readObject, so listeners registered before serialization are not
	 * restored.
	 */
	protected transient TimerSupport timerSupport = new TimerSupport();
	
    public synchronized void addTimerListener (TimerListener l)
	{
		timerSupport.addTimerListener(l);
	}

	public synchronized void removeTimerListener (TimerListener l)
	{
		timerSupport.removeTimerListener(l);
	}
	public void fireNextStepEvent(NextStepEvent e)
	{
		timerSupport.fireNextStepEvent(e);
	}
	public void fireRestartEvent(RestartEvent e)
	{
		timerSupport.fireRestartEvent(e);
	}

	protected transient TimerStopSupport timerStopSupport = new TimerStopSupport();

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// The transient supports and icons are not stored, so they are made again.
		timerSupport = new TimerSupport();
		timerStopSupport = new TimerStopSupport();
		getIcons();
	}
	
    public synchronized void addTimerStopListener (TimerStopListener l)
	{
		timerStopSupport.addTimerStopListener(l);
	}

	public synchronized void removeTimerStopListener (TimerStopListener l)
	{
		timerStopSupport.removeTimerStopListener(l);
	}
	public void fireStopEvent(StopEvent e)
	{
		timerStopSupport.fireStopEvent(e);
	}

 }
