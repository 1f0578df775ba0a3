package a.s.a.a.z;

import a.s.a.a.c0.JsonResponseListener;

import app.feed.home.VideoItem;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.json.JSONException;
import org.json.JSONObject;

// Answer of showAllVideos after a profile closes: the video at the position is replaced by the fresh one.
public class ProfileClickListener implements JsonResponseListener {

    public final WatchVideos_F activity;
    public final int position;

    public ProfileClickListener(WatchVideos_F activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onResponse(String jsonResponse) {
        try {
            JSONObject response = new JSONObject(jsonResponse);
            if (!response.optString("code").equals("200")) return;
            JSONObject video = response.getJSONArray("msg").getJSONObject(0);
            JSONObject user = video.getJSONObject("user_info");
            JSONObject sound = video.getJSONObject("sound");
            JSONObject count = video.getJSONObject("count");
            VideoItem item = new VideoItem();
            item.videoId = video.optString("id");
            item.userId = video.optString("fb_id");
            item.videoUrl = video.optString("video");
            item.thumb = video.optString("thum");
            item.description = video.optString("description");
            item.liked = video.optString("liked");
            item.isBlock = video.optString("is_block");
            item.username = user.optString("username");
            item.firstName = user.optString("first_name");
            item.lastName = user.optString("last_name");
            item.profilePic = user.optString("profile_pic");
            item.verified = user.optString("verified");
            item.bio = user.optString("bio");
            item.soundId = sound.optString("id");
            item.soundName = sound.optString("sound_name");
            item.soundThumb = sound.optString("thum");
            item.audioPath = sound.getJSONObject("audio_path").optString("acc");
            item.likeCount = count.optString("like_count");
            item.commentCount = count.optString("video_comment_count");
            activity.videoList.set(position, item);
            activity.videoAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
