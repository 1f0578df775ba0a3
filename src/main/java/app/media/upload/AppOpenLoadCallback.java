/*
 * Overrides nothing from k_2; the manager is fixed at construction and never reassigned.
 */
package app.media.upload;

import a.o.b.d.a.k_2;

import com.telrador.status.tanatan.Services.AppOpenManager;

/**
 * The app-open ad's load callback; it only keeps a reference to the given AppOpenManager.
 */
public class AppOpenLoadCallback extends k_2 {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager manager) {
        this.manager = manager;
    }
}
