/*
 * Touch listener on the video surface; only the finger-up event acts, calling A0 with the negation
 * of r0 on the captured player.
 */
package app.feed.home;

import a.o.b.b.p1;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

// A tap on the video toggles play and pause.
public class VideoTouchListener implements View.OnTouchListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;
    public final p1 player;
    public final RelativeLayout mainLayout;
    public final int position;

    public VideoTouchListener(VideoFeedFragment fragment, VideoItem item, p1 player, RelativeLayout mainLayout, int position) {
        this.fragment = fragment;
        this.item = item;
        this.player = player;
        this.mainLayout = mainLayout;
        this.position = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            player.A0(!player.r0());
        }
        // Returning true for every event consumes the gesture, which is needed to receive
        // ACTION_UP after ACTION_DOWN, and it keeps the view's own click handling from running.
        return true;
    }
}
