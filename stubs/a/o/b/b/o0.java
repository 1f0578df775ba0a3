// Stand-in for the video player library's playback thread: never started; its messages go to a main-looper handler that ignores them.
package a.o.b.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class o0 {
    public boolean A;
    public final Thread l = new Thread();
    public final H k = new H();

    public static class H extends Handler {
        H() {
            super(Looper.getMainLooper());
        }

        public Message a(int what, int arg1, int arg2) {
            return obtainMessage(what, arg1, arg2);
        }
    }
}
