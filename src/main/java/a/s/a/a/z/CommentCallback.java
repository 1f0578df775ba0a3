/*
 * Handles ApiHelper.sendComment's answer for the watch screen's comment bar, restoring the send
 * button after either outcome.
 */
package a.s.a.a.z;

import a.s.a.a.c0.ApiCallback;

import android.view.View;

import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import java.util.ArrayList;

// The comment bar's answer: the bar is ready again and the count shows the video's comments.
public class CommentCallback implements ApiCallback {

    public final WatchVideos_F activity;

    public CommentCallback(WatchVideos_F activity) {
        this.activity = activity;
    }

    /**
     * Empty because sendComment reports only through onList or onFailure.
     */
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailure(String response) {
        showSendButton();
    }

    @Override
    public void onList(ArrayList list) {
        showSendButton();
        activity.messageEdit.setText(null);
        // The list holds every comment of the video, so its size is the new total.
        activity.updateCommentCount(String.valueOf(list.size()));
    }

    private void showSendButton() {
        activity.sendProgress.setVisibility(View.GONE);
        activity.sendButton.setVisibility(View.VISIBLE);
    }
}
