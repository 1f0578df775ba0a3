/*
 * The TestServer rule runs first, so api.base already points at the local server when the activity
 * is built. start then idles the main looper until desc_txt appears and walks the view tree.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrador.status.tanatan.Main_Menu.MainMenuActivity;
import com.telrador.status.tanatan.WatchVideos.WatchVideos_F;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


/**
 * The start (see README): runs the server replacement, launches MainMenuActivity (or WatchVideos_F with
 * -Dvideo.id=N) under Robolectric and prints the texts the screen shows once the first video is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void start() {
        // With an empty default, both an unset property and an empty -Dvideo.id= choose the main
        // menu.
        String videoId = System.getProperty("video.id", "");
        Activity activity = videoId.isEmpty()
                ? Robolectric.buildActivity(MainMenuActivity.class).setup().get()
                : Robolectric.buildActivity(WatchVideos_F.class, new Intent(RuntimeEnvironment.getApplication(), WatchVideos_F.class).putExtra("video_id", videoId)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits up to the ten seconds that waitUntil allows, and fails the run if desc_txt never
        // appears.
        TestServer.waitUntil(() -> root.findViewById(com.telrador.status.tanatan.R.id.desc_txt) != null);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : shownTexts(root, new ArrayList<>())) {
            System.out.println(text);
        }
    }

    /**
     * Depth-first, so texts come out in view-tree order with parents before children. isShown also
     * drops views under a hidden ancestor, and empty texts are skipped.
     */
    private static List<String> shownTexts(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }
}
