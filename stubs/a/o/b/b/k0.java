// Stand-in for the video player library's renderers factory: renders nothing.
package a.o.b.b;

import android.content.Context;

public class k0 {
    public k0(Context context) {}
}
