package app.feed.home;

import java.io.Serializable;

/**
 * One video as the feed, the watch screen, the profiles and the search read it.
 */
public class VideoItem implements Serializable {
    public String videoId, videoUrl, thumb, thumbnail, gif, description, liked = "0", isBlock;
    public String likeCount = "0", likesCount, commentCount = "0", viewCount, viewed = "0", watched = "0";
    public String fbId, userId, username, firstName, lastName, profilePic, userImage, verified, bio;
    public String soundId, soundName, soundPic, soundThumb, soundUrl, audioPath;
}
