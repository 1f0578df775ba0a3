/*
 * Robolectric tests for the WatchVideos_F video feed, with TestServer answering its requests.
 * start builds and sets up the activity from an intent and waits until its player exists; page and
 * text then read views of the page at currentIndex. choose opens the share dialog of that page and
 * clicks one option. The tests cover showing and playing a video, hashtag spans, a web link,
 * loading the next page, likes, comments, save, share, report, block, and opening the profile and
 * sound screens, logged in or out through TestServer.login.
 */
package com.telrador.status.tanatan.WatchVideos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.s.a.a.c0.AppPrefs;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.TestServer;
import app.feed.home.VideoItem;
import app.main.ui.ProfileFragment;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.SoundLists.VideoSound_A;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class WatchVideosTest {
    /**
     * Gives each test its own directory to point AppPrefs.downloadDirectory at.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    @Rule
    public TestServer server = new TestServer();

    static WatchVideos_F start(Intent intent) {
        // setClass changes the caller's intent to target WatchVideos_F, so any intent with extras
        // or a data link can be passed in; setup() takes the activity through create, start and
        // resume.
        WatchVideos_F a = Robolectric.buildActivity(WatchVideos_F.class, intent.setClass(RuntimeEnvironment.getApplication(), WatchVideos_F.class)).setup().get();
        // The player only appears after the video list has loaded, so tests must not read it
        // before this wait returns.
        TestServer.waitUntil(() -> a.player != null);
        return a;
    }

    /**
     * Video "1" on the test server is the one the assertions below expect: "Ava Stone", 12 likes,
     * 2 comments.
     */
    static WatchVideos_F open() { return start(new Intent().putExtra("video_id", "1")); }

    /**
     * Looks in the page laid out at currentIndex; if that page has no view yet, this throws a
     * NullPointerException.
     */
    static View page(WatchVideos_F a, int id) { return a.layoutManager.findViewByPosition(a.currentIndex).findViewById(id); }

    static String text(WatchVideos_F a, int id) { return ((TextView) page(a, id)).getText().toString(); }

    /**
     * Polls until the latest toast has exactly this text, for results that arrive after a server
     * reply.
     */
    static void waitToast(String text) { TestServer.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast())); }

    @Test public void videoIdShowsAndPlaysTheVideo() {
        WatchVideos_F a = open();
        assertEquals("Ava Stone", text(a, R.id.username));
        assertEquals("Morning dance #dance #sunrise", text(a, R.id.desc_txt));
        assertEquals("12", text(a, R.id.like_txt));
        assertEquals("2", text(a, R.id.comment_txt));
        assertTrue(a.player.r0());
        // The player is given the URL of the first video in the list.
        assertEquals(a.videoList.get(0).videoUrl, a.player.mediaItem.uri.toString());
        TextView desc = (TextView) page(a, R.id.desc_txt);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
        assertEquals("dance", ShadowToast.getTextOfLatestToast());
    }

    @Test public void linkShowsVideoAndBackOpensMainMenu() {
        // An http link whose query has id=1 shows the same video as the video_id extra.
        WatchVideos_F a = start(new Intent(Intent.ACTION_VIEW, Uri.parse("http://api.videoapp.example/watch?id=1")));
        assertEquals("Morning dance #dance #sunrise", text(a, R.id.desc_txt));
        a.findViewById(R.id.Goback).performClick();
        // A screen opened from a link starts MainMenuActivity on back and finishes itself.
        assertEquals(MainMenuActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test public void listOfThirtyLoadsNextPageAtTheEnd() {
        ArrayList<VideoItem> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            VideoItem v = new VideoItem();
            v.videoId = "" + i;
            // Each of the 30 videos points at a file on the test server, numbered 1 to 30.
            v.videoUrl = server.base() + "/files/video_" + i + ".mp4";
            list.add(v);
        }
        // Position 29 is the last of the 30 videos, so the screen opens at the end of the list,
        // which asks for the next page.
        WatchVideos_F a = start(new Intent().putExtra("arraylist", list).putExtra("position", 29).putExtra("FragmentName", "UserVideo")
                .putExtra("pageChange", "0").putExtra("userNewId", "1001"));
        assertEquals(29, a.currentIndex);
        // The next page adds one video, so the list grows from 30 to 31 and page becomes 1.
        TestServer.waitUntil(() -> a.videoList.size() == 31);
        assertEquals(1, a.page);
    }

    @Test public void likeFlipsStateAndCountOrAsksToLogin() {
        WatchVideos_F a = open();
        page(a, R.id.like_layout).performClick();
        // Logged out, a like is refused with a toast and nothing changes.
        assertEquals("Please Login.", ShadowToast.getTextOfLatestToast());
        TestServer.login("1002");
        page(a, R.id.like_layout).performClick();
        // The liked flag flips to "1" right after the click; the count shows 13 only after the
        // main looper has run.
        assertEquals("1", a.videoList.get(0).liked);
        shadowOf(a.getMainLooper()).idle();
        assertEquals("13", text(a, R.id.like_txt));
        TextView desc = (TextView) page(a, R.id.desc_txt);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[1].onClick(desc);
        assertEquals("sunrise", ShadowToast.getTextOfLatestToast());
    }

    @Test public void commentIsPostedAndCountUpdates() {
        TestServer.login("1002");
        WatchVideos_F a = open();
        a.sendButton.performClick();
        // An empty message sends nothing, so the progress stays hidden.
        assertEquals(View.GONE, a.sendProgress.getVisibility());
        a.messageEdit.setText("Nice moves");
        a.sendButton.performClick();
        // While the comment is posted, the progress shows; the send button comes back when the
        // reply is in.
        assertEquals(View.VISIBLE, a.sendProgress.getVisibility());
        TestServer.waitUntil(() -> a.sendButton.getVisibility() == View.VISIBLE);
        assertEquals("", a.messageEdit.getText().toString());
        shadowOf(a.getMainLooper()).idle();
        // After the reply the field is cleared and the count goes from 2 to 3 once the looper has
        // run.
        assertEquals("3", text(a, R.id.comment_txt));
    }

    @Test public void commentWhenLoggedOutAsksToLogin() {
        WatchVideos_F a = open();
        a.messageEdit.setText("Nice moves");
        a.sendButton.performClick();
        // A comment while logged out is refused with a toast, before any progress shows.
        assertEquals("Please Login into app", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.sendProgress.getVisibility());
    }

    static void choose(WatchVideos_F a, int option) {
        page(a, R.id.shared_layout).performClick();
        // The share dialog is shown through a fragment transaction, so the looper must run before
        // it can be found.
        shadowOf(a.getMainLooper()).idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("")).requireView().findViewById(option).performClick();
    }

    @Test public void saveDownloadsAndScansTheVideo() {
        // The trailing slash matters because the saved file's path is built by appending the video
        // id and ".mp4" to this directory.
        AppPrefs.downloadDirectory = tmp.getRoot() + "/";
        WatchVideos_F a = open();
        choose(a, R.id.save_btn);
        String path = AppPrefs.downloadDirectory + "1.mp4";
        // A finished download is handed to the media scanner; the test waits for that, then checks
        // the file has bytes.
        TestServer.waitUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertTrue(new File(path).length() > 0);
    }

    @Test public void saveFailureDeletesAndSaysError() throws Exception {
        // newFile makes a plain file, so using it as the download directory makes the save fail;
        // the screen must toast "Error" and leave no file.
        AppPrefs.downloadDirectory = tmp.newFile("not_a_dir") + "/";
        choose(open(), R.id.save_btn);
        waitToast("Error");
        assertFalse(new File(AppPrefs.downloadDirectory + "1.mp4").exists());
    }

    @Test public void shareReportAndBlock() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp lets the WhatsApp option find its target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        TestServer.login("1002");
        WatchVideos_F a = open();
        choose(a, R.id.whatsapp_btn);
        // The share intent is aimed at the WhatsApp package.
        assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getPackage());
        choose(a, R.id.report_btn);
        // With user 1002 logged in, report and block each end with their own toast from the server
        // reply.
        waitToast("Reported");
        choose(a, R.id.block_btn);
        waitToast("Blocked");
    }

    @Test public void userPictureOpensProfileAndSoundOpensSoundScreen() {
        TestServer.login("1002");
        // Storage, audio and camera are granted up front; the sound click below is then expected
        // to start VideoSound_A directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        WatchVideos_F a = open();
        page(a, R.id.sound_image_layout).performClick();
        assertEquals(VideoSound_A.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        page(a, R.id.user_pic).performClick();
        shadowOf(a.getMainLooper()).idle();
        // The profile opens as a ProfileFragment in the WatchVideo_F container of this same
        // activity.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.WatchVideo_F) instanceof ProfileFragment);
        assertFalse(a.player.r0());
    }
}
