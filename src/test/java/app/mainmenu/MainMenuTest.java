/*
 * Checks the bottom tab bar of MainMenuActivity. It covers labels, label colours and the
 * navigation-bar colour for the dark and light themes, and the login gates on the add, inbox and
 * profile tabs. It also covers the permission request, back handling and opening a chat from a
 * notification intent. start builds the activity with an optional intent and idles the main
 * looper, so assertions also see state set by posted work. The tabs are reached through the static
 * MainMenuFragment.tabLayout, so every helper needs start to have run first.
 */
package app.mainmenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.telrador.status.tanatan.Accounts.Login_A;
import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Rule
    public TestServer server = new TestServer();
    MainMenuActivity activity;

    void start(Intent intent) {
        activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    TabLayout.Tab tab(int i) {
        return MainMenuFragment.tabLayout.getTabAt(i);
    }

    /**
     * Returns the current colour of a tab's label, which tells the selected tab from the others
     * and the dark theme from the light one.
     */
    int label(int i) {
        return ((TextView) tab(i).getCustomView().findViewById(R.id.text)).getCurrentTextColor();
    }

    int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    void tapStrip(int i) {
        ((ViewGroup) MainMenuFragment.tabLayout.getChildAt(0)).getChildAt(i).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertLoginOpened() {
        assertEquals(Login_A.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startsOnHomeWithDarkTheme() {
        start(null);
        assertEquals(5, MainMenuFragment.tabLayout.getTabCount());
        // Tab 2, the add button, has no text view, so its null entry matches the null check below.
        String[] labels = {"Home", "Discover", null, "Inbox", "Profile"};
        for (int i = 0; i < 5; i++) {
            TextView text = tab(i).getCustomView().findViewById(R.id.text);
            assertEquals(labels[i], text == null ? null : text.getText().toString());
        }
        assertEquals(0, MainMenuFragment.tabLayout.getSelectedTabPosition());
        assertEquals(color(R.color.white), label(0));
        // On the dark theme the selected label is white and the others half-transparent white.
        assertEquals(color(R.color.colorwhite_50), label(4));
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void discoverTabSwitchesToLightThemeAndBack() {
        start(null);
        tapStrip(1);
        assertEquals(1, activity.mainMenuFragment.viewPager.getCurrentItem());
        // Discover turns on the light theme: the selected label is black, the rest dark grey and
        // the navigation bar white; going back to Home restores the dark colours.
        assertEquals(color(R.color.black), label(1));
        assertEquals(color(R.color.darkgray), label(3));
        assertEquals(color(R.color.darkgray), label(0));
        assertEquals(Color.WHITE, activity.getWindow().getNavigationBarColor());
        tapStrip(0);
        assertEquals(color(R.color.white), label(0));
        assertEquals(color(R.color.colorwhite_50), label(1));
        assertEquals(Color.BLACK, activity.getWindow().getNavigationBarColor());
    }

    @Test
    public void addTabAsksLoginThenPermissions() {
        start(null);
        tab(2).getCustomView().performClick();
        // Without a login the add tab starts Login_A and asks for nothing else.
        assertLoginOpened();
        TestServer.login("1002");
        tab(2).getCustomView().performClick();
        // Once logged in, the same tap asks for storage, audio and camera permissions in one
        // request, in this order.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void inboxAndProfileTabsNeedLogin() {
        start(null);
        tab(3).getCustomView().performClick();
        assertLoginOpened();
        // The blocked tap must not move the selection, which stays on Home.
        assertEquals(0, MainMenuFragment.tabLayout.getSelectedTabPosition());
        TestServer.login("1002");
        tab(4).getCustomView().performClick();
        // After login both tabs open; Profile moves the pager to item 4.
        assertEquals(4, activity.mainMenuFragment.viewPager.getCurrentItem());
        tab(3).getCustomView().performClick();
        assertEquals(3, MainMenuFragment.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void backClosesPushedScreenThenFinishes() {
        start(null);
        tapStrip(1);
        activity.findViewById(R.id.discover_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search screen replaces the menu content; the first back pops it, and only the second
        // finishes the activity.
        assertNotNull(activity.findViewById(R.id.search_edit));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.search_edit));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageNotificationOpensChatOnce() {
        TestServer.login("1002");
        // An action_type of "message" with a sender id, title and icon URL opens the chat directly
        // on top of the menu.
        start(new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class).putExtra("action_type", "message")
                .putExtra("senderid", "1001").putExtra("title", "Ava Stone").putExtra("icon", server.base() + "/files/p.jpg"));
        assertEquals("Ava Stone", ((TextView) activity.findViewById(R.id.chat_user_name)).getText().toString());
        // Advances the clock by 1600 ms so that timed work started by the chat has run before back
        // is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back removes the chat and the tabs show again, and the notification does not reopen it.
        assertNull(activity.findViewById(R.id.chat_user_name));
        assertNotNull(activity.findViewById(R.id.tabs));
    }
}
