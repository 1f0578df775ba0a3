/*
 * Static helpers shared across screens. Requests go through post, which turns alternating key and
 * value strings into a JSON body for JsonRequest. Most calls send the id stored under "u_id", so
 * AppPrefs.prefs must be assigned before they run. Replies in the code-and-msg form are decoded by
 * answer for yes-or-no calls, or by a listener written for that call.
 */
package a.s.a.a.c0;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.login.UserData;
import app.network.JsonRequest;

import com.telrador.status.tanatan.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The API calls several screens share, the loading dialogs and a few formatting helpers.
 */
public class ApiHelper {
    public static final String API = "https://api.videoapp.example/app_api/index.php?p=";

    /**
     * At most one of each dialog exists. The show methods dismiss the old one first, and the hide
     * methods reset the field to null.
     */
    public static Dialog loader;
    public static Dialog progressLoader;

    /** 999 stays as it is, 1500 becomes 1.5K and 2000000 becomes 2.0M. */
    public static String formatCount(String count) {
        long value;
        try {
            // Text that is not a whole number, such as "12a", is returned unchanged; null comes
            // back as null.
            value = Long.parseLong(count);
        } catch (NumberFormatException e) {
            return count;
        }
        // Negative numbers fall in this branch too and come back unabbreviated.
        if (value < 1000) {
            return String.valueOf(value);
        } else if (value < 1000000) {
            // One decimal, rounded, in the US locale so the separator is always a dot: 12345 gives
            // 12.345, printed as "12.3K".
            return String.format(java.util.Locale.US, "%.1fK", value / 1000.0);
        }
        return String.format(java.util.Locale.US, "%.1fM", value / 1000000.0);
    }

    public static void showLoader(Context context, boolean outsideTouch, boolean cancelable) {
        // Dismissing first stops a second call from leaving an earlier dialog on screen with no
        // reference left to close it.
        hideLoader();
        loader = dialog(context, R.layout.item_dialog_loading_view, outsideTouch, cancelable);
    }

    public static void hideLoader() {
        if (loader != null) {
            loader.dismiss();
            loader = null;
        }
    }

    public static void showProgressLoader(Context context, boolean outsideTouch, boolean cancelable) {
        hideProgressLoader();
        progressLoader = dialog(context, R.layout.item_dialog_progress_view, outsideTouch, cancelable);
    }

    private static Dialog dialog(Context context, int layout, boolean outsideTouch, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // The title feature must be removed before setContentView; Android rejects window feature
        // requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(outsideTouch);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Ignored when no progress dialog is open. The percent is not clamped, so 42 sets the bar to
     * 42 and the label to "42%".
     */
    public static void setProgressLoader(int percent) {
        if (progressLoader != null) {
            ((ProgressBar) progressLoader.findViewById(R.id.progress_bar)).setProgress(percent);
            ((TextView) progressLoader.findViewById(R.id.progress_txt)).setText(percent + "%");
        }
    }

    public static void hideProgressLoader() {
        if (progressLoader != null) {
            progressLoader.dismiss();
            progressLoader = null;
        }
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the fully qualified class name against every running service the system reports.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void likeVideo(Activity activity, String videoId, String action, final ApiCallback callback) {
        // Like, comment and follow send the stored user id as fb_id, falling back to "0" when
        // "u_id" was never saved.
        post(activity, "likeDislikeVideo", answer(callback),
                "fb_id", AppPrefs.prefs.getString("u_id", "0"), "video_id", videoId, "action", action);
    }

    /** Posts a comment; the callback gets the video's comments, the new one included. */
    public static void sendComment(Activity activity, String videoId, String comment, final ApiCallback callback) {
        post(activity, "postComment", new JsonResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // Only code "200" counts as success; any other code passes msg to onFailure as
                    // the message.
                    if (json.optString("code").equals("200")) {
                        // getJSONArray throws when msg is missing or is not an array, which lands
                        // in onFailure with the raw reply.
                        JSONArray msg = json.getJSONArray("msg");
                        ArrayList<JSONObject> comments = new ArrayList<>();
                        for (int i = 0; i < msg.length(); i++) {
                            comments.add(msg.getJSONObject(i));
                        }
                        // The comments keep the order the server sent them in.
                        callback.onList(comments);
                        return;
                    }
                    callback.onFailure(json.optString("msg"));
                } catch (JSONException e) {
                    // A reply that is not JSON goes to onFailure as it stands, so callers can
                    // still show it.
                    callback.onFailure(response);
                }
            }
        }, "fb_id", AppPrefs.prefs.getString("u_id", "0"), "video_id", videoId, "comment", comment);
    }

    /** Follows (status "1") or unfollows (status "0") a user. */
    public static void followUser(Activity activity, String followedFbId, String status, final ApiCallback callback) {
        post(activity, "follow_users", answer(callback),
                "fb_id", AppPrefs.prefs.getString("u_id", "0"), "followed_fb_id", followedFbId, "status", status);
    }

    public static void updateVideoView(Activity activity, String videoId) {
        // No listener is passed, so the reply is never examined.
        post(activity, "updateVideoView", null, "id", videoId);
    }

    /** Signs the user up (or in again), keeps who they are and closes the login screen. */
    public static void PostNewUser(final Activity activity, UserData userData) {
        post(activity, "signup", new JsonResponseListener() {
            @Override
            public void onResponse(String response) {
                // The loader is hidden before parsing, so it closes whether signup succeeds, fails
                // or returns bad JSON.
                hideLoader();
                try {
                    JSONObject json = new JSONObject(response);
                    // On any other code nothing is saved and the login screen stays open.
                    if (json.optString("code").equals("200")) {
                        // The first msg element is the stored user; its fb_id becomes the "u_id"
                        // that later requests send.
                        JSONObject user = json.getJSONArray("msg").getJSONObject(0);
                        SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                        editor.putString("u_id", user.optString("fb_id"));
                        editor.putString("u_name", user.optString("first_name") + " " + user.optString("last_name"));
                        editor.putString("u_pic", user.optString("profile_pic"));
                        editor.putBoolean("is_login", true);
                        // commit writes synchronously, so the id is saved before the login screen
                        // finishes.
                        editor.commit();
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "fb_id", userData.fbId, "first_name", userData.firstName, "last_name", userData.lastName,
                "profile_pic", userData.profilePic, "gender", String.valueOf(userData.gender), "email", userData.email,
                "signup_type", userData.facebookLogin ? "facebook" : "email");
    }

    private static void post(Activity activity, String endpoint, JsonResponseListener listener, String... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            // Keys and values must alternate, so the length has to be even: ("video_id", "9",
            // "action", "1") becomes {"video_id":"9","action":"1"}.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A failing put is only logged; the request still goes out with the pairs added before
            // it.
            e.printStackTrace();
        }
        JsonRequest.post(activity, API + endpoint, params, listener);
    }

    private static JsonResponseListener answer(final ApiCallback callback) {
        return new JsonResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("code").equals("200")) {
                        // The whole raw reply goes to onSuccess, so callers parse what they need
                        // themselves.
                        callback.onSuccess(response);
                    } else {
                        callback.onFailure(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    callback.onFailure(response);
                }
            }
        };
    }
}
