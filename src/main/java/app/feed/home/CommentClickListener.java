/*
 * Click listener bound to one feed video; it delegates to the fragment's openComments with the
 * item captured when the listener was built.
 */
package app.feed.home;

import android.view.View;

// Opens the video's comments.
public class CommentClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;

    public CommentClickListener(VideoFeedFragment fragment, VideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.openComments(item);
    }
}
