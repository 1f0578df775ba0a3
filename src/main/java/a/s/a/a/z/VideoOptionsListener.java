/*
 * Acts on the option chosen in the share dialog's Bundle. Share and save go to the activity, while
 * report and block are posted here as JSON. Both replies arrive in onResponse, which shows the
 * server's text. The fb_id and reason entries are filled for every action, but only those two
 * requests send them.
 */
package a.s.a.a.z;

import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;

import android.os.Bundle;
import android.widget.Toast;

import app.feed.home.VideoItem;
import app.network.JsonRequest;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.json.JSONException;
import org.json.JSONObject;

// The video options dialog's choice: share the saved file, save, report the video or block its user.
public class VideoOptionsListener implements BundleCallback, JsonResponseListener {

    public final WatchVideos_F activity;
    public final VideoItem video;
    public final int position;

    public VideoOptionsListener(WatchVideos_F activity, VideoItem video, int position) {
        this.activity = activity;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onResult(Bundle bundle) {
        String action = bundle.getString("action");
        JSONObject params = new JSONObject();
        try {
            params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("reason", "Reported from the video options");
            if ("share".equals(action)) {
                // The file is found in the download folder by video id: id 42 gives
                // downloadDirectory + "42.mp4". The app code, 0 to 3, picks the target app.
                WatchVideos_F.shareVideo(activity, AppPrefs.downloadDirectory + video.videoId + ".mp4", bundle.getInt("app"));
            } else if ("save".equals(action)) {
                activity.downloadVideo(video, position);
            } else if ("report".equals(action)) {
                params.put("video_id", video.videoId);
                post("video_reported_by_user", params);
            } else if ("block".equals(action)) {
                // Block sends the video owner's userId with status "block". Any other action value
                // falls through and does nothing.
                params.put("block_user_fb_id", video.userId);
                params.put("status", "block");
                post("UserBlockAndUnBlock", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void post(String endpoint, JSONObject params) {
        JsonRequest.post(activity, "https://api.shortvideo.example/app_api/index.php?p=" + endpoint, params, this);
    }

    // The report or block answered: its text is shown.
    @Override
    public void onResponse(String response) {
        try {
            // Reads the response field of the first msg element. A reply without that shape is
            // only logged, so the user sees nothing.
            JSONObject answer = new JSONObject(response).getJSONArray("msg").getJSONObject(0);
            Toast.makeText(activity, answer.optString("response"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
