// The app's media helper: one download cache, HTTP data source factory, download tracker and download manager.
package a.s.a.a.e0;

import a.o.b.b.d2.l_2;
import a.o.b.b.d2.q;
import a.o.b.b.d2.t;
import a.o.b.b.j2.v;
import android.content.Context;
import android.net.Uri;
import java.io.File;

public class MediaSourceHelper {
    private static File downloadCache;
    private static v httpDataSourceFactory;
    private static DownloadTracker downloadTracker;
    private static q downloadManager;

    /**
     * Each getter builds its object on the first call under the class lock and returns the same
     * one afterwards; later calls ignore their context.
     */
    public static synchronized File getDownloadCache(Context context) {
        if (downloadCache == null)
            downloadCache = new File(context.getFilesDir(), "downloads");
        return downloadCache;
    }

    public static synchronized v getHttpDataSourceFactory(Context context) {
        if (httpDataSourceFactory == null)
            httpDataSourceFactory = new v(context.getPackageName());
        return httpDataSourceFactory;
    }

    public static synchronized DownloadTracker getDownloadTracker(Context context) {
        if (downloadTracker == null)
            downloadTracker = new DownloadTracker(getDownloadManager(context));
        return downloadTracker;
    }

    public static synchronized q getDownloadManager(Context context) {
        if (downloadManager == null)
            downloadManager = new q();
        return downloadManager;
    }

    public static class DownloadTracker {
        private final q downloadManager;

        /**
         * Package-private, so outside code gets a tracker only through getDownloadTracker.
         */
        DownloadTracker(q downloadManager) {
            this.downloadManager = downloadManager;
        }

        public t getDownloadRequest(Uri uri) {
            // Scans every download and returns the request of the first one whose uri matches, or
            // null when none does.
            for (l_2 download : downloadManager.b_3.downloads.values()) {
                if (download.a_5.f.equals(uri))
                    return download.a_5;
            }
            return null;
        }
    }
}
