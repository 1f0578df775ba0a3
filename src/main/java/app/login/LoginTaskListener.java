/*
 * Handles the end of a sign-in task for Login_A. When task.p() is true, it shows a loader and
 * builds a request for "me" with the stored accessToken. It reads the name, id and email from the
 * returned JSON into a UserData flagged with setFacebookLogin and passes it to
 * ApiHelper.PostNewUser. When task.p() is false, or the callback's response.c is set, it hides the
 * loader and shows an "Authentication failed." toast.
 */
package app.login;

import a.k.a_2;
import a.k.b0;
import a.k.r;
import a.k.s;
import a.k.t;
import a.o.b.d.k.e_2;
import a.o.b.d.k.j_2;
import a.s.a.a.c0.ApiHelper;

import android.os.Bundle;
import android.widget.Toast;

import com.telrador.status.tanatan.Accounts.Login_A;

import org.json.JSONObject;

public class LoginTaskListener implements e_2<Object> {
    public final Login_A loginActivity;
    public final a_2 accessToken;

    public LoginTaskListener(Login_A loginActivity, a_2 accessToken) {
        this.loginActivity = loginActivity;
        this.accessToken = accessToken;
    }

    @Override
    public void a(j_2<Object> task) {
        if (task.p()) {

            ApiHelper.showLoader(loginActivity, false, false);

            String uid = b0.a().c.e;

            s request = new s(accessToken, "me", null, null, new r(new s.d_2() {
                @Override
                public void a(JSONObject user, t response) {
                    // A non-null response.c counts as an error, so the loader is hidden and no
                    // user is posted.
                    if (response.c != null) {
                        ApiHelper.hideLoader();
                        Toast.makeText(loginActivity, "Authentication failed.", Toast.LENGTH_SHORT).show();
                    } else {
                        // optString returns an empty string for a missing key, so absent fields
                        // reach UserData as "" rather than null.
                        String firstName = user.optString("first_name");
                        String lastName = user.optString("last_name");
                        String fbId = user.optString("id");
                        String email = user.optString("email");

                        // The request asks for no location, so a fixed "-" is stored.
                        String location = "-";

                        UserData userData = new UserData(firstName, lastName, 0, location, email,
                                "",
                                "",
                                fbId,
                                "");

                        userData.setFacebookLogin(true);

                        ApiHelper.PostNewUser(loginActivity, userData);
                    }
                }
            }));
            // The field list is put into request.f before request.e() is called, so it is already
            // in place when that call runs.
            Bundle parameters = new Bundle();
            parameters.putString("fields", "last_name,first_name,email");
            request.f = parameters;
            request.e();


        } else {
            ApiHelper.hideLoader();
            Toast.makeText(loginActivity, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
