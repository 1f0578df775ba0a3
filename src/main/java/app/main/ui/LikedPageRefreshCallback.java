/*
 * Handles a return from the liked page's watch screen, which VideoGridFragment reports on resume,
 * by reloading MainFragment's pages and header.
 */
package app.main.ui;

import android.os.Bundle;

import a.s.a.a.c0.BundleCallback;

public class LikedPageRefreshCallback implements BundleCallback {
    public final MainFragment owner;

    public LikedPageRefreshCallback(MainFragment mainFragment) {
        owner = mainFragment;
    }

    /**
     * Ignores the bundle; any result reloads the owner through refresh().
     */
    @Override
    public void onResult(Bundle bundle) {
        owner.refresh();
    }
}
