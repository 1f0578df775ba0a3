/*
 * Resets the profile's follow button to "Follow" once an unfollow call succeeds.
 */
package app.main.ui;

import java.util.ArrayList;

import a.s.a.a.c0.ApiCallback;

public class UnfollowCallback implements ApiCallback {
    public final ProfileFragment profile;

    public UnfollowCallback(ProfileFragment profileFragment) {
        this.profile = profileFragment;
    }

    @Override
    public void onSuccess(String res) {
        profile.followButton.setText("Follow");
        // Set before updateFollowState, so that call runs with the status already at "0".
        profile.followStatus = "0";
        profile.updateFollowState();
    }

    @Override
    public void onList(ArrayList data) {
    }

    @Override
    public void onFailure(String error) {
    }
}
