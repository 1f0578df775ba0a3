/*
 * Reuses the feed's page adapter for the watch screen, handing the superclass the context and the
 * video list the caller supplies.
 */
package a.s.a.a.z;

import android.content.Context;

import java.util.ArrayList;

import app.feed.home.VideoItem;

// The watch screen's pages: the feed's video page, its clicks wired by WatchVideos_F itself.
public class VideoAdapter extends app.feed.home.VideoAdapter {

    public interface Listener {
    }

    public VideoAdapter(Context context, ArrayList<VideoItem> videoList, Listener listener) {
        super(context, videoList, null);
    }
}
