// Stand-in for the ads library's start-up: starting it does nothing.
package a.o.b.d.g.a;

import android.content.Context;

public class jn2 {
    private static final jn2 INSTANCE = new jn2();

    public static jn2 f() {
        return INSTANCE;
    }

    public void c(Context context, String appId, Object listener) {
    }
}
