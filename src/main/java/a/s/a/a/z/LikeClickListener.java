/*
 * Captures the page's position and video when it is created. A click passes both to likeVideo, so
 * the activity knows which item and which page were tapped.
 */
package a.s.a.a.z;

import android.view.View;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Like button of a page.
public class LikeClickListener implements View.OnClickListener {

    public final WatchVideos_F activity;
    public final int position;
    public final VideoItem video;

    public LikeClickListener(WatchVideos_F activity, int position, VideoItem video) {
        this.activity = activity;
        this.position = position;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        activity.likeVideo(position, video);
    }
}
