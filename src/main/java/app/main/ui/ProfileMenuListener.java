/*
 * Handles clicks on MainFragment's profile popup menu. Edit-profile and settings replace the
 * MainMenuFragment container with a new fragment, under slide animations and on the back stack.
 * Logout clears the stored user fields, finishes the host activity and starts MainMenuActivity.
 */
package app.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.util.StringUtils;
import a.s.a.a.c0.AppPrefs;
import app.ui.settings.SettingsFragment;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;

// Handles the profile popup menu: edit profile, logout and settings
public class ProfileMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final MainFragment owner;

    public ProfileMenuListener(MainFragment mainFragment) {
        owner = mainFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.edit_Profile_id) {

            // The FlagResetCallback lets the edit screen report back to this owner.
            androidx.fragment.app.Fragment fragment = new EditProfileFragment(new FlagResetCallback(owner));

            androidx.fragment.app.FragmentTransaction transaction = StringUtils.beginTransaction(owner.getActivity().getSupportFragmentManager(),
                    R.anim.in_from_right, R.anim.out_to_left,
                    R.anim.in_from_left, R.anim.out_to_right);

            // The back-stack entry lets Back restore the fragment being replaced.
            transaction.addToBackStack(null);
            transaction.replace(R.id.MainMenuFragment, fragment);
            transaction.commit();

            return true;

        } else if (id == R.id.logout_id) {


            // Empties the stored id, name and picture and clears is_login. commit() writes
            // synchronously, so the values are saved before the activity finishes.
            SharedPreferences.Editor editor = AppPrefs.prefs.edit();
            editor.putString("u_id", "");
            editor.putString("u_name", "");
            editor.putString("u_pic", "");
            editor.putBoolean("is_login", false);
            editor.commit();

            owner.getActivity().finish();
            owner.startActivity(new Intent(owner.getActivity(), MainMenuActivity.class));
            return true;
        } else if(id == R.id.setting_id) {
            androidx.fragment.app.Fragment fragment = new SettingsFragment();

            androidx.fragment.app.FragmentTransaction transaction = StringUtils.beginTransaction(owner.getActivity().getSupportFragmentManager(),
                    R.anim.in_from_right, R.anim.out_to_left,
                    R.anim.in_from_left, R.anim.out_to_right);

            transaction.addToBackStack(null);

            // Arguments are attached before the transaction commits, passing the owner's
            // verification flag as IS_VERIFIED.
            Bundle args = new Bundle();
            args.putBoolean("IS_VERIFIED", owner.isVerified);
            fragment.setArguments(args);

            transaction.replace(R.id.MainMenuFragment, fragment);
            transaction.commit();
            return true;
        }

        // Item ids that match no branch are still reported as handled.
        return true;
    }

}
