/*
 * Robolectric tests that drive the settings screen opened from the own-profile menu of
 * MainMenuActivity, with TestServer answering requests as a JUnit rule. openSettings opens the
 * settings and saves the activity in a field. click performs a click and then idles the main
 * looper, and started takes the next launched activity from the shadow. The tests use these
 * helpers to check the legal web page, the list and feedback screens, the rate-us link, logout,
 * and a verification request sent through ImagePickerFragment that the server either accepts or
 * refuses.
 */
package app.ui.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import a.s.a.a.c0.*;
import app.TestServer;
import app.login.ImagePickerFragment;
import app.main.ui.*;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;

import java.io.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public TestServer server = new TestServer();
    /**
     * Set only by openSettings, so every test calls openSettings before click's results or started
     * are checked against it.
     */
    MainMenuActivity activity;

    // Settings as the profile menu opens them.
    View openSettings(String user) {
        MainFragment main = ProfileTest.ownProfile(user);
        // Waits for the server answer: for "1001" until isVerified turns true, for any other user
        // until it is false, so the menu opens with the verification state already known.
        TestServer.waitUntil(() -> main.isVerified == user.equals("1001"));
        ProfileTest.menu(main, R.id.setting_id);
        // The activity that holds the profile comes from ProfileTest's static field, not from a
        // launch in this class.
        activity = ProfileTest.activity;
        // Returns the container that settings pages replace each other in; findViewById gives null
        // once no such view is left, which the first test relies on at its end.
        return activity.findViewById(R.id.Setting_F);
    }

    void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted, such as fragment transactions and
        // activity starts, so the assertions after a click see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String started() {
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so
        // consecutive calls see consecutive launches; with nothing launched it returns null and
        // this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void linksAndScreensOpenThenBackCloses() {
        View settings = openSettings("1001");
        // User 1001 counts as verified, so the request-verification entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.request_verification_txt).getVisibility());
        click(settings, R.id.copy_right_policy);
        // The web page replaces the settings page in the same Setting_F container.
        Fragment web = activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        assertEquals("CopyRight Policy", ((TextView) web.getView().findViewById(R.id.title_txt)).getText().toString());
        assertEquals(new LinkProvider(activity).getLink("CopyRight_policy"),
                shadowOf((WebView) web.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        // Closes the web page before the settings buttons below are clicked again.
        click(web.getView(), R.id.Goback);
        click(settings, R.id.btn_block_users);
        assertTrue(started().endsWith("UserBlockListActivity"));
        click(settings, R.id.feedback);
        assertTrue(started().endsWith("FeedBackActivity"));
        click(settings, R.id.btn_rate_us);
        // The rate-us intent carries no component, only data whose query names the app's package
        // id.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("?id=com.telrador.status.tanatan"));
        click(settings, R.id.Goback);
        // Back on the settings page removes the whole Setting_F view from the activity.
        assertNull(activity.findViewById(R.id.Setting_F));
    }

    @Test
    public void logoutClearsPreferencesAndRestarts() {
        click(openSettings("1002"), R.id.logout_txt);
        assertEquals(4, AppPrefs.prefs.getAll().size()); // u_id, u_name, u_pic empty, is_login false
        // Logout finishes the current activity and starts MainMenuActivity again, as the next
        // assertion checks.
        assertTrue(activity.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), started());
    }

    // Request verification -> photo dialog (permissions first) -> gallery photo -> getVerified.
    ImagePickerFragment sendPhoto(String user) {
        click(openSettings(user), R.id.request_verification_txt);
        ImagePickerFragment picker = (ImagePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        click(picker.getView(), R.id.choose_photo_btn);
        // With permissions not yet granted, choosing item 1 leads to a permission request (checked
        // next) instead of the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant the same choice launches the picker activity for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG gives the app real image bytes to decode for the chosen uri.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // From here on, opening an input stream on the photo uri reads these PNG bytes.
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Delivers RESULT_OK with the photo uri to the request captured above, as if the gallery
        // returned it.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        click(picker.getView(), R.id.send_btn);
        return picker;
    }

    @Test
    public void verificationRequestSentGoesBack() {
        ImagePickerFragment picker = sendPhoto("1002");
        // For user 1002 the server accepts: a success toast appears, and then the picker is
        // removed from the activity.
        TestServer.waitUntil(() -> "Request Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitUntil(() -> !picker.isAdded());
    }

    @Test
    public void verificationRefusedStaysOnScreen() {
        ImagePickerFragment picker = sendPhoto("9999");
        // For user "9999" the request ends once ApiHelper.loader is cleared; then no toast has
        // been shown and the picker still fills Setting_F.
        TestServer.waitUntil(() -> ApiHelper.loader == null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertSame(picker, activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F));
    }
}
