/*
 * Serializable value object for one video with its owner and its sound, filled from API JSON by
 * parse. Several fields come in pairs that parse sets to the same value (fbId and userId, thumb
 * and thumbnail, profilePic and userImage, soundPic and soundThumb, soundUrl and audioPath,
 * likeCount and likesCount), so code reading either name sees the same data. Fields parse never
 * sets, such as viewed and watched, keep their defaults.
 */
package app.feed.home;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One video as the feed, the watch screen, the profiles and the search read it.
 */
public class VideoItem implements Serializable {
    /**
     * liked, likeCount and commentCount start at 0 only for items built without parse; parse
     * overwrites all three.
     */
    public String videoId, videoUrl, thumb, thumbnail, gif, description, liked = "0", isBlock;
    public String likeCount = "0", likesCount, commentCount = "0", viewCount, viewed = "0", watched = "0";
    public String fbId, userId, username, firstName, lastName, profilePic, userImage, verified, bio;
    public String soundId, soundName, soundPic, soundThumb, soundUrl, audioPath;

    /** A video object of the API's answers; user is its owner's user_info. Synonym fields get the same value. */
    public static VideoItem parse(JSONObject video, JSONObject user) {
        // optJSONObject returns null when the key is absent, and both objects are read below
        // without a check, so video must hold sound and count, and sound must hold audio_path.
        JSONObject sound = video.optJSONObject("sound"), count = video.optJSONObject("count");
        VideoItem item = new VideoItem();
        // optString turns absent keys into empty strings, which then replace the field defaults.
        item.videoId = video.optString("id");
        item.fbId = item.userId = video.optString("fb_id");
        item.videoUrl = video.optString("video");
        item.thumb = item.thumbnail = video.optString("thum");
        item.gif = video.optString("gif");
        item.description = video.optString("description");
        item.liked = video.optString("liked");
        item.isBlock = video.optString("is_block");
        item.username = user.optString("username");
        item.firstName = user.optString("first_name");
        item.lastName = user.optString("last_name");
        item.profilePic = item.userImage = user.optString("profile_pic");
        item.verified = user.optString("verified");
        item.bio = user.optString("bio");
        item.soundId = sound.optString("id");
        item.soundName = sound.optString("sound_name");
        item.soundPic = item.soundThumb = sound.optString("thum");
        // The sound URL is the acc entry inside audio_path.
        item.soundUrl = item.audioPath = sound.optJSONObject("audio_path").optString("acc");
        item.likeCount = item.likesCount = count.optString("like_count");
        item.commentCount = count.optString("video_comment_count");
        item.viewCount = count.optString("view");
        return item;
    }
}
