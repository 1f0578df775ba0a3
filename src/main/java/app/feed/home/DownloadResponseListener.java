/*
 * Handles the server reply to the request posted by VideoFeedFragment.downloadVideo. It parses the
 * JSON, takes download_url from the first msg entry and checks that the video id makes a bare file
 * name. It then builds a downloader that writes into AppPrefs.downloadDirectory, reports progress
 * to the progress loader and hands the end result to a DownloadCallback. fragment, item and
 * position are carried so that callback and the toasts can reach the screen and the feed row.
 */
package app.feed.home;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.JsonResponseListener;

import android.widget.Toast;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadResponseListener implements JsonResponseListener {
    public final VideoFeedFragment fragment;
    public final VideoItem item;
    public final int position;

    public DownloadResponseListener(VideoFeedFragment fragment, VideoItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onResponse(String response) {
        // Closes the loader that downloadVideo opened before posting, on every reply and before
        // any parsing.
        ApiHelper.hideLoader();
        try {
            JSONObject json = new JSONObject(response);
            // The code is compared as a string; any other code ends the method with no toast and
            // no download.
            if (json.optString("code").equals("200")) {
                // Only the first msg entry is used; a missing download_url key throws
                // JSONException, which reaches the catch below and shows the error toast.
                String downloadUrl = json.optJSONArray("msg").optJSONObject(0).getString("download_url");
                if (downloadUrl != null) {
                    String fileName = this.item.videoId + ".mp4";
                    // An id holding a path separator would otherwise name a file outside
                    // AppPrefs.downloadDirectory.
                    if (!isPlainFileName(fileName)) {
                        Toast.makeText(this.fragment.context, "Error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ApiHelper.showProgressLoader(this.fragment.context, false, false);
                    d.w.a_2.A(this.fragment.getActivity().getApplicationContext());
                    a.j.n.a_2 downloader = new a.j.n.a_2(new a.j.n.d_2(downloadUrl, AppPrefs.downloadDirectory, fileName));
                    downloader.m = new a.j.e_2() {
                        @Override
                        public void a() {

                        }
                    };
                    downloader.n = new a.j.c_2() {
                        @Override
                        public void onPause() {

                        }
                    };
                    downloader.k = new a.j.d_2() {
                        @Override
                        public void a(a.j.g_2 progress) {
                            // Example: e = 250 and f = 1000 gives 250 * 100 / 1000 = 25; the
                            // multiply is done in long before the cast to int.
                            ApiHelper.setProgressLoader((int) (progress.e * 100L / progress.f));
                        }
                    };
                    downloader.d(new DownloadCallback(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this.fragment.context, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only for a non-empty name with no backslash whose File.getName() equals itself, which
     * rules out any '/': '42.mp4' passes, while 'a/42.mp4' and 'a\42.mp4' fail.
     */
    private static boolean isPlainFileName(String name) {
        return !name.isEmpty() && name.indexOf('\\') < 0 && name.equals(new File(name).getName());
    }
}
