package app.main.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.main.ui.state.AppState;
import app.network.JsonRequest;
import app.mainmenu.MainMenuFragment;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    ApiServer server;
    static ActivityController<MainMenuActivity> controller;
    public static MainMenuActivity activity;
    Bundle closed;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void start(String user) {
        TestServer.login(user);
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        activity = controller.get();
    }

    // Another user's profile over the main menu, as the feed opens it.
    ProfileFragment show(String userId) {
        ProfileFragment profile = new ProfileFragment(bundle -> closed = bundle);
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putString("user_name", "Ava Stone");
        args.putString("user_pic", server.base() + "/files/ava.jpg");
        profile.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.MainMenuFragment, profile).commit();
        TestServer.waitUntil(() -> profile.followButton != null && page(profile, "UserVideo").videos.size() > 0);
        return profile;
    }

    // The Profile tab of a logged-in user, loaded.
    public static MainFragment ownProfile(String user) {
        start(user);
        MainMenuFragment.tabLayout.getTabAt(4).select();
        Fragment tab = activity.mainMenuFragment.pagerAdapter.fragments.get(4);
        TestServer.waitUntil(() -> tab.getChildFragmentManager().findFragmentById(R.id.profile_container) != null);
        return (MainFragment) tab.getChildFragmentManager().findFragmentById(R.id.profile_container);
    }

    public static void menu(MainFragment main, int item) {
        main.view.findViewById(R.id.menu_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static VideoGridFragment page(Fragment owner, String type) {
        for (Fragment f : owner.getChildFragmentManager().getFragments()) {
            if (((VideoGridFragment) f).type.equals(type)) {
                return (VideoGridFragment) f;
            }
        }
        return null;
    }

    static View item(VideoGridFragment page, int position) {
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        return page.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int icon(TabLayout tabs, int i) {
        ImageView image = tabs.getTabAt(i).getCustomView().findViewById(R.id.image);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void otherProfileShowsUserTabsAndOpensVideoList() {
        start("1002");
        ProfileFragment profile = show("1001");
        assertEquals("Ava Stone", text(profile.getView(), R.id.profile_name));
        assertEquals(R.drawable.ic_my_video_color, icon(profile.getView().findViewById(R.id.tabs), 0));
        TabLayout tabs = profile.getView().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        assertEquals(R.drawable.ic_liked_video_color, icon(tabs, 1));
        assertEquals(R.drawable.ic_my_video_gray, icon(tabs, 0));
        assertTrue(((RelativeLayout.LayoutParams) profile.bottomView.getLayoutParams()).height > 0);
        item(page(profile, "UserVideo"), 2).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchVideos_F.class.getName(), watch.getComponent().getClassName());
        assertEquals("UserVideo", watch.getStringExtra("FragmentName"));
        assertEquals(2, watch.getIntExtra("position", 0));
        assertEquals(30, ((List<?>) watch.getSerializableExtra("arraylist")).size());
        assertEquals("1001", watch.getStringExtra("userNewId"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(closed);
    }

    @Test
    public void unfollowThenFollowAgain() {
        start("1002");
        ProfileFragment profile = show("1001");
        assertEquals("Unfollow", profile.followButton.getText().toString());
        profile.followButton.performClick();
        TestServer.waitUntil(() -> profile.followStatus.equals("0"));
        assertEquals("Follow", profile.followButton.getText().toString());
        ProfileFragment again = show("1001");
        assertEquals("Follow", again.followButton.getText().toString());
        again.followButton.performClick();
        TestServer.waitUntil(() -> again.followButton.getText().toString().equals("Unfollow"));
    }

    @Test
    public void reportNeedsAReasonAndSendsTheTickedOnes() throws Exception {
        start("1002");
        ProfileFragment profile = show("1001");
        profile.getView().findViewById(R.id.report_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.report_submit).performClick();
        assertEquals("Please Select Report", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.reason_one)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.reason_three)).setChecked(true);
        dialog.findViewById(R.id.report_submit).performClick();
        TestServer.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        Field reports = ApiServer.class.getDeclaredField("reports");
        reports.setAccessible(true);
        JSONObject report = ((List<JSONObject>) reports.get(server)).get(0);
        assertEquals("1. Spam. 3. Fake account.", report.getString("reason"));
        assertEquals("1001", report.getString("report_user_fb_id"));
    }

    @Test
    public void ownProfileShowsHintOnceAndReloadsAfterWatching() throws Exception {
        AppState.hintCount = 0;
        MainFragment main = ownProfile("1001");
        TestServer.waitUntil(() -> page(main, "UserVideo").videos.size() > 0);
        assertEquals("Ava Stone", text(main.view, R.id.profile_name));
        assertEquals(30, page(main, "UserVideo").videos.size());
        assertEquals(View.VISIBLE, main.hintView.getVisibility());
        assertEquals(1, AppState.hintCount);
        TabLayout tabs = main.view.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, main.hintView.getVisibility());
        assertEquals("S", main.tabTitle.getText().toString());
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, main.hintView.getVisibility());
        VideoGridFragment liked = page(main, "LikeVideo");
        assertEquals(0, liked.videos.size());
        item(page(main, "UserVideo"), 0).performClick();
        boolean[] liked1 = {false}; // while watching, the user likes video 1
        JsonRequest.post(activity, ApiHelper.API + "likeDislikeVideo", new JSONObject().put("fb_id", "1001")
                .put("video_id", "1").put("action", "1"), response -> liked1[0] = true);
        TestServer.waitUntil(() -> liked1[0]);
        controller.pause().resume();
        TestServer.waitUntil(() -> liked.videos.size() == 1);
    }

    @Test
    public void menuEditsProfileOpensSettingsAndLogsOut() {
        MainFragment main = ownProfile("1002");
        menu(main, R.id.edit_Profile_id);
        EditProfileFragment edit = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        TestServer.waitUntil(() -> edit.firstName.getText().toString().equals("Ben"));
        edit.firstName.setText("Benny");
        main.setRefreshing(true);
        edit.getView().findViewById(R.id.save_btn).performClick();
        TestServer.waitUntil(() -> edit.isRemoving());
        assertFalse(main.swipeRefresh.isRefreshing());
        assertEquals("Benny Carter", AppPrefs.prefs.getString("u_name", ""));
        menu(main, R.id.setting_id);
        Fragment settings = activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertFalse(settings.getArguments().getBoolean("IS_VERIFIED"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        menu(main, R.id.logout_id);
        assertEquals("", AppPrefs.prefs.getString("u_id", "x"));
        assertFalse(AppPrefs.prefs.getBoolean("is_login", true));
        assertTrue(activity.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
