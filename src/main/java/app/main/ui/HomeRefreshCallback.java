package app.main.ui;

import android.os.Bundle;

import app.util.BundleCallback;

public class HomeRefreshCallback implements BundleCallback {
    public final MainFragment owner;

    public HomeRefreshCallback(MainFragment mainFragment) {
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
