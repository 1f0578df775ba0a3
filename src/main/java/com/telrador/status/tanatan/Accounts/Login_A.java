/*
 * Starts a login through the Facebook SDK's LoginManager singleton from a click handler that the
 * activity registers on itself.
 */
package com.telrador.status.tanatan.Accounts;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.login.FacebookLoginCallback;

import com.facebook.login.LoginManager;
import com.telrador.status.tanatan.R;

// The sign-in screen: its Facebook button signs in, and FacebookLoginCallback takes the answer.
public class Login_A extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The activity itself is the listener, so onClick assumes this button is the only view it
        // is registered on.
        findViewById(R.id.facebook_login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LoginManager.getInstance().logIn(this, new FacebookLoginCallback(this));
    }
}
