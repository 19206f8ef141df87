/*
 * Drives Timer through its buttons and speed slider. A play runs steps on a worker thread from the
 * start time to the stop time, and a rewind returns to the start time. Results are gathered in
 * thread-safe lists and queues because the worker thread fills them while the test thread reads
 * them. A serialized copy must still accept and tell listeners.
 */
package lorridex.inout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import lorridex.event.NextStepEvent;
import lorridex.event.RestartEvent;
import lorridex.event.TimerListener;

class TimerTest {

  @Test
  void playStepsToTheStopTimeAndRewindStartsOverAtT0() throws InterruptedException {
    Timer timer = new Timer();
    // A 1 ms delay keeps the run short; with increment 0.25 from 1.0 to 1.5, the steps fall at
    // 1.0, 1.25 and 1.5.
    timer.setDelay(1);
    timer.setTimeIncrement(0.25);
    timer.setStartTime(1.0);
    timer.setStopTime(1.5);
    List<Double> steps = new CopyOnWriteArrayList<>();
    List<Double> restarts = new CopyOnWriteArrayList<>();
    BlockingQueue<Double> stops = new LinkedBlockingQueue<>();
    timer.addTimerListener(new TimerListener() {
      public void nextStep(NextStepEvent e) { steps.add(e.getTime()); }
      public void restart(RestartEvent e) { restarts.add(e.getTime()); }
    });
    timer.addTimerStopListener(e -> stops.add(e.getTime()));

    timer.playOrPause.doClick(0);
    // poll blocks until the worker reports the stop, with a 5 s bound so that a hang fails instead
    // of blocking.
    assertEquals(1.5, stops.poll(5, TimeUnit.SECONDS));
    assertEquals(List.of(1.0, 1.25, 1.5), steps);
    // Once stopped, the timer's worker thread reference is cleared.
    assertNull(timer.thr);

    // Rewind fires one restart at the start time, so a second play repeats the same three steps.
    timer.rewind.doClick(0);
    assertEquals(List.of(1.0), restarts);
    assertEquals(1.0, timer.getTime());
    steps.clear();
    timer.playOrPause.doClick(0);
    assertEquals(1.5, stops.poll(5, TimeUnit.SECONDS));
    assertEquals(List.of(1.0, 1.25, 1.5), steps);
  }

  @Test
  void aRewindDuringAStepKeepsTheStartTime() throws InterruptedException {
    Timer timer = new Timer();
    timer.setDelay(1);
    BlockingQueue<Thread> worker = new LinkedBlockingQueue<>();
    timer.addTimerListener(new TimerListener() {
      public void nextStep(NextStepEvent e) {
        worker.add(Thread.currentThread());
        // Clicking rewind inside nextStep runs on the worker thread in the middle of a step; the
        // time must still end at the default start time 0.
        timer.rewind.doClick(0);
      }
      public void restart(RestartEvent e) {}
    });
    timer.playOrPause.doClick(0);
    // Joining the worker waits for the run to end before the time is read.
    worker.poll(5, TimeUnit.SECONDS).join(5000);
    assertEquals(0.0, timer.getTime());
  }

  @Test
  void aReadCopyOfATimerTellsNewListeners() throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      // A round trip through Java serialization; the copy must still take listeners and tell them
      // on restart.
      out.writeObject(new Timer());
    }
    Timer copy = (Timer) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    List<Double> restarts = new CopyOnWriteArrayList<>();
    copy.addTimerListener(new TimerListener() {
      public void nextStep(NextStepEvent e) {}
      public void restart(RestartEvent e) { restarts.add(e.getTime()); }
    });
    copy.restart();
    assertEquals(List.of(0.0), restarts);
  }

  @Test
  void theSpeedSliderSetsTheDelayOnALogScale() {
    Timer timer = new Timer();
    // range 5..500 ms; three quarters along gives 5*100^0.75
    timer.speeder.slider.setValue(750);
    // 5*31.62 = 158.1 becomes the integer 158, and the field and the getter agree.
    assertEquals(158, timer.getDelay());
    assertEquals(158, timer.delay);
  }
}
