/*
 * Drives MainMenuActivity under Robolectric against the rule's local server and checks the home
 * video feed end to end. launch builds the activity and waits until the first pager page holds a
 * VideoFeedFragment with a chosen position. page, click and idle then act on the visible video's
 * row and flush the main looper. api talks to the server directly, to check what the app sent or
 * to change data behind the app's back.
 */
package app.feed.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.s.a.a.c.CommentsFragment;
import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.main.ui.ProfileFragment;
import app.mainmenu.MainMenuFragment;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telrador.status.tanatan.Accounts.Login_A;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.Services.Upload_Service;
import com.telrador.status.tanatan.SoundLists.VideoSound_A;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;


@RunWith(RobolectricTestRunner.class)
public class VideoFeedFragmentTest {
    @Rule
    public TestServer server = new TestServer();
    ActivityController<MainMenuActivity> controller;
    MainMenuActivity activity;
    VideoFeedFragment feed;

    void launch() {
        controller = Robolectric.buildActivity(MainMenuActivity.class).setup();
        activity = controller.get();
        MainMenuFragment menu = activity.mainMenuFragment;
        // The condition both assigns and tests feed; a currentPosition of 0 or more means the feed
        // has picked a video, which page() needs.
        TestServer.waitUntil(() -> (feed = (VideoFeedFragment) menu.pagerAdapter.fragments.get(0)) != null && feed.currentPosition >= 0);
    }

    View page() {
        // Returns null while the current row is not laid out, which is why one wait checks page()
        // != null first.
        return feed.layoutManager.findViewByPosition(feed.currentPosition);
    }

