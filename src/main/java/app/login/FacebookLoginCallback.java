/*
 * Login callback for Facebook: a shows a loader and starts a Firebase Auth sign-in with the access
 * token, and LoginTaskListener receives the completion; b and c only toast.
 */
package app.login;

import a.k.h_2;
import a.s.a.a.c0.ApiHelper;

import android.widget.Toast;

import com.facebook.login.w;
import com.google.firebase.auth.FirebaseAuth;
import com.telrador.status.tanatan.Accounts.Login_A;

public class FacebookLoginCallback implements h_2<w> {
    /**
     * Keeps the login activity so later callbacks can reach it.
     */
    public final Login_A loginActivity;

    public FacebookLoginCallback(Login_A loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void a(w result) {
        ApiHelper.showLoader(loginActivity, false, false);
        // The listener gets the access token object as well as its token string, so it has the
        // whole token when the sign-in completes.
        FirebaseAuth.getInstance().signInWithFacebookToken(result.accessToken.token)
                .addOnCompleteListener(new LoginTaskListener(loginActivity, result.accessToken));
    }

    @Override
    public void b() {
        Toast.makeText(loginActivity, "Login cancelled", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c(Exception error) {
        // The exception's message is appended to the toast text.
        Toast.makeText(loginActivity, "Login failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
