/*
 * Toggles the player handed in at construction each time a finger lifts.
 */
package a.s.a.a.z;

import a.o.b.b.p1;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Tap on the video: pauses it when playing, plays it when paused.
public class VideoTouchListener implements View.OnTouchListener {

    public final p1 player;

    public VideoTouchListener(WatchVideos_F activity, VideoItem video, p1 player, RelativeLayout mainLayout, int position) {
        this.player = player;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP acts, so one tap toggles once instead of on both down and up.
        if (event.getAction() == MotionEvent.ACTION_UP) player.A0(!player.r0());
        // Returning true for every event, down included, keeps the touch stream coming to this
        // view. Returning false on ACTION_DOWN would mean no ACTION_UP arrives.
        return true;
    }
}
