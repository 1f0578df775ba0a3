/*
 * Guards the Inbox tab behind login, reading is_login from AppPrefs on every tap.
 */
package app.mainmenu;

import android.content.Intent;
import android.view.View;

import a.s.a.a.c0.AppPrefs;

import com.telrador.status.tanatan.Accounts.Login_A;

// The Inbox tab: selects its page for a logged-in user, else opens Login_A.
public class InboxTabClickListener implements View.OnClickListener {

    public MainMenuFragment fragment;

    public InboxTabClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppPrefs.prefs.getBoolean("is_login", false)) {
            // Position 3 is the notification slot in the main tab icon tables, and selecting it
            // triggers that listener's repaint.
            MainMenuFragment.tabLayout.getTabAt(3).select();
        } else {
            fragment.startActivity(new Intent(fragment.activity, Login_A.class));
        }
    }
}
