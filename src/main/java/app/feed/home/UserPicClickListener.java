/*
 * Opens the video owner's profile from the feed; the fragment's onPause is called directly first,
 * so the fragment runs its pause handling before the profile opens.
 */
package app.feed.home;

import android.view.View;

// Opens the profile of the video's owner.
public class UserPicClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;

    public UserPicClickListener(VideoFeedFragment fragment, VideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        fragment.onPause();
        fragment.openUserProfile(item, false);
    }
}
