/*
 * Holds the two handlers that DownloadResponseListener gives its downloader, reading the fragment,
 * item and position from that listener. a() hides the progress loader and passes the saved mp4 to
 * the media scanner with a MediaScanCallback. b() deletes that file if it exists, shows an error
 * toast and hides the loader.
 */
package app.feed.home;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;

import java.io.File;

public class DownloadCallback implements a.j.b {
    public final DownloadResponseListener listener;

    public DownloadCallback(DownloadResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        ApiHelper.hideProgressLoader();
        MediaScannerConnection.scanFile(listener.fragment.getActivity(), new String[]{AppPrefs.downloadDirectory + listener.item.videoId + ".mp4"}, null, new MediaScanCallback(listener.fragment, listener.item, listener.position));
    }

    @Override
    public void b(a.j.a_2 error) {
        // This path is built the same way as the one in a() and the file name in
        // DownloadResponseListener, so all three must change together.
        File file = new File(AppPrefs.downloadDirectory + listener.item.videoId + ".mp4");
        if (file.exists()) {
            file.delete();
        }
        Toast.makeText(this.listener.fragment.context, "Error", Toast.LENGTH_SHORT).show();
        ApiHelper.hideProgressLoader();
    }
}
