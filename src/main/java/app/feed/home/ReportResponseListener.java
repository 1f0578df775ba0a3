/*
 * Toasts the server's reply to a report, whatever the reply's code is.
 */
package app.feed.home;

import a.s.a.a.c0.JsonResponseListener;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Shows the server's answer to a report.
public class ReportResponseListener implements JsonResponseListener {
    public final VideoFeedFragment fragment;

    public ReportResponseListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            JSONArray msg = json.optJSONArray("msg");
            // msg comes in two shapes: an array, whose first object's response is shown, or a
            // plain string shown as it is; for example, a reply whose msg is the string done
            // toasts done.
            String text = msg == null ? json.optString("msg") : msg.getJSONObject(0).optString("response");
            Toast.makeText(fragment.context, text, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
