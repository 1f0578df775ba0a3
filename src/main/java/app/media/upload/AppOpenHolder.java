package app.media.upload;

import a.o.b.d.a.k_2;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.telrador.status.tanatan.Services.AppOpenManager;

/**
 * Hands a loaded app-open ad to the given AppOpenManager.
 */
public class AppOpenHolder extends k_2 {
    public final AppOpenManager manager;

    public AppOpenHolder(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(AppOpenAd ad) {
        manager.appOpenAd = ad;
    }
}
