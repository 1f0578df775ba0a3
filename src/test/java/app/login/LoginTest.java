/*
 * Drives the login activity under Robolectric against a TestServer rule. It checks that a
 * successful sign-in stores the account in AppPrefs and closes the activity, while a rejected
 * token, a cancel or an error only shows a toast. Each test builds a fresh Login_A in setUp. Tests
 * then either click the button or call FacebookLoginCallback and LoginTaskListener directly. The
 * main looper is idled before toasts are read because results are posted to it.
 */
package app.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.k.a_2;
import a.o.b.d.k.j_2;
import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;

import android.os.Looper;

import app.TestServer;
import app.network.JsonRequest;

import com.facebook.login.w;
import com.telrador.status.tanatan.Accounts.Login_A;
import com.telrador.status.tanatan.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public TestServer server = new TestServer();
    Login_A activity;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test clicks them.
        activity = Robolectric.buildActivity(Login_A.class).setup().get();
    }

    @Test
    public void facebookButtonSignsUpTheAccountAndCloses() {
        activity.findViewById(R.id.facebook_login_btn).performClick();
        // The sign-up finishes through network callbacks, so the test waits for the activity to
        // finish instead of asserting right after the click; the prefs below are only filled once
        // it has.
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("2001", AppPrefs.prefs.getString("u_id", ""));
        assertEquals("Sam Lee", AppPrefs.prefs.getString("u_name", ""));
        assertTrue(AppPrefs.prefs.getBoolean("is_login", false));
        // ApiHelper.loader is expected to be back at null once the request chain ends, both on
        // success here and on failure in the other tests.
        assertNull(ApiHelper.loader);
    }

    @Test
    public void rejectedTokenFailsTheTaskWithoutRequest() throws Exception {
        new FacebookLoginCallback(activity).a(new w(new a_2("forged")));
        // Idling delivers the work posted by the callback, so the failure toast exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(ApiHelper.loader);
        assertFalse(activity.isFinishing());
        // the server never heard of the account
        String[] answer = new String[1];
        // A user search for the keyword comes back with an empty msg array only if sign-up never
        // created the account, which proves the forged token went no further.
        JSONObject search = new JSONObject().put("fb_id", "0").put("keyword", "sam").put("type", "users");
        JsonRequest.post(activity, ApiHelper.API + "search", search, response -> answer[0] = response);
        TestServer.waitUntil(() -> answer[0] != null);
        assertEquals(0, new JSONObject(answer[0]).getJSONArray("msg").length());
    }

    @Test
    public void cancelAndErrorTellTheUser() {
        FacebookLoginCallback callback = new FacebookLoginCallback(activity);
        callback.b();
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        // ShadowToast gives only the most recent toast, so each assertion checks the message of
        // the call just before it.
        callback.c(new Exception("no network"));
        assertEquals("Login failed: no network", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // signed in, but the profile request fails
        new LoginTaskListener(activity, new a_2("forged")).a(new j_2<>(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Authentication failed.", ShadowToast.getTextOfLatestToast());
        assertNull(ApiHelper.loader);
    }
}
