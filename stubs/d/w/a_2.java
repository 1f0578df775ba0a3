// Stand-in for the file downloader's entry point: starting it needs nothing.
package d.w;

import android.content.Context;

public class a_2 {
    public static void A(Context context) {
    }
}
