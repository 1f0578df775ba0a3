// Stand-in for the video player library's log.
package a.o.b.b.k2;

import android.util.Log;

public class n_2 {
    public static void c(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
