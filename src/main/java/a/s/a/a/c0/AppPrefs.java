/*
 * Static holders for the preferences object and the download folder, plus a device id lookup.
 */
package a.s.a.a.c0;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.provider.Settings;

/**
 * The app's preferences, opened by TicTic, and the places the app keeps its files.
 */
public class AppPrefs {
    public static final String TAG = "TicTic";
    /**
     * Null until assigned; ApiHelper reads "u_id" from it for most requests.
     */
    public static SharedPreferences prefs;
    public static String downloadDirectory = Environment.getExternalStorageDirectory().getPath() + "/TicTic/";

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
