package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;

import a.s.a.a.c0.AppPrefs;
import app.TestServer;
import app.widget.star.StarButtonView;

import com.sun.net.httpserver.HttpServer;
import com.telrador.status.tanatan.R;
import com.telrador.status.tanatan.SegmentProgress.SegmentedProgressBar;
import com.telrador.status.tanatan.Services.Upload_Service;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    HttpServer http;
    String received = "";

    @After
    public void tearDown() {
        if (http != null) http.stop(0);
        System.clearProperty("api.base");
    }

    @Test
    public void progressBarCountsUpPausesAndStopsAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SegmentedProgressBar bar = new SegmentedProgressBar(activity);
        bar.colors = new int[] {Color.RED, Color.BLUE};
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(bar.paint.getShader());
        assertEquals(bar.getWidth(), bar.progressBarWidth, 0);

        bar.totalDuration = 1000;
        bar.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(bar.progress >= 250 && bar.progress <= 300);
        bar.pause();
        long paused = bar.progress;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(paused, bar.progress);
        bar.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(bar.progress > 800 && bar.progress < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1000, bar.progress);
    }

    @Test
    public void starAlphaShowsAndHidesTheFullStar() {
        StarButtonView star = new StarButtonView(RuntimeEnvironment.getApplication());
        assertEquals(0f, star.setFullStarAlpha(false).findViewById(R.id.fullStarImage).getAlpha(), 0);
        assertEquals(1f, star.setFullStarAlpha(true).findViewById(R.id.fullStarImage).getAlpha(), 0);
    }

    Upload_Service upload(int size) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app_api/index.php", exchange -> {
            received = exchange.getRequestURI().getQuery() + "\n" + new String(exchange.getRequestBody().readAllBytes());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        System.setProperty("api.base", "http://127.0.0.1:" + http.getAddress().getPort());
        TestServer.login("1002");
        File video = File.createTempFile("clip", ".mp4");
        Files.write(video.toPath(), "v".repeat(size).getBytes());
        Intent intent = new Intent().putExtra("video_path", video.getPath()).putExtra("thumb", "dGh1bWI=");
        Upload_Service service = Robolectric.buildService(Upload_Service.class, intent).create().startCommand(0, 1).get();
        TestServer.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i -> "uploadVideo".equals(i.getAction())).count());
        assertEquals("dGh1bWI=", AppPrefs.prefs.getString("uploading_video_thumb", ""));
        assertTrue(received.startsWith("p=uploadVideo\n"));
        assertTrue(received.contains("1002") && received.contains(video.getName()));
        return service;
    }

    @Test
    public void uploadSendsTheFileAndReportsPartialProgress() throws Exception {
        Upload_Service service = upload(10000);
        assertTrue(received.contains("v".repeat(10000)));
        assertTrue(service.progress > 0 && service.progress < 100);
    }

    @Test
    public void emptyFileUploadsWithoutProgress() throws Exception {
        assertEquals(0, upload(0).progress);
    }
}
