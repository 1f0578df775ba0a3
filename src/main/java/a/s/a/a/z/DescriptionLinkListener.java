/*
 * Shows the received tag text in a short toast on the activity. Nothing else happens: no search
 * and no navigation.
 */
package a.s.a.a.z;

import android.widget.Toast;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

// A hashtag in the description was tapped: shows the tag.
public class DescriptionLinkListener implements a.v.a.a.a {

    public final WatchVideos_F activity;

    public DescriptionLinkListener(WatchVideos_F activity) {
        this.activity = activity;
    }

    @Override
    public void a(String tag) {
        Toast.makeText(activity, tag, Toast.LENGTH_SHORT).show();
    }
}
