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

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import a.s.a.a.c0.LinkProvider;
import app.TestServer;
import app.login.ImagePickerFragment;
import app.main.ui.MainFragment;
import app.main.ui.ProfileTest;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.Settings.FeedBackActivity;
import com.telrador.status.tanatan.blockUserList.UserBlockListActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    ApiServer server;
    MainMenuActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // Settings as the profile menu opens them.
    View openSettings(String user) {
        MainFragment main = ProfileTest.ownProfile(user);
        TestServer.waitUntil(() -> main.isVerified == user.equals("1001"));
        ProfileTest.menu(main, R.id.setting_id);
        activity = ProfileTest.activity;
        return top().getView();
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
    }

    void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String started() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void linksAndScreensOpenThenBackCloses() {
        View settings = openSettings("1001");
        assertEquals(View.GONE, settings.findViewById(R.id.request_verification_txt).getVisibility());
        click(settings, R.id.copy_right_policy);
        Fragment web = activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        assertEquals("CopyRight Policy", ((TextView) web.getView().findViewById(R.id.title_txt)).getText().toString());
        assertEquals(new LinkProvider(activity).getLink("CopyRight_policy"),
                shadowOf((WebView) web.getView().findViewById(R.id.webview)).getLastLoadedUrl());
        click(web.getView(), R.id.Goback);
        click(settings, R.id.btn_block_users);
        assertEquals(UserBlockListActivity.class.getName(), started());
        click(settings, R.id.feedback);
        assertEquals(FeedBackActivity.class.getName(), started());
        click(settings, R.id.btn_rate_us);
        assertEquals("https://play.google.com/store/apps/details?id=com.telrador.status.tanatan",
                shadowOf(activity).getNextStartedActivity().getDataString());
        click(settings, R.id.Goback);
        assertFalse(top() instanceof SettingsFragment);
    }

    @Test
    public void logoutClearsPreferencesAndRestarts() {
        click(openSettings("1002"), R.id.logout_txt);
        assertEquals(4, AppPrefs.prefs.getAll().size()); // u_id, u_name, u_pic empty, is_login false
        assertEquals("", AppPrefs.prefs.getString("u_id", null));
        assertFalse(AppPrefs.prefs.getBoolean("is_login", true));
        assertTrue(activity.isFinishing());
        assertEquals(MainMenuActivity.class.getName(), started());
    }

    // Request verification -> photo dialog (permissions first) -> gallery photo -> getVerified.
    ImagePickerFragment sendPhoto(String user) {
        click(openSettings(user), R.id.request_verification_txt);
        ImagePickerFragment picker = (ImagePickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F);
        click(picker.getView(), R.id.choose_photo_btn);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        click(picker.getView(), R.id.send_btn);
        return picker;
    }

    @Test
    public void verificationRequestSentGoesBack() {
        ImagePickerFragment picker = sendPhoto("1002");
        TestServer.waitUntil(() -> "Request Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isRemoving());
    }

    @Test
    public void verificationRefusedStaysOnScreen() {
        ImagePickerFragment picker = sendPhoto("9999");
        TestServer.waitUntil(() -> ApiHelper.loader == null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertSame(picker, activity.getSupportFragmentManager().findFragmentById(R.id.Setting_F));
    }
}
