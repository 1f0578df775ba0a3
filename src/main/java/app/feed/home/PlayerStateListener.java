/*
 * Player listener that forwards every state change, with its playWhenReady flag, unchanged to the
 * feed fragment's A, so the fragment alone decides what each state shows.
 */
package app.feed.home;

import a.o.b.b.g1;

import com.google.android.exoplayer2.ui.PlayerView;

// Passes the player's state changes to the feed (buffering shows the progress bar).
public class PlayerStateListener implements g1.a_2 {
    public final VideoFeedFragment fragment;
    public final PlayerView playerView;

    public PlayerStateListener(VideoFeedFragment fragment, PlayerView playerView) {
        this.fragment = fragment;
        this.playerView = playerView;
    }

    @Override
    public void A(boolean playWhenReady, int state) {
        fragment.A(playWhenReady, state);
    }
}
