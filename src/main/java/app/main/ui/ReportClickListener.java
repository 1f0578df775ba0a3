/*
 * Builds a user report from a three-checkbox dialog and posts it to the server. onClick proceeds
 * only when at least one box is checked. It then closes the dialog, joins the checked reasons into
 * one numbered string and sends it with the current and reported user ids. ReportResponseListener
 * handles the reply.
 */
package app.main.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;
import a.s.a.a.c0.AppPrefs;
import app.network.JsonRequest;

public class ReportClickListener implements View.OnClickListener {
    public final ProfileFragment profile;
    public final CheckBox reasonOne, reasonTwo, reasonThree;
    public final AlertDialog reportDialog;

    public ReportClickListener(ProfileFragment profileFragment, CheckBox one, CheckBox two, CheckBox three, AlertDialog dialog) {
        this.profile = profileFragment;
        reasonOne = one;
        reasonTwo = two;
        reasonThree = three;
        reportDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // With no box checked, the dialog stays open and only a toast is shown, so nothing is
        // sent.
        if (!reasonOne.isChecked() && !reasonTwo.isChecked() && !reasonThree.isChecked()) {
            Toast.makeText(profile.context, "Please Select Report", Toast.LENGTH_SHORT).show();
        } else {
            reportDialog.dismiss();
            // Starts empty so that, when box one is unchecked, reasons two and three are appended
            // to an empty string; each checked box adds its number, label text and a period.
            String reason = "";
            if (reasonOne.isChecked()) {
                reason = StringUtils.startReason("1. ").append(reasonOne.getText().toString()).append(".").toString();
            }

            if (reasonTwo.isChecked()) {
                reason = StringUtils.appendReason(reason, "2. ").append(reasonTwo.getText().toString()).append(".").toString();
            }

            if (reasonThree.isChecked()) {
                reason = StringUtils.appendReason(reason, "3. ").append(reasonThree.getText().toString()).append(".").toString();
            }

            JSONObject params = new JSONObject();
            try {
                // Falls back to "0" when no "u_id" is saved; on JSONException the trace is printed
                // and the request is still posted with the fields already added.
                params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
                params.put("report_user_fb_id", profile.userId);
                params.put("reason", reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JsonRequest.post(profile.context, "https://cdn.videoapp.example/app_api/index.php?p=user_reported", params, new ReportResponseListener(profile));
        }
    }
}
