/*
 * Doubles as its own Runnable: the scan callback posts this object to the UI thread, where run
 * shows the toast.
 */
package a.s.a.a.z;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// The saved video is in the media store: tell the user on the main thread.
public class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener, Runnable {

    public final WatchVideos_F activity;

    public ScanCompleteListener(WatchVideos_F activity, VideoItem video, int position) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // runOnUiThread keeps the toast on the main thread, whichever thread the scanner reports
        // from.
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        Toast.makeText(activity, "Video Saved", Toast.LENGTH_SHORT).show();
    }
}
