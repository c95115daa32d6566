/*
 * Counts down on a Handler bound to the constructing thread's Looper. A single Runnable reposts
 * itself every countDownInterval for as long as the Looper runs, even while the timer is paused,
 * not started or finished. Each active tick lowers millisInFuture and publishes remainingSeconds
 * to data-binding observers. Subclasses override the empty hook methods to react to ticks,
 * finishing, pausing and resuming.
 */
package com.lorvotix.boilerplate.utilities;

import android.databinding.BaseObservable;
import android.os.Handler;
import android.util.Log;

import com.lorvotix.boilerplate.BR;

/**
 * A basic class that implements a countdown timer.
 */
public class Timer extends BaseObservable {
    private static final String TAG = Timer.class.getSimpleName();
    private long millisInFuture;
    private long countDownInterval;
    private int remainingSeconds;
    private int totalSeconds;
    private boolean started;
    private boolean paused;

    public Timer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        // Rounded up to whole seconds: 2500 ms gives 3.
        this.totalSeconds = (int)Math.ceil(millisInFuture / 1000.0);
        this.remainingSeconds = (int)Math.ceil(millisInFuture / 1000.0);
        started = false;
        paused = false;

        // Polling begins on construction, and start() only flips started, so the first active tick
        // comes at most one interval after start().
        initialize();
    }

    public void pause() {
        paused = true;
        timerPaused(remainingSeconds);
    }

    public void resume() {
        paused = false;
        timerResumed(remainingSeconds);
    }

    public Timer start() {
        started = true;
        return this;
    }

    /**
     * Zeroing the time makes the next active tick call onFinish.
     */
    public void stop() { millisInFuture = 0; }

    public void initialize() {
        // new Handler() needs a Looper on the current thread, so the Timer must be built on such a
        // thread, for example the main thread.
        final Handler h = new Handler();
        Log.i(TAG, "Starting");

        final Runnable counter = new Runnable() {
            public void run() {
                // Truncated value taken before the decrement, used only for logging.
                long sec = millisInFuture / 1000;
                if (started && !paused) {
                    // Once finished, started is false, so the loop keeps polling without ticking
                    // until start() is called again.
                    if (millisInFuture <= 0) {
                        Log.i(TAG, "Done");
                        started = false;
                        onFinish();
                    } else {
                        Log.i(TAG, Long.toString(sec) + " seconds remain");
                        // Example with 3000 ms and a 1000 ms interval: the first tick leaves 2000,
                        // so remaining is 2 and onTick(3, 1, 2) is called.
                        millisInFuture -= countDownInterval;
                        setRemainingSeconds((int)Math.ceil(millisInFuture / 1000.0));

                        // Reposted before onTick, so a slow or failing hook does not stop the next
                        // tick from being scheduled.
                        h.postDelayed(this, countDownInterval);
                        onTick(totalSeconds, (totalSeconds - getRemainingSeconds()), getRemainingSeconds());
                    }
                } else {
                    Log.i(TAG, Long.toString(sec) + " seconds remain and timer has stopped!");
                    // Keeps polling while paused or not started, so resume() or start() takes
                    // effect on the next interval.
                    h.postDelayed(this, countDownInterval);
                }
            }
        };

        h.postDelayed(counter, countDownInterval);
    }

    public int getRemainingSeconds () { return remainingSeconds; }

    public void setRemainingSeconds (int seconds) {
        this.remainingSeconds = seconds;
        // Uses the generated binding id so bound views refresh remainingSeconds.
        notifyPropertyChanged(BR.remainingSeconds);
    }

    public int getTotalSeconds() { return totalSeconds; }

    public void reset () {
        // Restores the time in whole seconds, so 2500 ms becomes 3000. It leaves started unchanged
        // and notifies observers of the restored remaining seconds.
        millisInFuture = (totalSeconds * 1000);
        setRemainingSeconds(totalSeconds);
    }

    // triggers every tick
    public void onTick(int total, int elapsed, int remaining) {}

    // fires once the timer has expired
    public void onFinish() {}

    // fires when the timer is paused
    public void timerPaused(int seconds) {}

    // fires when timer resumes after being paused
    public void timerResumed(int seconds) {}
}
