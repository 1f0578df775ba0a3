/*
 * Draws a bar filled from the left in proportion to progress over totalDuration, and advances
 * progress through a ProgressBarTimer. resume and pause pass the remaining time between the bar
 * and the timer's pauseRemaining field, so a pause followed by a resume continues where counting
 * stopped. A SegmentLayoutListener is attached when the bar is built.
 */
package com.telrador.status.tanatan.SegmentProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.ui.progress.ProgressBarTimer;
import app.ui.progress.SegmentLayoutListener;

// A recording progress bar: fills the part of totalDuration done so far, counted up by its timer.
public class SegmentedProgressBar extends View {
    public int[] colors = new int[0];
    public Paint paint = new Paint();
    public float progressBarWidth;
    public long totalDuration;
    public long progress;
    public final ProgressBarTimer timer = new ProgressBarTimer(this, 10);

    public SegmentedProgressBar(Context context) {
        this(context, null);
    }

    public SegmentedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new SegmentLayoutListener(this));
    }

    public void setProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    // Starts counting from where a pause left off, or from the current progress.
    public void resume() {
        if (!timer.hasPausedTime()) {
            // Without a stored pause, the remaining time comes from the bar: totalDuration 15000
            // and progress 4000 leave 11000.
            timer.pauseRemaining = totalDuration - progress;
        }
        timer.resume();
    }

    // Stops counting, keeping the time that remains.
    public void pause() {
        long remaining = timer.getRemaining();
        // The remaining time is read before cancel and stored after it, so the next resume starts
        // from that value.
        timer.cancel();
        timer.pauseRemaining = remaining;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero totalDuration skips drawing, which avoids dividing by zero.
        if (totalDuration > 0) {
            canvas.drawRect(0, 0, getWidth() * (float) progress / totalDuration, getHeight(), paint);
        }
    }
}
