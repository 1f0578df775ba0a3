/*
 * Counts over a SegmentedProgressBar's totalDuration in ticks of the given interval.
 */
package app.ui.progress;

import com.telrador.status.tanatan.SegmentProgress.SegmentedProgressBar;

// The segmented progress bar's timer: each tick sets the bar's progress.
public class ProgressBarTimer extends SegmentTimer {
    public final SegmentedProgressBar progressBar;

    public ProgressBarTimer(SegmentedProgressBar progressBar, long countDownInterval) {
        // totalDuration is read once here, so the timer's span is whatever the bar holds when the
        // timer is built.
        super(progressBar.totalDuration, countDownInterval, true);
        this.progressBar = progressBar;
    }
}
