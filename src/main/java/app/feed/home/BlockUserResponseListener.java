/*
 * Handles the answer to a block request from the feed. On code 200 it toasts the server's first
 * message, empties the shared video list, rewinds page to 0 and asks the fragment to load videos
 * again.
 */
package app.feed.home;

import a.s.a.a.c0.JsonResponseListener;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// Block or unblock answered: the feed reloads, without a blocked user's videos.
public class BlockUserResponseListener implements JsonResponseListener {
    public final VideoFeedFragment fragment;

    public BlockUserResponseListener(VideoFeedFragment fragment, boolean isUnblock, int position) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Any other code, or a missing code, ends silently with no toast and no reload.
            if (!json.optString("code").equals("200")) {
                return;
            }
            Toast.makeText(fragment.context, json.getJSONArray("msg").getJSONObject(0).optString("response"), Toast.LENGTH_SHORT).show();
            // The list is cleared and page reset before loadVideos, so the reload starts from page
            // 0 with an empty list.
            fragment.videoList.clear();
            fragment.page = 0;
            fragment.loadVideos(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
