/*
 * Parses the server's reply to a report and shows its message as a toast only when "code" is
 * "200"; any other code shows nothing.
 */
package app.main.ui;

import a.s.a.a.c0.JsonResponseListener;

import android.widget.Toast;

import org.json.JSONObject;

public class ReportResponseListener implements JsonResponseListener {
    public final ProfileFragment profile;

    public ReportResponseListener(ProfileFragment profileFragment) {
        this.profile = profileFragment;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject reportStatus = new JSONObject(response);
            if (reportStatus.optString("code").equals("200")) {
                // Takes the "response" string of the first "msg" element; a missing array or
                // element throws, the catch below swallows it, and no toast appears.
                String msg = reportStatus.getJSONArray("msg").optJSONObject(0).optString("response");
                Toast.makeText(profile.context, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
