/*
 * Player listener for one feed video; on each state change it calls the fragment's static
 * checkPlaybackProgress with its item only when state equals 3, and it ignores playWhenReady and
 * every other state.
 */
package app.feed.home;

import a.o.b.b.g1;

// When the player is ready, starts the feed's playback progress checks.
public class PlayerEventHandler implements g1.a_2 {
    public final VideoFeedFragment fragment;
    public final VideoItem item;

    public PlayerEventHandler(VideoFeedFragment fragment, VideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void A(boolean playWhenReady, int state) {
        if (state == 3) {
            VideoFeedFragment.checkPlaybackProgress(fragment, item);
        }
    }
}
