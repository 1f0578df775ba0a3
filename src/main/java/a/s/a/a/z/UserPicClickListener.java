/*
 * Bound to one page's video; a click passes it to the activity's openProfileFromVideo, which
 * handles all navigation.
 */
package a.s.a.a.z;

import android.view.View;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// User picture of a page: opens the user's profile.
public class UserPicClickListener implements View.OnClickListener {

    public final WatchVideos_F activity;
    public final VideoItem video;

    public UserPicClickListener(WatchVideos_F activity, VideoItem video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        activity.openProfileFromVideo(video);
    }
}
