/*
 * Handles a tap on the add tab. A logged-out user is sent to login first; a logged-in one is asked
 * for any missing permissions. When both checks pass, nothing more happens here.
 */
package app.mainmenu;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import a.s.a.a.c0.AppPrefs;

import com.telrador.status.tanatan.Accounts.Login_A;

// The add tab: sends a logged-out user to Login_A, asks a logged-in one for the recording permissions.
public class AddTabClickListener implements View.OnClickListener {

    static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};

    public MainMenuFragment fragment;

    public AddTabClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!AppPrefs.prefs.getBoolean("is_login", false)) {
            fragment.startActivity(new Intent(fragment.activity, Login_A.class));
        } else if (!MainMenuFragment.hasPermissions(fragment.context, PERMISSIONS)) {
            // The request goes through the fragment, so the fragment's own permission-result
            // callback gets the answer.
            fragment.requestPermissions(PERMISSIONS, 2);
        }
    }
}
