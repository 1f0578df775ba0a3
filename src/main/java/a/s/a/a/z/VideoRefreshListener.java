/*
 * Replaces one list entry with a freshly fetched video and redraws the pager.
 */
package a.s.a.a.z;

import a.s.a.a.c0.JsonResponseListener;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.json.JSONException;
import org.json.JSONObject;

// Answer of showAllVideos after a profile closes: the video at the position is replaced by the fresh one.
public class VideoRefreshListener implements JsonResponseListener {

    public final WatchVideos_F activity;
    public final int position;

    public VideoRefreshListener(WatchVideos_F activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(String jsonResponse) {
        try {
            JSONObject response = new JSONObject(jsonResponse);
            // Any code other than "200" leaves the old item in place.
            if (!response.optString("code").equals("200")) return;
            JSONObject video = response.getJSONArray("msg").getJSONObject(0);
            // The first msg element must carry user_info; without it getJSONObject throws and the
            // old item stays.
            VideoItem item = VideoItem.parse(video, video.getJSONObject("user_info"));
            // position must still be a valid index, because List.set does not grow the list.
            activity.videoList.set(position, item);
            activity.videoAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
