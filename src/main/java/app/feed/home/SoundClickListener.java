/*
 * Click listener for a feed video's sound. Logged-out users get a toast, logged-in users go
 * through the fragment's permission check, and only when that check passes does VideoSound_A start
 * with the item.
 */
package app.feed.home;

import a.s.a.a.c0.AppPrefs;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telrador.status.tanatan.SoundLists.VideoSound_A;

// Opens the video's sound (logged in, with the permissions granted).
public class SoundClickListener implements View.OnClickListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;

    public SoundClickListener(VideoFeedFragment fragment, VideoItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!AppPrefs.prefs.getBoolean("is_login", false)) {
            Toast.makeText(fragment.context, "Please Login.", Toast.LENGTH_SHORT).show();
        } else if (fragment.checkPermissions()) {
            Intent intent = new Intent(fragment.getActivity(), VideoSound_A.class);
            // The whole VideoItem travels as the data extra, which works because VideoItem is
            // Serializable.
            intent.putExtra("data", item);
            fragment.startActivity(intent);
        }
    }
}
