package app.feed.home;

import a.s.a.a.c0.JsonResponseListener;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// Block answered: the blocked user's videos leave the feed; after an unblock the feed reloads with them.
public class BlockUserResponseListener implements JsonResponseListener {
    public final VideoFeedFragment fragment;
    public final boolean isUnblock;
    public final int position;

    public BlockUserResponseListener(VideoFeedFragment fragment, boolean isUnblock, int position) {
        this.fragment = fragment;
        this.isUnblock = isUnblock;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optString("code").equals("200")) {
                return;
            }
            Toast.makeText(fragment.context, json.getJSONArray("msg").getJSONObject(0).optString("response"), Toast.LENGTH_SHORT).show();
            if (isUnblock) {
                fragment.videoList.clear();
                fragment.page = 0;
                fragment.loadVideos(true);
                return;
            }
            String blocked = fragment.videoList.get(position).fbId;
            fragment.videoList.removeIf(item -> blocked.equals(item.fbId));
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
