/*
 * Plays one of two roles, chosen by whether a callback was passed. Without one, it inflates the
 * tab layout and, on each resume while logged in, puts a MainFragment into an empty
 * profile_container. With one, it shows another user's profile from its arguments, wires back,
 * report and follow, and adds that user's two pages. It learns the follow state from the videos
 * page's response, which VideoGridFragment forwards to onResponse. The follow button's text is
 * always set from followStatus through updateFollowState.
 */
package app.main.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrador.status.tanatan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import a.s.a.a.c0.ApiCallback;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.BundleCallback;
import a.s.a.a.c0.JsonResponseListener;
import app.mainmenu.base.BaseFragment;

// Without a callback: the Profile tab, holding the logged-in user's MainFragment. With one: another user's
// profile (arguments user_id, user_name, user_pic, user_bio); the callback is told when it closes.
public class ProfileFragment extends BaseFragment implements JsonResponseListener, View.OnClickListener {
    public BundleCallback callback;
    public Context context;
    public String userId;
    public String followStatus = "0";
    public TextView followButton, titleView;
    public View topView, bottomView;

    /**
     * The system recreates fragments through this constructor, so a recreated instance has no
     * callback and acts as the Profile tab.
     */
    public ProfileFragment() {
    }

    public ProfileFragment(BundleCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        // Returning here leaves userId, followButton and the view fields null. In this role only
        // onResume touches the child container.
        if (callback == null) {
            return inflater.inflate(R.layout.fragment_profile_tab, container, false);
        }
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // The opener must set the arguments, including user_id, before this fragment is shown.
        userId = getArguments().getString("user_id");
        ((TextView) view.findViewById(R.id.profile_name)).setText(getArguments().getString("user_name"));
        ((SimpleDraweeView) view.findViewById(R.id.profile_pic)).setImageURI(getArguments().getString("user_pic"));
        // Pull to refresh stays off in this role; no refresh listener is set on it.
        view.findViewById(R.id.swiperefresh).setEnabled(false);
        view.findViewById(R.id.menu_btn).setVisibility(View.GONE);
        view.findViewById(R.id.Goback).setOnClickListener(this);
        view.findViewById(R.id.report_btn).setOnClickListener(this);
        followButton = view.findViewById(R.id.follow_btn);
        followButton.setOnClickListener(this);
        titleView = view.findViewById(R.id.title_txt);
        topView = view.findViewById(R.id.top_layout);
        bottomView = view.findViewById(R.id.bottom_layout);
        topView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewHeightSyncListener(this));
        // No page callbacks are passed, so returning from this user's watch screens reloads
        // nothing here.
        VideoGridFragment.addPages(this, view, userId, null, null, new TabIconListener(this));
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Goback) {
            getActivity().onBackPressed();
        } else if (v.getId() == R.id.report_btn) {
            showReportDialog();
        } else {
            // Any other click is the follow button, the only other view given this listener.
            toggleFollow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The container check stops a second MainFragment from being added on every resume. A user
        // who logs in elsewhere and comes back gets it added on that resume.
        if (callback == null && AppPrefs.prefs.getBoolean("is_login", false)
                && getChildFragmentManager().findFragmentById(R.id.profile_container) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.profile_container, new MainFragment()).commit();
        }
    }

    // Popped: tells the opener before its own screen is rebuilt.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isRemoving tells a real removal apart from a view teardown while the fragment stays, so
        // the opener is told only when this profile is actually closed.
        if (callback != null && isRemoving()) {
            callback.onResult(new Bundle());
        }
    }

    // The videos page's answer: whether the logged-in user follows this one.
    @Override
    public void onResponse(String response) {
        try {
            // A missing follow_Status throws and leaves followStatus and the button unchanged. A
            // missing follow field gives an empty string, which shows Follow.
            followStatus = new JSONObject(response).getJSONArray("msg").getJSONObject(0)
                    .getJSONObject("follow_Status").optString("follow");
            updateFollowState();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateFollowState() {
        followButton.setText(followStatus.equals("1") ? "Unfollow" : "Follow");
    }

    /**
     * Unfollowing is left to UnfollowCallback. Following changes the state only on success, so a
     * failed call keeps the button at Follow.
     */
    public void toggleFollow() {
        if (followStatus.equals("1")) {
            ApiHelper.followUser(getActivity(), userId, "0", new UnfollowCallback(this));
            return;
        }
        ApiHelper.followUser(getActivity(), userId, "1", new ApiCallback() {
            @Override
            public void onSuccess(String res) {
                followStatus = "1";
                updateFollowState();
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onList(ArrayList data) {
            }
        });
    }

    public void showReportDialog() {
        View form = LayoutInflater.from(context).inflate(R.layout.dialog_report_user, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(form).show();
        // The dialog is already shown when the listener is built, and the listener receives it
        // together with the three reason views.
        form.findViewById(R.id.report_submit).setOnClickListener(new ReportClickListener(this,
                form.findViewById(R.id.reason_one), form.findViewById(R.id.reason_two),
                form.findViewById(R.id.reason_three), dialog));
    }
}
