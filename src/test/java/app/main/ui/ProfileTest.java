/*
 * Exercises the profile screens of the main menu activity: another user's ProfileFragment pushed
 * over the menu, and the logged-in user's own MainFragment inside the fifth pager tab. The static
 * helpers share controller and activity, so start must run before showAva or menu; ownProfile
 * calls start itself. Loading runs through server requests, so tests poll fragment fields such as
 * followButton, videos and hintView with TestServer.waitUntil. The report test reads the server's
 * private reports list by reflection to check what was sent.
 */
package app.main.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.main.ui.state.AppState;
import app.mainmenu.MainMenuFragment;
import app.network.JsonRequest;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;

import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * Static so the static helpers can reach them; every start call replaces both, and activity is
     * public so other test classes can use it after ownProfile.
     */
    static ActivityController<MainMenuActivity> controller;
    public static MainMenuActivity activity;
    /**
     * Set by the close callback handed to ProfileFragment; it stays null until the fragment
     * reports that it was closed.
     */
    Bundle closed;

    static void start(String user) {
        // The login is stored before the activity is built, so the menu comes up already signed in
        // as that user.
        TestServer.login(user);
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        activity = controller.get();
    }

    // Ava's profile over the main menu, as the feed opens it.
    ProfileFragment showAva() {
        // The lambda is the fragment's close callback; recording its bundle lets a test prove that
        // back navigation reached it.
        ProfileFragment profile = new ProfileFragment(bundle -> closed = bundle);
        Bundle args = new Bundle();
        args.putString("user_id", "1001");
        args.putString("user_name", "Ava Stone");
        profile.setArguments(args);
        // addToBackStack lets onBackPressed pop the profile again, which is what fires the close
        // callback.
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.MainMenuFragment, profile).commit();
        // Ready means the follow button has been bound and the first grid page has loaded at least
        // one video from the server.
        TestServer.waitUntil(() -> profile.followButton != null && page(profile, 0).videos.size() > 0);
        return profile;
    }

    // The Profile tab of a logged-in user.
    public static MainFragment ownProfile(String user) {
        start(user);
        // Index 4 is the Profile tab among the five menu tabs.
        MainMenuFragment.tabLayout.getTabAt(4).select();
        Fragment tab = activity.mainMenuFragment.pagerAdapter.fragments.get(4);
        // The own profile is nested in the tab's child fragment manager and exists only after the
        // tab creates it, hence the wait before the lookup.
        TestServer.waitUntil(() -> tab.getChildFragmentManager().findFragmentById(R.id.profile_container) != null);
        return (MainFragment) tab.getChildFragmentManager().findFragmentById(R.id.profile_container);
    }

    public static void menu(MainFragment main, int item) {
        main.view.findViewById(R.id.menu_btn).performClick();
        // Robolectric records the popup opened by the click, and its click listener is called
        // directly with the chosen item; idling then runs whatever the item posted.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Page 0: the user's videos, 1: liked videos.
    static VideoGridFragment page(Fragment owner, int i) {
        // Relies on the order of the child fragments, so a fragment added to that manager before
        // the grids would shift these indices.
        return (VideoGridFragment) owner.getChildFragmentManager().getFragments().get(i);
    }

    static void clickItem(VideoGridFragment page, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out, so a 1080 by
        // 1920 pass is forced first; without it the holder lookup returns null.
        page.recyclerView.measure(1080, 1920);
        page.recyclerView.layout(0, 0, 1080, 1920);
        page.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void otherProfileShowsUserTabsAndOpensVideoList() {
        start("1002");
        ProfileFragment profile = showAva();
        assertEquals("Ava Stone", ((TextView) profile.getView().findViewById(R.id.profile_name)).getText().toString());
        TabLayout tabs = profile.getView().findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        ImageView icon = tabs.getTabAt(1).getCustomView().findViewById(R.id.image);
        // Selecting tab 1 swaps its icon to the coloured liked-video drawable.
        assertEquals(R.drawable.ic_liked_video_color, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(((RelativeLayout.LayoutParams) profile.bottomView.getLayoutParams()).height > 0);
        clickItem(page(profile, 0), 2);
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals("UserVideo", watch.getStringExtra("FragmentName"));
        // The watch screen gets the whole loaded list of 30 videos, not only the item clicked at
        // position 2.
        assertEquals(30, ((List<?>) watch.getSerializableExtra("arraylist")).size());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(closed);
    }

    @Test
    public void unfollowThenFollowAgain() {
        start("1002");
        ProfileFragment profile = showAva();
        assertEquals("Unfollow", profile.followButton.getText().toString());
        profile.followButton.performClick();
        // followStatus goes from "1" to "0" once the server answers, and the button text follows
        // it.
        TestServer.waitUntil(() -> profile.followStatus.equals("0"));
        assertEquals("Follow", profile.followButton.getText().toString());
        // A fresh fragment reloads from the server, so its starting state proves the unfollow was
        // stored; clicking it then sets the status back to "1".
        ProfileFragment again = showAva(); // the server kept it
        again.followButton.performClick();
        TestServer.waitUntil(() -> again.followStatus.equals("1"));
    }

    @Test
    public void reportNeedsAReasonAndSendsTheTickedOnes() throws Exception {
        start("1002");
        showAva().getView().findViewById(R.id.report_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.report_submit).performClick();
        // Submitting with no box ticked shows this toast and sends nothing.
        assertEquals("Please Select Report", ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.reason_one)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.reason_three)).setChecked(true);
        dialog.findViewById(R.id.report_submit).performClick();
        TestServer.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        Field reports = ApiServer.class.getDeclaredField("reports");
        reports.setAccessible(true);
        // Ticking the first and third boxes yields one report whose reason joins the numbered
        // texts in box order: "1. Spam. 3. Fake account."
        assertEquals("1. Spam. 3. Fake account.", ((List<JSONObject>) reports.get(server.server)).get(0).getString("reason"));
    }

    @Test
    public void ownProfileShowsHintOnceAndReloadsAfterWatching() throws Exception {
        // hintCount is static shared state; resetting it lets the one-time hint show in this test
        // whatever ran before.
        AppState.hintCount = 0;
        MainFragment main = ownProfile("1001");
        // Waits until all 30 videos are loaded and the verified flag has come back.
        TestServer.waitUntil(() -> page(main, 0).videos.size() == 30 && main.isVerified);
        assertEquals(View.VISIBLE, main.hintView.getVisibility());
        assertEquals(1, AppState.hintCount);
        TabLayout tabs = main.view.findViewById(R.id.tabs);
        tabs.getTabAt(1).select();
        // Switching tabs hides the hint, and going back to tab 0 does not bring it back, since the
        // count is already 1.
        assertEquals(View.GONE, main.hintView.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.GONE, main.hintView.getVisibility());
        // Taken before watching, so the same liked grid is the one checked after the reload.
        VideoGridFragment liked = page(main, 1);
        clickItem(page(main, 0), 0);
        boolean[] done = {false}; // while watching, the user likes video 1
        JsonRequest.post(activity, ApiHelper.API + "likeDislikeVideo", new JSONObject().put("fb_id", "1001")
                .put("video_id", "1").put("action", "1"), response -> done[0] = true);
        TestServer.waitUntil(() -> done[0]);
        // Pausing and resuming the activity makes the own profile reload, so the like posted
        // meanwhile shows up as the single video in the liked grid.
        controller.pause().resume();
        TestServer.waitUntil(() -> liked.videos.size() == 1);
    }

    @Test
    public void menuEditsProfileOpensSettingsAndLogsOut() {
        MainFragment main = ownProfile("1002");
        menu(main, R.id.edit_Profile_id);
        EditProfileFragment edit = (EditProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        // The edit form fills from a server request, and the stored first name showing up marks it
        // as loaded.
        TestServer.waitUntil(() -> edit.firstName.getText().toString().equals("Ben"));
        edit.firstName.setText("Benny");
        edit.getView().findViewById(R.id.save_btn).performClick();
        TestServer.waitUntil(() -> !edit.isAdded());
        // Saving rewrites the stored u_name from the edited first name plus the unchanged last
        // name.
        assertEquals("Benny Carter", AppPrefs.prefs.getString("u_name", ""));
        menu(main, R.id.setting_id);
        // Settings is opened with an IS_VERIFIED argument.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment).getArguments().containsKey("IS_VERIFIED"));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        menu(main, R.id.logout_id);
        // Logout empties u_id, finishes the activity and starts MainMenuActivity again.
        assertEquals("", AppPrefs.prefs.getString("u_id", null));
        assertTrue(activity.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
