/*
 * Retry button of the feed's network error layout; the click does nothing while the fragment still
 * reports no network.
 */
package app.feed.home;

import android.view.View;

// The network layout's retry: once the network is back, hides the layout and resumes the video.
public class RetryClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;

    public RetryClickListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isNetworkAvailable()) {
            fragment.networkLayout.setVisibility(View.GONE);
            // The flag is cleared together with hiding the layout, so the flag and the visible
            // state stay in step before the player is called.
            fragment.networkError = false;
            fragment.player.A0(true);
        }
    }
}
