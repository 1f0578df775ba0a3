/*
 * Keeps the page's video and position from when it was created. The options dialog then acts on
 * the item that was tapped, even if the pager has moved since.
 */
package a.s.a.a.z;

import android.view.View;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Share button of a page: opens the video options dialog.
public class ShareClickListener implements View.OnClickListener {

    public final WatchVideos_F activity;
    public final VideoItem video;
    public final int position;

    public ShareClickListener(WatchVideos_F activity, VideoItem video, int position) {
        this.activity = activity;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.showVideoOptions(video, position);
    }
}
