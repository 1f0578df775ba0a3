/*
 * Callback in two steps after a video is saved: the media scanner reports completion, which may
 * arrive off the main thread, and the object reposts itself to the activity's UI thread to show
 * the toast.
 */
package app.feed.home;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

// The saved video has been scanned: tells the user on the main thread.
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener, Runnable {
    public final VideoFeedFragment fragment;
    public final VideoItem item;
    public final int position;

    public MediaScanCallback(VideoFeedFragment fragment, VideoItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Toasts belong on the UI thread, so this same object is posted as the Runnable; path and
        // uri are not used.
        fragment.activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        Toast.makeText(fragment.context, "Video Saved", Toast.LENGTH_SHORT).show();
    }
}
