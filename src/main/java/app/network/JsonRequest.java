/*
 * Performs one HTTP POST per call on a new thread and delivers the body text to the listener
 * through a Handler on the main looper. post wraps send, which opens a connection to target's URL,
 * writes the JSON body and reads either the success or the error stream. Any exception becomes a
 * JSON string with code "0" and the message under msg, so the listener always receives parseable
 * text.
 */
package app.network;

import a.s.a.a.c0.JsonResponseListener;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The app's one API call: POSTs the JSON body off the main thread and hands the answer's text to
 * the listener on the main thread. When the system property api.base is set (e.g.
 * http://127.0.0.1:8089), the request goes to the same path and query on that base instead.
 */
public class JsonRequest {

    public static void post(Context context, final String url, final JSONObject params, final JsonResponseListener listener) {
        // Created on the calling thread but bound to the main looper, so the worker thread can
        // post to it.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = send(url, params);
                } catch (Exception e) {
                    Log.e("JsonRequest", url, e);
                    // JSONObject.quote escapes the message, and String.valueOf turns a null
                    // message into the text null.
                    answer = "{\"code\":\"0\",\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
                }
                final String response = answer;
                // With a null listener the request is still sent; only delivery is skipped.
                if (listener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                }
            }
        }).start();
    }

    private static String target(String url) {
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // Example: path /a/b with query x=1 under base B becomes B/a/b?x=1. The original scheme,
        // host and port are dropped.
        return base + uri.getEncodedPath() + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
    }

    private static String send(String url, JSONObject params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(target(url)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Ten seconds to connect and thirty to read. A timeout throws and ends up as post's error
        // JSON.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        // Status 400 and above reads the error stream, so a server error's body reaches the
        // listener like any other response.
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // getErrorStream can return null, which this loop treats as an empty body.
            while (in != null && (read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            // Disconnects after the body is read, whether reading succeeds or throws.
            connection.disconnect();
        }
    }
}
