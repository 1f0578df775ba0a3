/*
 * Checks three components on their own: the SegmentedProgressBar timer, the star button's
 * full-star alpha and the Upload_Service upload. The bar is driven by advancing the main looper
 * clock, so its progress values follow simulated milliseconds. The upload test logs in, starts the
 * service on a temp file and waits for it to stop itself. It then asks the server for the user's
 * videos to see the new one.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import a.s.a.a.c0.ApiHelper;
import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.network.JsonRequest;
import app.widget.star.StarButtonView;

import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.SegmentProgress.SegmentedProgressBar;
import com.telrador.status.tanatan.Services.Upload_Service;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    @Rule
    public TestServer server = new TestServer();

    @Test
    public void progressBarCountsUpPausesAndStopsAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentedProgressBar bar = new SegmentedProgressBar(activity);
        bar.colors = new int[] {Color.RED, Color.BLUE};
        activity.setContentView(bar);
        // After 100 ms of layout the bar has a shader built from the two colours, and its
        // progressBarWidth equals its measured width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(bar.paint.getShader());
        assertEquals(bar.getWidth(), bar.progressBarWidth, 0);

        // With a 1000 ms total, progress 300 ms after resume lies between 250 and 300, which
        // leaves room for the tick interval.
        bar.totalDuration = 1000;
        bar.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bar.progress >= 250 && bar.progress <= 300);
        bar.pause();
        // While paused the value must not move over 500 ms of clock.
        long paused = bar.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(paused, bar.progress);
        bar.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // 600 ms more puts progress past 800 but under 1000; the next 300 ms would reach 1200 on
        // the clock, yet progress stops at exactly 1000.
        assertTrue(bar.progress > 800 && bar.progress < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1000, bar.progress);
    }

    @Test
    public void starAlphaShowsAndHidesTheFullStar() {
        StarButtonView star = new StarButtonView(RuntimeEnvironment.getApplication());
        // setFullStarAlpha returns the view, so the lookup chains onto it; false gives the full
        // star alpha 0 and true gives 1.
        assertEquals(0f, star.setFullStarAlpha(false).findViewById(R.id.fullStarImage).getAlpha(), 0);
        assertEquals(1f, star.setFullStarAlpha(true).findViewById(R.id.fullStarImage).getAlpha(), 0);
    }

    @Test
    public void uploadSendsTheFileAndReportsPartialProgress() throws Exception {
        TestServer.login("1002");
        File video = File.createTempFile("clip", ".mp4");
        // 10000 bytes make the upload long enough to report progress between its start and its
        // end.
        Files.write(video.toPath(), "v".repeat(10000).getBytes());
        Intent intent = new Intent().putExtra("video_path", video.getPath()).putExtra("thumb", "dGh1bWI=");
        // startCommand(0, 1) passes flags 0 and start id 1.
        Upload_Service service = Robolectric.buildService(Upload_Service.class, intent).create().startCommand(0, 1).get();
        TestServer.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        // Exactly two "uploadVideo" broadcasts are sent during the run.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "uploadVideo".equals(i.getAction())).count());
        // The thumb extra is kept unchanged in prefs under uploading_video_thumb.
        assertEquals("dGh1bWI=", AppPrefs.prefs.getString("uploading_video_thumb", ""));
        // the upload is a new video of 1002 at the server replacement, beside his two
        String[] answer = {null};
        JsonRequest.post(service, ApiHelper.API + "showMyAllVideos", new JSONObject().put("fb_id", "1002").put("page", "0"), r -> answer[0] = r);
        TestServer.waitUntil(() -> answer[0] != null);
        // Counted in the user_videos array of the first msg entry, so the upload has to be stored
        // under user 1002.
        assertEquals(3, new JSONObject(answer[0]).getJSONArray("msg").getJSONObject(0).getJSONArray("user_videos").length());
        // The last progress value the service recorded lies strictly between 0 and 100.
        assertTrue(service.progress > 0 && service.progress < 100);
    }
}
