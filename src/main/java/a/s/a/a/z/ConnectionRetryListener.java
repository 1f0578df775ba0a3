/*
 * Forwards the click, with its view, to the activity's onRetryClick, so the retry logic stays in
 * one place.
 */
package a.s.a.a.z;

import android.view.View;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Retry button of the network layout.
public class ConnectionRetryListener implements View.OnClickListener {

    public final WatchVideos_F activity;

    public ConnectionRetryListener(WatchVideos_F activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryClick(view);
    }
}
