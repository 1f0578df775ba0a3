/*
 * One-time layout listener that records the progress bar's measured width. When colors are set, it
 * gives the bar's paint a diagonal gradient from the top-left corner to the bottom-right.
 */
package app.ui.progress;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.Log;
import android.view.ViewTreeObserver;

import com.telrador.status.tanatan.SegmentProgress.SegmentedProgressBar;

public class SegmentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SegmentedProgressBar progressBar;

    public SegmentLayoutListener(SegmentedProgressBar segmentedProgressBar) {
        this.progressBar = segmentedProgressBar;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run once; otherwise each layout pass would rebuild the
        // shader.
        this.progressBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Width is read here because before the first layout it is still 0.
        this.progressBar.progressBarWidth = this.progressBar.getWidth();
        Log.d("SegmentedProgressBar", "setShader: progressBarWidth : " + this.progressBar.progressBarWidth);
        if (this.progressBar.colors.length > 0) {
            this.progressBar.paint.setShader(new LinearGradient(0.0f, 0.0f, this.progressBar.progressBarWidth, this.progressBar.getHeight(), this.progressBar.colors, null, Shader.TileMode.MIRROR));
        }
    }
}
