// Stand-in for the Facebook SDK's settings: the application context it was started with.
package a.k;

import android.content.Context;

public class n_2 {
    public static Context i;
}
