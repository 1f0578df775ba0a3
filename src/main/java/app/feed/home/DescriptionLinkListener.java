/*
 * Callback that only shows the received tag string as a short toast, using the feed fragment's
 * context.
 */
package app.feed.home;

import android.widget.Toast;

// A hashtag tapped in the description: shows the tag.
public class DescriptionLinkListener implements a.v.a.a.a {
    public final VideoFeedFragment fragment;

    public DescriptionLinkListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(String tag) {
        Toast.makeText(fragment.context, tag, Toast.LENGTH_SHORT).show();
    }
}
