/*
 * Handles the server reply to a request sent from ImagePickerFragment. When the JSON "code" equals
 * "200", ignoring case, it shows a success toast and goes back. Any other code leaves the screen
 * as is, and unparseable text only prints a stack trace.
 */
package app.login;

import a.s.a.a.c0.JsonResponseListener;
import a.s.a.a.c0.ApiHelper;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestSentCallback implements JsonResponseListener {
    public final ImagePickerFragment fragment;

    public RequestSentCallback(ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The loader is hidden first, so it goes away whatever the reply holds.
        ApiHelper.hideLoader();

        try {
            final JSONObject answer = new JSONObject(response);

            String code = answer.optString("code");
            if (code.equalsIgnoreCase("200")) {
                Toast.makeText(fragment.context,
                        "Request Sent Successfully", Toast.LENGTH_SHORT).show();

                fragment.getActivity().onBackPressed();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
