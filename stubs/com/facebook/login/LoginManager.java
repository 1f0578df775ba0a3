// Stand-in for the Facebook SDK's login manager: signs in the account in /signin/account.json and
// answers the callback on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import a.k.a_2;
import a.k.b0;
import a.k.h_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static String issuedToken;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public static JSONObject account() throws JSONException {
        try (InputStream in = LoginManager.class.getResourceAsStream("/signin/account.json")) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Ignores activity and shows no login screen; the real manager starts a login activity and
     * reports the result through the activity result.
     */
    public void logIn(Activity activity, h_2<w> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            b0.a().c = new b0.Profile(account().getString("id"));
            issuedToken = UUID.randomUUID().toString();
            w result = new w(new a_2(issuedToken));
            main.post(() -> callback.a(result));
        } catch (JSONException e) {
            main.post(() -> callback.c(e));
        }
    }
}
