/*
 * Uploads one video per start command as a multipart POST on a background thread. onStartCommand
 * stores the thumbnail and broadcasts "uploadVideo". upload then sends the request and waits for
 * it, and back on the main thread it stops the service and broadcasts again. Listeners therefore
 * see one broadcast at the start and one at the end.
 */
package com.telrador.status.tanatan.Services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.common.ProgressUpdater;
import app.media.upload.FileRequestBody;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Uploads the video file of its intent ("video_path", thumbnail "thumb" in base64), broadcasting "uploadVideo" at start and end.
public class Upload_Service extends Service implements ProgressUpdater.ProgressListener {
    public int progress;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        File file = new File(intent.getStringExtra("video_path"));
        // commit writes synchronously, so the thumbnail is stored before the start broadcast goes
        // out.
        AppPrefs.prefs.edit().putString("uploading_video_thumb", intent.getStringExtra("thumb")).commit();
        sendBroadcast(new Intent("uploadVideo"));
        new Thread() {
            @Override
            public void run() {
                upload(file);
            }
        }.start();
        // The system will not restart the service after killing it, so onStartCommand is never
        // called again with a null intent.
        return START_NOT_STICKY;
    }

    public void upload(File file) {
        String base = System.getProperty("api.base");
        // A non-empty api.base system property replaces ApiHelper.API: a base B gives B +
        // "/app_api/index.php?p=uploadVideo".
        String url = base == null || base.isEmpty() ? ApiHelper.API + "uploadVideo" : base + "/app_api/index.php?p=uploadVideo";
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fb_id", AppPrefs.prefs.getString("u_id", "0"))
                .addFormDataPart("video", file.getName(), new FileRequestBody(file, new ProgressUpdater(this), "video"))
                .build();
        // execute blocks this worker thread and try-with-resources closes the response; any
        // failure is only printed, so the end broadcast still follows.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            Log.d(AppPrefs.TAG, "uploadVideo: " + response.code());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stopping and the second broadcast are posted to the main looper once the request has
        // finished or failed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stopSelf();
                sendBroadcast(new Intent("uploadVideo"));
            }
        });
    }

    @Override
    public void onProgress(int percent) {
        progress = percent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
