// Stand-in for Firebase sign-in with a Facebook token: succeeds for the token the Facebook stand-in issued.
package com.google.firebase.auth;

import a.o.b.d.k.j_2;

import com.facebook.login.LoginManager;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Checked locally against LoginManager.issuedToken, not by the Firebase service.
     */
    public j_2<Object> signInWithFacebookToken(String token) {
        return new j_2<>(token.equals(LoginManager.issuedToken));
    }
}
