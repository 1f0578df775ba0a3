package app.media.upload;

import a.o.b.d.a.k_2;

import com.telrador.status.tanatan.Services.AppOpenManager;

/**
 * Only keeps a reference to the given AppOpenManager.
 */
public class AppOpenHolder extends k_2 {
    public final AppOpenManager manager;

    public AppOpenHolder(AppOpenManager manager) {
        this.manager = manager;
    }
}
