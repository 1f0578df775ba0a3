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
            JSONObject video = json.getJSONArray("msg").getJSONObject(0);
            JSONObject user = video.getJSONObject("user_info");
            JSONObject sound = video.getJSONObject("sound");
            JSONObject count = video.getJSONObject("count");
            VideoItem item = new VideoItem();
            item.videoId = video.optString("id");
            item.fbId = video.optString("fb_id");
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
            item.soundPic = sound.optString("thum");
            item.soundUrl = sound.getJSONObject("audio_path").optString("acc");
            item.likeCount = count.optString("like_count");
            item.commentCount = count.optString("video_comment_count");
            fragment.videoList.set(position, item);
            fragment.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
