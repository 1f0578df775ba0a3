/*
 * Handles the server reply to downloadVideo's request. On code "200" it reads download_url from
 * the first msg entry and checks that videoId + ".mp4" resolves inside the download directory. It
 * then swaps the plain loader for a progress loader and starts a file download that reports a
 * percentage. The download ends in DownloadCallback, which receives this object to reach its
 * activity, video and position.
 */
package com.telrador.status.tanatan.WatchVideos;

import a.j.c_2;
import a.j.e_2;
import a.j.g_2;
import a.j.n.d_2;
import a.s.a.a.c0.JsonResponseListener;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.feed.home.VideoItem;

import d.w.a_2;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class DownloadResponse implements JsonResponseListener {

    public final WatchVideos_F activity;
    public final VideoItem video;
    public final int position;

    public DownloadResponse(WatchVideos_F activity, VideoItem video, int position) {
        this.activity = activity;
        this.video = video;
        this.position = position;
    }

    @Override
    public void onResponse(String jsonResponse) {

        // This closes the loader that downloadVideo opened before posting; the progress loader
        // replaces it only if a download actually starts.
        ApiHelper.hideLoader();
        try {
            JSONObject response = new JSONObject(jsonResponse);
            if (response.optString("code").equals("200")) {
                // getString throws when download_url is absent, which lands in the catch below
                // with an "Error" toast; any code other than "200" does nothing visible.
                String downloadUrl = response.optJSONArray("msg").optJSONObject(0).getString("download_url");
                // If the file name would resolve outside the download directory, nothing is
                // downloaded and no message is shown.
                if (downloadUrl != null && isInDownloadDirectory(video.videoId + ".mp4")) {

                    ApiHelper.showProgressLoader(activity.context, false, false);

                    a_2.A(activity.getApplicationContext());
                    d_2 requestBuilder = new d_2(
                            downloadUrl, AppPrefs.downloadDirectory,
                            video.videoId + ".mp4");
                    a.j.n.a_2 downloadRequest = new a.j.n.a_2(requestBuilder);
                    downloadRequest.m = new e_2() {
                        @Override
                        public void a() {
                        }
                    };
                    downloadRequest.n = new c_2() {
                        @Override
                        public void onPause() {
                        }
                    };
                    downloadRequest.k = new a.j.d_2() {
                        @Override
                        public void a(g_2 info) {
                            // Multiplying before dividing keeps the integer percentage from
                            // collapsing to zero: e = 250 and f = 1000 give 25000 / 1000 = 25,
                            // where dividing first would give 0.
                            ApiHelper.setProgressLoader((int) (info.e * 100 / info.f));
                        }
                    };
                    // DownloadCallback receives this response so both of its outcomes can use the
                    // same activity, video and file path.
                    downloadRequest.d(new DownloadCallback(this));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.context, "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Canonical paths resolve ".." and links, so an id such as "../x" yields a target outside the
     * base and returns false; an IOException also counts as outside.
     */
    private static boolean isInDownloadDirectory(String fileName) {
        try {
            String basePath = new File(AppPrefs.downloadDirectory).getCanonicalPath();
            // The trailing separator stops a sibling such as "/data/dl2/v.mp4" from passing a
            // prefix check against the base "/data/dl".
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            String targetPath = new File(AppPrefs.downloadDirectory + fileName).getCanonicalPath();
            return targetPath.startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

}
