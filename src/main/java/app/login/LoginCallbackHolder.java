package app.login;

import a.k.h_2;

import com.facebook.login.w;
import com.telrador.status.tanatan.Accounts.Login_A;

public class LoginCallbackHolder implements h_2<w> {
    /**
     * Keeps the login activity so later callbacks can reach it.
     */
    public final Login_A loginActivity;

    public LoginCallbackHolder(Login_A loginActivity) {
        this.loginActivity = loginActivity;
    }
}
