/*
 * Handles the reload of one feed video: on a 200 answer it parses the first msg entry with its
 * user_info, puts the result back at the stored position and redraws the list.
 */
package app.feed.home;

import a.s.a.a.c0.JsonResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

// Replaces the video at the position with the one in the answer (reloaded after its owner's profile closed).
public class VideoRefreshListener implements JsonResponseListener {
    public final VideoFeedFragment fragment;
    public final int position;

    public VideoRefreshListener(VideoFeedFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // the feed may have been reloaded meanwhile
            if (!json.optString("code").equals("200") || position < 0 || position >= fragment.videoList.size()) {
                return;
            }
            // A missing msg array, an empty one or a missing user_info throws JSONException, which
            // is caught and leaves the list unchanged.
            JSONObject video = json.getJSONArray("msg").getJSONObject(0);
            VideoItem item = VideoItem.parse(video, video.getJSONObject("user_info"));
            // Only the slot at position is replaced, so the list size and the other items stay as
            // they were.
            fragment.videoList.set(position, item);
            // Every row is rebound, not only the replaced one.
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
