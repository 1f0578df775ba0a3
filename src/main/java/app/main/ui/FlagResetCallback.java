/*
 * Callback that ignores the bundle it receives and calls setRefreshing(false) on the owning
 * MainFragment.
 */
package app.main.ui;

import android.os.Bundle;

import a.s.a.a.c0.BundleCallback;

public class FlagResetCallback implements BundleCallback {

    public final MainFragment owner;

    public FlagResetCallback(MainFragment main) {
        owner = main;
    }

    @Override
    public void onResult(Bundle bundle) {
        owner.setRefreshing(false);
    }
}
