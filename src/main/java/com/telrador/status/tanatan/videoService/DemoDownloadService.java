// The app's download service: the requests it is sent go to the shared download manager, in memory.
package com.telrador.status.tanatan.videoService;

import a.o.b.b.d2.q;
import a.o.b.b.d2.u;
import a.s.a.a.e0.MediaSourceHelper;

public class DemoDownloadService extends u {
    @Override
    protected q getDownloadManager() {
        // Every call returns what MediaSourceHelper.getDownloadManager gives for this service as
        // the context.
        return MediaSourceHelper.getDownloadManager(this);
    }
}
