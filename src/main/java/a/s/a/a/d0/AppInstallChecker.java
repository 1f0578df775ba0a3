/*
 * Checks whether a package is installed, and holds two screen names as shared static state.
 */
package a.s.a.a.d0;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {
    /** The main menu page created last. */
    public static String currentScreen = "";
    /** The screen a profile was opened from. */
    public static String openedFrom = "";

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which is turned
            // into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
