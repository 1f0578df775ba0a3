/*
 * Click listener for one feed video's share button; it hands the captured item and position to the
 * fragment's showShareDialog so the dialog can act on that video and list slot.
 */
package app.feed.home;

import android.view.View;

// Opens the share dialog of the video.
public class ShareClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;
    public final int position;

    public ShareClickListener(VideoFeedFragment fragment, VideoItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        fragment.showShareDialog(item, position);
    }
}
