/*
 * Passes both callbacks unchanged to the activity's methods of the same names, so the activity
 * alone decides how to react to the player.
 */
package a.s.a.a.z;

import a.o.b.b.g1;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Player listener: hands state changes to the screen.
public class PlayerStateListener implements g1.a_2 {

    public final WatchVideos_F activity;

    public PlayerStateListener(WatchVideos_F activity, PlayerView playerView) {
        this.activity = activity;
    }

    @Override
    public void A(boolean playWhenReady, int state) {
        activity.A(playWhenReady, state);
    }

    @Override
    public void u(int state) {
        activity.u(state);
    }
}
