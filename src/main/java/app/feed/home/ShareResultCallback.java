/*
 * Receives the share dialog's result bundle and acts on its action string; an unknown or missing
 * action does nothing.
 */
package app.feed.home;

import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;

import android.os.Bundle;

// The share dialog's choice: share to an app, save the video, report it or block its owner.
public class ShareResultCallback implements BundleCallback {
    public final VideoFeedFragment fragment;
    public final VideoItem item;
    public final int position;

    public ShareResultCallback(VideoFeedFragment fragment, VideoItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResult(Bundle bundle) {
        String action = bundle.getString("action");
        // Putting the constant first means a null action compares false instead of throwing.
        if ("share".equals(action)) {
            // The path is built as downloadDirectory + videoId + ".mp4", so videoId 42 gives
            // downloadDirectory followed by 42.mp4; app is the int the bundle carries.
            VideoFeedFragment.shareVideo(fragment.getActivity(), AppPrefs.downloadDirectory + item.videoId + ".mp4", bundle.getInt("app"));
        } else if ("save".equals(action)) {
            fragment.downloadVideo(item, position);
        } else if ("report".equals(action)) {
            // Report and block go through the same dialog as the overflow menu: the user's own
            // u_id with true, or the owner's fbId with false.
            fragment.showReportDialog(AppPrefs.prefs.getString("u_id", "0"), item.videoId, true, position);
        } else if ("block".equals(action)) {
            fragment.showReportDialog(item.fbId, item.videoId, false, position);
        }
    }
}
