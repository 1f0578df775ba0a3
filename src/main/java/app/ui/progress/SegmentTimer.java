/*
 * Abstract countdown that advances a SegmentedProgressBar by posting message code 1 to a handler.
 * Each message sets the bar's progress to totalDuration minus the time left and schedules the
 * next; at zero it stops and fills the bar. The instance must be a ProgressBarTimer, since the
 * handler casts to it.
 */
package app.ui.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import a.s.a.a.c0.AppPrefs;

import com.telrador.status.tanatan.SegmentProgress.SegmentedProgressBar;

public abstract class SegmentTimer {
    /**
     * Looper.myLooper() is the looper of the thread running the constructor, so the timer must be
     * built on a thread that has one.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message message) {
            synchronized (SegmentTimer.this) {
                long remaining = SegmentTimer.this.getRemaining();
                if (remaining <= 0) {
                    SegmentTimer.this.cancel();
                    SegmentedProgressBar progressBar = ((ProgressBarTimer) SegmentTimer.this).progressBar;
                    progressBar.setProgress(progressBar.totalDuration);
                } else {
                    // With under one interval left, the bar is not updated; one message waits out
                    // the rest and then takes the zero branch.
                    if (remaining < SegmentTimer.this.countDownInterval) {
                        sendMessageDelayed(obtainMessage(1), remaining);
                    } else {
                        long updateStart = SystemClock.elapsedRealtime();
                        SegmentedProgressBar progressBar = ((ProgressBarTimer) SegmentTimer.this).progressBar;
                        progressBar.setProgress(progressBar.totalDuration - remaining);
                        long updateDuration = SystemClock.elapsedRealtime() - updateStart;
                        // schedule the next tick on the interval grid, skipping ticks already missed
                        long delay = SegmentTimer.this.countDownInterval - updateDuration;
                        // Example: with a 100 ms interval and an update that took 250 ms, delay
                        // goes -150, -50, then 50.
                        while (delay < 0) {
                            delay += SegmentTimer.this.countDownInterval;
                        }
                        sendMessageDelayed(obtainMessage(1), delay);
                    }
                }
            }
        }
    };
    public final long countDownInterval;
    public final boolean countUp;
    public long millisInFuture;
    public long pauseRemaining;
    public long stopTimeInFuture;

    public final void cancel() {
        this.handler.removeMessages(1);
    }

    public boolean hasPausedTime() {
        return this.pauseRemaining > 0;
    }

    public void resume() {
        if (hasPausedTime()) {
            this.millisInFuture = this.pauseRemaining;
            this.stopTimeInFuture = SystemClock.elapsedRealtime() + this.millisInFuture;
            // sendMessage only queues the tick, so on the handler's thread it runs after
            // pauseRemaining is cleared, and getRemaining then uses the new stop time.
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.pauseRemaining = 0;
            Log.d(AppPrefs.TAG, "mStopTimeInFuture " + this.stopTimeInFuture / 1000);
        }
    }

    public long getRemaining() {
        if (hasPausedTime()) {
            return this.pauseRemaining;
        }
        long remaining = this.stopTimeInFuture - SystemClock.elapsedRealtime();
        if (remaining < 0) {
            return 0;
        }
        return remaining;
    }

    public SegmentTimer(long millisInFuture, long countDownInterval, boolean countUp) {
        // Only these fields are set; stopTimeInFuture and pauseRemaining stay 0, so getRemaining
        // reports 0 until a stop time is set.
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.countUp = countUp;
    }
}
