/*
 * Profile edit screen. On view creation it requests the user's own first page of videos from
 * showMyAllVideos and fills the name and bio fields from the first video's user_info; save posts
 * the edited values to edit_profile. On a 200 answer it stores the new full name as u_name, tells
 * the callback with an empty Bundle and goes back, while any other code toasts the server's msg.
 * The fragment itself listens to the first request, and save uses an anonymous listener.
 */
package app.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.telrador.status.tanatan.R;

import org.json.JSONException;
import org.json.JSONObject;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import app.network.JsonRequest;

// Edits the logged-in user's first and last name and bio (edit_profile), then tells the callback.
public class EditProfileFragment extends Fragment implements View.OnClickListener, JsonResponseListener {
    /**
     * Given through the constructor and used only on save's success path.
     */
    public final BundleCallback callback;
    public EditText firstName, lastName, bio;

    public EditProfileFragment(BundleCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        firstName = view.findViewById(R.id.first_name_edit);
        lastName = view.findViewById(R.id.last_name_edit);
        bio = view.findViewById(R.id.bio_edit);
        view.findViewById(R.id.Goback).setOnClickListener(this);
        view.findViewById(R.id.save_btn).setOnClickListener(this);
        JSONObject params = new JSONObject();
        try {
            // my_fb_id and fb_id are both the stored u_id, with default 0, and page 0 asks for the
            // first page.
            params.put("my_fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("page", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request is sent on every view creation, and its answer writes straight into the
        // fields, overwriting anything already typed.
        JsonRequest.post(getContext(), ApiHelper.API + "showMyAllVideos", params, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Goback) {
            getActivity().onBackPressed();
        } else {
            save();
        }
    }

    // The videos page's answer fills the fields.
    @Override
    public void onResponse(String response) {
        try {
            // The user data is read from the first video entry; if msg is empty, getJSONObject(0)
            // throws, the exception is caught and the fields stay empty.
            JSONObject user = new JSONObject(response).getJSONArray("msg").getJSONObject(0).getJSONObject("user_info");
            firstName.setText(user.optString("first_name"));
            lastName.setText(user.optString("last_name"));
            bio.setText(user.optString("bio"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void save() {
        JSONObject params = new JSONObject();
        try {
            params.put("fb_id", AppPrefs.prefs.getString("u_id", "0"));
            params.put("first_name", firstName.getText().toString());
            params.put("last_name", lastName.getText().toString());
            params.put("bio", bio.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loader is shown before posting and hidden first thing in the answer handler, before
        // any parsing, so it closes whatever the reply holds.
        ApiHelper.showLoader(getContext(), false, false);
        JsonRequest.post(getContext(), ApiHelper.API + "edit_profile", params, new JsonResponseListener() {
            @Override
            public void onResponse(String response) {
                ApiHelper.hideLoader();
                try {
                    JSONObject answer = new JSONObject(response);
                    // A non-200 code toasts msg and stays on the screen so the user can try again;
                    // prefs and callback are not touched.
                    if (!answer.optString("code").equals("200")) {
                        Toast.makeText(getContext(), answer.optString("msg"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An answer that cannot be parsed also returns here, leaving prefs and
                    // callback untouched.
                    return;
                }
                // u_name is rebuilt from the fields as they are now, first name, a space, then
                // last name, so Ann and Lee give Ann Lee; commit writes it synchronously before
                // the callback runs.
                AppPrefs.prefs.edit().putString("u_name", firstName.getText() + " " + lastName.getText()).commit();
                // The Bundle is empty, so the callback only learns that the save succeeded and
                // must read any new values itself.
                callback.onResult(new Bundle());
                // Going back comes after the callback, so the callback runs while this fragment is
                // still attached.
                getActivity().onBackPressed();
            }
        });
    }
}
