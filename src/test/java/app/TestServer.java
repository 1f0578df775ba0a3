/*
 * Upload_Service, the tests' api helper and AppLauncher find the server only through api.base, so
 * a rule instance must be active before the app makes requests. waitUntil and login work on static
 * state and need no instance.
 */
package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import a.s.a.a.c0.AppPrefs;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import server.ApiServer;

/**
 * Test support: as a rule, the server replacement on a free port for each test (api.base points at it);
 * the main looper run until a condition holds; a login.
 */
public final class TestServer extends ExternalResource {
    public ApiServer server;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.base());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public String base() {
        return server.base();
    }

    public void stop() {
        server.stop();
    }

    public static void waitUntil(BooleanSupplier condition) {
        // Polls every 20 ms for up to 10 s, idling the main looper before each check so that work
        // posted to the main thread runs first.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }

    public static void login(String fbId) {
        // commit writes synchronously, so the next line of a test already sees u_id and is_login.
        AppPrefs.prefs.edit().putString("u_id", fbId).putString("u_name", "Test User").putBoolean("is_login", true).commit();
    }
}
