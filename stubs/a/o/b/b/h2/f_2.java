// Stand-in for the video player library's track selector: selects nothing.
package a.o.b.b.h2;

import android.content.Context;

public class f_2 {
    public f_2(Context context) {}
}
