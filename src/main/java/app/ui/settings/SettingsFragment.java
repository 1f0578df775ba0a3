/*
 * Settings screen: onCreateView inflates fragment_setting, reads the IS_VERIFIED argument and
 * routes clicks from the settings rows to onClick, which switches on the view id. A row may start
 * an activity, open this package's store page, or open a WebViewFragment with a link from
 * LinkProvider. Others clear the saved login and return to the main menu, or open
 * ImagePickerFragment for verification. Web pages and the picker replace the Setting_F container
 * and join the back stack, so back returns to settings.
 */
package app.ui.settings;

import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.LinkProvider;
import app.common.WebViewFragment;
import app.login.ImagePickerFragment;
import app.mainmenu.base.BaseFragment;
import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.Settings.FeedBackActivity;
import com.telrador.status.tanatan.blockUserList.UserBlockListActivity;

import androidx.fragment.app.FragmentManager;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    public Context context;
    public LinkProvider linkProvider;
    public LinearLayout verifiedLayout;
    public View rootView;

    public SettingsFragment() {
    }

    /**
     * Both strings reach WebViewFragment as the url and title arguments; the fragment must be
     * attached, since getActivity() supplies the manager.
     */
    public void openWebPage(String title, String link) {
        WebViewFragment webViewFragment = new WebViewFragment();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        // The four animations are enter, exit, and the pop enter and exit used when back reverses
        // the transaction.
        ft.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
        Bundle args = new Bundle();
        args.putString("url", link);
        args.putString("title", title);
        webViewFragment.setArguments(args);
        // The back stack entry lets back undo the replace and show settings again.
        ft.addToBackStack(null);
        ft.replace(R.id.Setting_F, webViewFragment);
        ft.commit();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        this.context = getContext();
        this.linkProvider = new LinkProvider(this.context);
        // The fragment must be created with an arguments Bundle; a missing IS_VERIFIED key reads
        // as false and the row stays visible.
        boolean isVerified = getArguments().getBoolean("IS_VERIFIED");
        this.rootView.findViewById(R.id.Goback).setOnClickListener(this);
        // The view with this id must be a LinearLayout for this assignment to succeed.
        this.verifiedLayout = this.rootView.findViewById(R.id.request_verification_txt);
        this.rootView.findViewById(R.id.request_verification_txt).setOnClickListener(this);
        this.rootView.findViewById(R.id.feedback).setOnClickListener(this);
        this.rootView.findViewById(R.id.privacy_policy_txt).setOnClickListener(this);
        this.rootView.findViewById(R.id.termAndCondition).setOnClickListener(this);
        this.rootView.findViewById(R.id.logout_txt).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_block_users).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_rate_us).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_update).setOnClickListener(this);
        this.rootView.findViewById(R.id.commenting_guide_txt).setOnClickListener(this);
        this.rootView.findViewById(R.id.copy_right_policy).setOnClickListener(this);
        if (isVerified) {
            // Once the user is verified, the row is gone and takes no space.
            this.verifiedLayout.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Goback:
                getActivity().onBackPressed();
                return;
            case R.id.btn_block_users:
                startActivity(new Intent(this.context, UserBlockListActivity.class));
                return;
            case R.id.btn_rate_us:
                // Both the rate and update rows open the same store page, built from this app's
                // package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
                return;
            case R.id.btn_update:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.context.getPackageName())));
                return;
            case R.id.commenting_guide_txt:
                openWebPage("Commenting Guidelines", this.linkProvider.getLink("Commenting_Guidelines"));
                return;
            case R.id.copy_right_policy:
                openWebPage("CopyRight Policy", this.linkProvider.getLink("CopyRight_policy"));
                return;
            case R.id.feedback:
                startActivity(new Intent(this.context, FeedBackActivity.class));
                return;
            case R.id.logout_txt:
                // On commit, Editor.clear() is applied first whatever its call order, so every
                // stored preference is wiped and only these four keys come back: three empty
                // strings and is_login false.
                SharedPreferences.Editor editor = AppPrefs.prefs.edit();
                editor.putString("u_id", "").clear();
                editor.putString("u_name", "").clear();
                editor.putString("u_pic", "").clear();
                editor.putBoolean("is_login", false).clear();
                // commit writes before returning, so the cleared login is stored before the main
                // menu starts.
                editor.commit();
                getActivity().finish();
                // The settings activity is finished and a fresh MainMenuActivity started in its
                // place.
                startActivity(new Intent(getActivity(), MainMenuActivity.class));
                return;
            case R.id.privacy_policy_txt:
                openWebPage("Privacy Policy", this.linkProvider.getLink("PRIVACY_POLICY"));
                return;
            case R.id.request_verification_txt:
                ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
                // The picker gets the same four animation resources as openWebPage, passed through
                // StringUtils.beginTransaction.
                androidx.fragment.app.FragmentTransaction ft = StringUtils.beginTransaction(getActivity().getSupportFragmentManager(), R.anim.in_from_right, R.anim.out_to_left, R.anim.in_from_left, R.anim.out_to_right);
                ft.addToBackStack(null);
                ft.replace(R.id.Setting_F, imagePickerFragment);
                ft.commit();
                return;
            case R.id.termAndCondition:
                openWebPage("Term & Condition", this.linkProvider.getLink("TERMS"));
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
