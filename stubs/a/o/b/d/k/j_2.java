// Stand-in for a Firebase task that is already done: listeners hear of it on the main thread.
package a.o.b.d.k;

import android.os.Handler;
import android.os.Looper;

public class j_2<T> {
    public final boolean successful;

    public j_2(boolean successful) {
        this.successful = successful;
    }

    public boolean p() {
        return successful;
    }

    public j_2<T> addOnCompleteListener(e_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(this));
        return this;
    }
}
