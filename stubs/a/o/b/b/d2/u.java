// Stand-in for the video player library's download service: add/remove intents go to its download manager.
package a.o.b.b.d2;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

public abstract class u extends Service {
    /**
     * foreground is ignored and startService is always used; the library starts a foreground
     * service when it is true.
     */
    public static void e(Context context, Class<? extends u> service, t request, boolean foreground) {
        context.startService(new Intent(context, service).setAction("add").putExtra("id", request.e).putExtra("uri", request.f.toString()));
    }

    public static void f(Context context, Class<? extends u> service, String id, boolean foreground) {
        context.startService(new Intent(context, service).setAction("remove").putExtra("id", id));
    }

    protected abstract q getDownloadManager();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("add".equals(intent.getAction()))
            getDownloadManager().a(new t(intent.getStringExtra("id"), Uri.parse(intent.getStringExtra("uri")), null, a.o.c.b.w.i, null, null, null));
        else
            getDownloadManager().d(intent.getStringExtra("id"));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding yields null here; the library's download service throws
        // UnsupportedOperationException instead.
        return null;
    }
}
