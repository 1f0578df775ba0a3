/*
 * Click listener for one feed video's like button. It checks the is_login flag in the shared
 * preferences and either passes its position and item to toggleLike or shows a login toast.
 */
package app.feed.home;

import a.s.a.a.c0.AppPrefs;

import android.view.View;
import android.widget.Toast;

// Likes or unlikes the video; only when logged in.
public class LikeClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final int position;
    public final VideoItem item;

    public LikeClickListener(VideoFeedFragment fragment, int position, VideoItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // is_login defaults to false, so a missing flag counts as logged out.
        if (AppPrefs.prefs.getBoolean("is_login", false)) {
            fragment.toggleLike(position, item);
        } else {
            Toast.makeText(fragment.context, "Please Login.", Toast.LENGTH_SHORT).show();
        }
    }
}
