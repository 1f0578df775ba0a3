/*
 * Tests the search screen reached from the Discover tab: the search button appearing with text,
 * and the three result tabs for users, videos and sounds. It also covers opening a profile or the
 * watch screen from a row, saving a sound file and empty results. setUp opens the screen and keeps
 * the SearchFragment that replaced the menu content. The search helper submits words through the
 * editor action, and row waits for a page's list to fill, then forces a layout so its view holders
 * exist. All results come from the TestServer, so the expected texts depend on its data.
 */
package app.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.main.ui.ProfileFragment;
import app.mainmenu.MainMenuFragment;
import app.search.ui.SearchFragment;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TestServer server = new TestServer();
    MainMenuActivity activity;
    SearchFragment search;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        // Discover is tab 1; idling lets that page bind its search button before it is clicked.
        MainMenuFragment.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.discover_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search fragment takes the place of the menu content in the MainMenuFragment
        // container.
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
    }

    void search(String words) {
        // searchEdit is static, so the helper reaches it without the fragment instance.
        SearchFragment.searchEdit.setText(words);
        // IME_ACTION_SEARCH submits the way the keyboard's search key does, without touching the
        // button.
        SearchFragment.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int tab, int position) {
        // getItem(tab) picks the result page: 0 for users, 1 for videos, 2 for sounds; the view id
        // keeps the layout's own spelling.
        RecyclerView list = search.pagerAdapter.getItem(tab).getView().findViewById(R.id.recylerview);
        // Waits until the adapter holds more than position items, so the lookup cannot go out of
        // range; measure and layout then create the holders.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typingShowsTheButtonThatBuildsTheTabs() {
        SearchFragment.searchEdit.setText("ava");
        assertEquals(View.VISIBLE, search.searchButton.getVisibility());
        // Emptying the field hides the button again, so its visibility tracks whether there is any
        // text.
        SearchFragment.searchEdit.setText("");
        assertEquals(View.GONE, search.searchButton.getVisibility());
        SearchFragment.searchEdit.setText("ava");
        search.searchButton.performClick();
        // The button builds the three result tabs, with users first and sounds last.
        assertEquals(3, search.tabLayout.getTabCount());
        assertEquals("Users", search.tabLayout.getTabAt(0).getText());
        assertEquals("Sounds", search.tabLayout.getTabAt(2).getText());
    }

    @Test
    public void userRowOpensTheProfile() {
        search("stone");
        View row = row(0, 0);
        assertEquals("Ava Stone", text(row, R.id.username_txt));
        // The count is shown as the number followed by " (Videos)".
        assertEquals("31 (Videos)", text(row, R.id.video_count_txt));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        // The row opens ProfileFragment with the user's id as its user_id argument.
        assertEquals("1001", profile.getArguments().getString("user_id"));
    }

    @Test
    public void videoRowOpensTheWatchScreen() {
        search("morning");
        View row = row(1, 0);
        assertEquals("ava_stone", text(row, R.id.username_txt));
        assertEquals("Morning dance #dance #sunrise", text(row, R.id.description_txt));
        assertEquals("Ava Stone", text(row, R.id.first_last_name_txt));
        assertEquals("12", text(row, R.id.likes_count_txt));
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchVideos_F.class.getName(), started.getComponent().getClassName());
        // The watch screen is a separate activity and receives the video id as a string extra.
        assertEquals("1", started.getStringExtra("video_id"));
    }

    @Test
    public void savingASoundDownloadsItAndAFailureClosesTheDialogAndSaysError() {
        search("beat");
        assertEquals("Summer Beat", text(row(2, 0), R.id.sound_name));
        row(2, 0).findViewById(R.id.save_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog stays open while the download runs and closes when it ends.
        assertTrue(dialog.isShowing());
        TestServer.waitUntil(() -> !dialog.isShowing());
        assertEquals("audio saved into your phone", ShadowToast.getTextOfLatestToast());
        // The saved file is named after the sound id with an .mp3 ending, inside
        // AppPrefs.downloadDirectory.
        assertTrue(new File(AppPrefs.downloadDirectory, "1.mp3").length() > 0);

        // With the server stopped the second download fails: the dialog still closes, the toast
        // reads "Error" and no 2.mp3 is left behind.
        server.stop();
        row(2, 1).findViewById(R.id.save_btn).performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        TestServer.waitUntil(() -> !failing.isShowing());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppPrefs.downloadDirectory, "2.mp3").exists());
    }

    @Test
    public void wordsMatchingNothingGiveEmptyTabs() {
        search("zzzz");
        for (int tab = 0; tab < 3; tab++) {
            View page = search.pagerAdapter.getItem(tab).getView();
            // Each page shows its no-result text only once its own empty answer arrives, so the
            // wait runs per tab.
            TestServer.waitUntil(() -> page.findViewById(R.id.no_result_txt).getVisibility() == View.VISIBLE);
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recylerview)).getAdapter().getItemCount());
        }
    }
}
