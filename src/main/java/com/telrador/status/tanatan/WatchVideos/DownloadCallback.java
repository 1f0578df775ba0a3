/*
 * Finishes a download that DownloadResponse started. a() hides the progress loader and passes the
 * file downloadDirectory + videoId + ".mp4" to MediaScannerConnection, with a ScanCompleteListener
 * that carries the activity, video and position. b() deletes that file if it exists, shows an
 * "Error" toast and hides the loader.
 */
package com.telrador.status.tanatan.WatchVideos;

import a.j.b;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.z.ScanCompleteListener;

import android.media.MediaScannerConnection;
import android.widget.Toast;

import java.io.File;

public class DownloadCallback implements b {

    public final DownloadResponse response;

    public DownloadCallback(DownloadResponse response) {
        this.response = response;
    }

    @Override
    public void a() {

        ApiHelper.hideProgressLoader();
        MediaScannerConnection.scanFile(
                response.activity, new String[]{AppPrefs.downloadDirectory + response.video.videoId + ".mp4"}, null,
                new ScanCompleteListener(response.activity, response.video, response.position));
    }

    @Override
    public void b(a.j.a_2 downloadException) {
        // This is the same path DownloadResponse downloads to, so an interrupted download leaves
        // no partial file for the next attempt.
        File fileToDelete = new File(AppPrefs.downloadDirectory + response.video.videoId + ".mp4");
        if (fileToDelete.exists()) fileToDelete.delete();

        Toast.makeText(response.activity.context, "Error", Toast.LENGTH_SHORT).show();
        ApiHelper.hideProgressLoader();
    }
}
