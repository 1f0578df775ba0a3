// Stand-in for the video player library's download request: its id and uri.
package a.o.b.b.d2;

import android.net.Uri;

public class t {
    public final String e;
    public final Uri f;

    /**
     * Only id and uri are kept; the library's request keeps every argument.
     */
    public t(String id, Uri uri, String mimeType, a.o.c.b.n_2 streamKeys, byte[] keySetId, String customCacheKey, byte[] data) {
        e = id;
        f = uri;
    }
}
