package app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import a.s.a.a.c0.AppPrefs;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/** Test support: the server replacement on a free port, the main looper run until a condition holds, a login. */
public final class TestServer {

    public static ApiServer start() throws Exception {
        ApiServer server = ApiServer.start(0);
        System.setProperty("api.base", server.base());
        return server;
    }

    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in 10 s");
    }

    public static void login(String fbId) {
        AppPrefs.prefs.edit().putString("u_id", fbId).putString("u_name", "Test User").putBoolean("is_login", true).commit();
    }
}