    String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void click(int id) {
        page().findViewById(id).performClick();
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View shareDialog(int id) {
        click(R.id.shared_layout);
        // Opens the share sheet and takes the feed's first child fragment as the dialog, so no
        // other child fragment may be attached.
        return ((DialogFragment) feed.getChildFragmentManager().getFragments().get(0)).getView().findViewById(id);
    }

    void report(String reason) {
        // Works on the most recent AlertDialog, so it must be called after the action that opened
        // the reason dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.reason)).setText(reason);
        dialog.findViewById(R.id.submit).performClick();
    }

    static JSONObject api(String endpoint, JSONObject params) throws Exception {
        // Uses the same endpoint form as Upload_Service, posts params as the raw JSON body and
        // returns the first element of msg.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base") + "/app_api/index.php?p=" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(params.toString().getBytes());
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes())).getJSONArray("msg").getJSONObject(0);
        }
    }

    /**
     * The r0 checks expect true after launch, false after one tap on the player view, true after a
     * second tap, false while tab 1 is selected, true back on tab 0, and false once the activity
     * is paused. The first span of the description toasts its tag.
     */
    @Test
    public void homeShowsFirstVideoAndPlaysOnlyWhileVisible() {
        launch();
        View page = page();
        assertEquals("Ava Stone", text(page, R.id.username));
        TextView desc = page.findViewById(R.id.desc_txt);
        assertEquals("Morning dance #dance #sunrise", desc.getText().toString());
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
        assertEquals("dance", ShadowToast.getTextOfLatestToast());
        assertEquals("12", text(page, R.id.like_txt));
        assertEquals("2", text(page, R.id.comment_txt));
        assertEquals(feed.videoList.get(0).videoUrl, feed.player.mediaItem.uri.toString());
        assertTrue(feed.player.r0());
        page.findViewById(R.id.playerview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertFalse(feed.player.r0());
        page.findViewById(R.id.playerview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(feed.player.r0());
        MainMenuFragment.tabLayout.getTabAt(1).select();
        idle();
        assertFalse(feed.player.r0());
        MainMenuFragment.tabLayout.getTabAt(0).select();
        idle();
        assertTrue(feed.player.r0());
        controller.pause();
        assertFalse(feed.player.r0());
    }

    /**
     * One screen-height scroll moves to video 1 and gives its URL to the player. Reaching row 29
     * of the first 30 loads 5 more (35 in all). Row 34 ends paging on "related", and a refresh
     * reloads 30 videos at page 0 and position 0.
     */
    @Test
    public void scrollMovesToNextVideoLoadsNextPageAndRefreshReloads() throws Exception {
        launch();
        feed.recyclerView.scrollBy(0, feed.recyclerView.getHeight());
        idle();
        assertEquals(1, feed.currentPosition);
        assertEquals(feed.videoList.get(1).videoUrl, feed.player.mediaItem.uri.toString());
        feed.recyclerView.scrollToPosition(29);
        TestServer.waitUntil(() -> feed.videoList.size() == 35);
        feed.recyclerView.scrollToPosition(34);
        TestServer.waitUntil(() -> !feed.hasMore);
        assertEquals("related", feed.videoType);
        // The private listener is read by reflection so that onRefresh runs as a swipe would run
        // it, without simulating the gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.swipeRefresh)).onRefresh();
        TestServer.waitUntil(() -> feed.videoList.size() == 30 && feed.currentPosition == 0);
        assertEquals(0, feed.page);
    }

    /**
     * Signed out, following starts Login_A. Signed in as 1003, it switches to "following" and then
     * falls back to "related" with 30 videos, with the related button in white.
     */
    @Test
    public void followingAsksLoginThenFallsBackToRelatedWhenNobodyFollowed() {
        launch();
        feed.followingButton.performClick();
        assertEquals(Login_A.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestServer.login("1003");
        feed.followingButton.performClick();
        assertEquals("following", feed.videoType);
        TestServer.waitUntil(() -> !feed.swipeRefresh.isRefreshing());
        TestServer.waitUntil(() -> feed.videoList.size() == 30);
        assertEquals("related", feed.videoType);
        assertEquals(activity.getColor(R.color.white), feed.relatedButton.getCurrentTextColor());
    }

    /**
     * Signed out, a like only shows "Please Login.". Signed in as 1002, the like at once sets
     * liked to "1" and the count from 12 to 13, and the wait polls showAllVideos until the server
     * also reports it.
     */
    @Test
    public void likeAsksLoginThenFlipsAndReachesServer() {
        launch();
        click(R.id.like_layout);
        assertEquals("Please Login.", ShadowToast.getTextOfLatestToast());
        TestServer.login("1002");
        click(R.id.like_layout);
        assertEquals("1", feed.videoList.get(0).liked);
        assertEquals("13", text(page(), R.id.like_txt));
        TextView desc = page().findViewById(R.id.desc_txt);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[1].onClick(desc);
        assertEquals("sunrise", ShadowToast.getTextOfLatestToast());
        TestServer.waitUntil(() -> {
            // Errors are rethrown unchecked because a BooleanSupplier cannot throw checked
            // exceptions.
            try {
                return api("showAllVideos", new JSONObject().put("fb_id", "1002").put("video_id", "1")).getString("liked").equals("1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /**
     * The comment button pushes a CommentsFragment showing the 2 existing comments; sending one
     * must raise the video's commentCount to "3" and add a third row.
     */
    @Test
    public void postedCommentReachesServerAndFeedCount() {
        TestServer.login("1002");
        launch();
        click(R.id.comment_layout);
        CommentsFragment comments = (CommentsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertEquals("2 comments", text(comments.getView(), R.id.comment_count));
        TestServer.waitUntil(() -> comments.commentsList.getChildCount() == 2);
        comments.messageEdit.setText("Great moves");
        comments.getView().findViewById(R.id.send_btn).performClick();
        TestServer.waitUntil(() -> feed.videoList.get(0).commentCount.equals("3"));
        assertEquals(3, comments.commentsList.getChildCount());
    }

    /**
     * An installed package makes its share button start an activity for result aimed at that
     * package. Save writes <videoId>.mp4, here 1.mp4, and the wait ends when the media scanner is
     * handed that path.
     */
    @Test
    public void shareDialogSharesToAppAndSavesTheVideo() {
        launch();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        shareDialog(R.id.whatsapp_btn).performClick();
        assertEquals("com.whatsapp", shadowOf(activity).getNextStartedActivityForResult().intent.getPackage());
        shareDialog(R.id.save_btn).performClick();
        String saved = AppPrefs.downloadDirectory + "1.mp4";
        TestServer.waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(saved));
        assertTrue(new File(saved).length() > 0);
    }

    @Test
    public void failedDownloadDeletesPartialFileAndSaysError() throws Exception {
        launch();
        File partial = new File(AppPrefs.downloadDirectory + "1.mp4");
        partial.getParentFile().mkdirs();
        new FileOutputStream(partial).close();
        // The listener is fed a hand-written "200" reply whose download url is on port 1 of the
        // loopback address; the test expects that download to fail, toast "Error" and delete the
        // empty file created above.
        new DownloadResponseListener(feed, feed.videoList.get(0), 0).onResponse("{\"code\":\"200\",\"msg\":[{\"download_url\":\"http://127.0.0.1:1/v.mp4\"}]}");
        TestServer.waitUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(partial.exists());
    }

    /**
     * An empty reason is refused with a toast; "Spam" is then submitted, and the wait ends on the
     * "Reported" toast.
     */
    @Test
    public void reportNeedsReason() {
        TestServer.login("1002");
        launch();
        shareDialog(R.id.report_btn).performClick();
        report("");
        assertEquals("Please Enter Reason", ShadowToast.getTextOfLatestToast());
        report("Spam");
        TestServer.waitUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Blocking through the row's menu asks for a reason. The feed must then hold no video of user
     * 1001, return to position 0 and give the new first video to the player.
     */
    @Test
    public void blockFromMenuRemovesUsersVideos() {
        TestServer.login("1002");
        launch();
        click(R.id.verticalMenu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.block_user));
        report("Rude");
        TestServer.waitUntil(() -> "Blocked".equals(ShadowToast.getTextOfLatestToast()) && feed.currentPosition == 0);
        assertTrue(feed.videoList.stream().noneMatch(v -> v.fbId.equals("1001")));
        assertEquals(feed.videoList.get(0).videoUrl, feed.player.mediaItem.uri.toString());
    }

    @Test
    public void userPicOpensProfileThatReloadsVideoOnCloseAndOwnVideoSelectsProfileTab() throws Exception {
        launch();
        click(R.id.user_pic);
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertEquals("1001", profile.getArguments().getString("user_id"));
        // The like is made directly on the server, so "13" can only appear through the reload that
        // closing the profile triggers.
        api("likeDislikeVideo", new JSONObject().put("fb_id", "1003").put("video_id", "1").put("action", "1"));
        activity.onBackPressed();
        TestServer.waitUntil(() -> feed.currentPosition == 0 && page() != null && text(page(), R.id.like_txt).equals("13"));
        TestServer.login("1001");
        // Signed in as the video's own user, tapping the username selects tab 4 instead of pushing
        // a profile.
        click(R.id.username);
        assertEquals(4, MainMenuFragment.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void soundCircleOpensVideoSoundThatPlaysIt() {
        TestServer.login("1002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        launch();
        click(R.id.sound_image_layout);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds VideoSound_A from it.
        VideoSound_A sound = Robolectric.buildActivity(VideoSound_A.class, intent).setup().get();
        assertEquals("Summer Beat", text(sound.getWindow().getDecorView(), R.id.sound_name));
        assertEquals(feed.videoList.get(0).soundUrl, sound.player.mediaItem.uri.toString());
        assertTrue(sound.player.r0());
    }

    /**
     * With Upload_Service listed as running and a base64 PNG stored under uploading_video_thumb,
     * the feed shows the upload banner with that image. The service list is emptied before the
     * "uploadVideo" broadcast, so the banner hides once the service is gone.
     */
    @Test
    public void uploadBannerShowsWhileUploadServiceRuns() {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), Upload_Service.class);
        ActivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        shadowOf(manager).setServices(Collections.singletonList(info));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        AppPrefs.prefs.edit().putString("uploading_video_thumb", Base64.encodeToString(png.toByteArray(), 0)).commit();
        launch();
        assertEquals(View.VISIBLE, feed.uploadLayout.getVisibility());
        assertNotNull(feed.uploadThumb.getDrawable());
        shadowOf(manager).setServices(Collections.emptyList());
        activity.sendBroadcast(new Intent("uploadVideo"));
        idle();
        assertEquals(View.GONE, feed.uploadLayout.getVisibility());
    }

    /**
     * Four screen-height scrolls reach the fifth video, which opens the loading dialog; idleFor
     * advances the looper clock by five seconds without real waiting, after which the dialog is
     * closed.
     */
    @Test
    public void everyFifthVideoShowsThenClosesAdDialog() {
        launch();
        for (int i = 1; i <= 4; i++) {
            feed.recyclerView.scrollBy(0, feed.recyclerView.getHeight());
            idle();
        }
        assertTrue(feed.loadingDialog.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(feed.loadingDialog.dialog.isShowing());
    }
}
