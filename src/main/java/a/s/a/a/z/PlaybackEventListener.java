/*
 * Player listener tied to one video. When the reported state is 3, it calls the activity's static
 * updatePlaybackProgress for that video; every other state is ignored.
 */
package a.s.a.a.z;

import a.o.b.b.g1;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// Player listener: once the video is ready, the screen follows its progress.
public class PlaybackEventListener implements g1.a_2 {

    public final WatchVideos_F activity;
    public final VideoItem video;

    public PlaybackEventListener(WatchVideos_F activity, VideoItem video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void A(boolean playWhenReady, int state) {
        if (state == 3) WatchVideos_F.updatePlaybackProgress(activity, video);
    }
}
