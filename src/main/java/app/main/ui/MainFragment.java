/*
 * Builds the logged-in user's own profile from fragment_profile and hides the back, report and
 * follow controls that serve other users. addPages adds the videos and liked pages for the stored
 * u_id. The videos page passes its response up to onResponse, which fills name, picture and the
 * verified flag and stops the spinner. A pull to refresh, or a return from either page's watch
 * screen through its callback, calls refresh, which asks each child page to load again.
 */
package app.main.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrador.status.tanatan.R;

import org.json.JSONException;
import org.json.JSONObject;

import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.JsonResponseListener;
import app.main.ui.state.AppState;

// The logged-in user's own profile: header, menu, pull to refresh and the two video pages.
public class MainFragment extends Fragment implements JsonResponseListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    public Context context;
    public View view, headerLayout, contentLayout, hintView;
    public TextView tabTitle;
    public SwipeRefreshLayout swipeRefresh;
    public boolean isVerified;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        view.findViewById(R.id.Goback).setVisibility(View.GONE);
        view.findViewById(R.id.report_btn).setVisibility(View.GONE);
        view.findViewById(R.id.follow_btn).setVisibility(View.GONE);
        view.findViewById(R.id.menu_btn).setOnClickListener(this);
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(this);
        headerLayout = view.findViewById(R.id.top_layout);
        contentLayout = view.findViewById(R.id.bottom_layout);
        hintView = view.findViewById(R.id.hint_view);
        tabTitle = view.findViewById(R.id.title_txt);
        headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HeightSyncListener(this));
        // u_id falls back to "0" when unset, so the pages then load for that id. This call must
        // follow the hintView lookup, because the listener's first onTabSelected reads it.
        VideoGridFragment.addPages(this, view, AppPrefs.prefs.getString("u_id", "0"),
                new ProfileRefreshCallback(this), new LikedPageRefreshCallback(this), new HintTabIconListener(this));
        // Checked after addPages, because its first onTabSelected is what makes the hint visible.
        // Counting it here is what hides the hint on the next profile built in this process.
        if (hintView.getVisibility() == View.VISIBLE) {
            AppState.hintCount++;
        }
        return view;
    }

    // The menu button: the profile menu.
    @Override
    public void onClick(View v) {
        PopupMenu menu = new PopupMenu(context, v);
        menu.inflate(R.menu.profile_menu);
        menu.setOnMenuItemClickListener(new ProfileMenuListener(this));
        menu.show();
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefresh.setRefreshing(refreshing);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    // Reloads both pages; the videos page's answer refills the header.
    public void refresh() {
        // The child manager holds only the two pages addPages added, so each cast holds. Adding
        // any other child fragment would break this loop.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            ((VideoGridFragment) page).load();
        }
    }

    @Override
    public void onResponse(String response) {
        // The spinner stops before parsing, so it also ends when parsing fails.
        setRefreshing(false);
        try {
            // Expects msg to be an array whose first object carries user_info. Any missing key
            // throws and leaves the header as it was.
            JSONObject user = new JSONObject(response).getJSONArray("msg").getJSONObject(0).getJSONObject("user_info");
            ((TextView) view.findViewById(R.id.profile_name)).setText(user.optString("first_name") + " " + user.optString("last_name"));
            ((SimpleDraweeView) view.findViewById(R.id.profile_pic)).setImageURI(user.optString("profile_pic"));
            // Only the exact string "1" counts as verified. A missing field reads as empty and
            // gives false.
            isVerified = user.optString("verified").equals("1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
