/*
 * Subclass that adds no behavior; only its name differs from UserPicClickListener.
 */
package app.feed.home;

// The user name opens the owner's profile, as the picture does.
public class UsernameClickListener extends UserPicClickListener {

    public UsernameClickListener(VideoFeedFragment fragment, VideoItem item) {
        super(fragment, item);
    }
}
