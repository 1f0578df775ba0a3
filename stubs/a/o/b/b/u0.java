// Stand-in for the video player library's media item: just its uri.
package a.o.b.b;

import android.net.Uri;

public class u0 {
    public Uri uri;

    public static u0 c(String url) {
        return b(Uri.parse(url));
    }

    public static u0 b(Uri uri) {
        u0 item = new u0();
        item.uri = uri;
        return item;
    }
}
