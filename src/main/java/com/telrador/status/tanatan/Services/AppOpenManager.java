/*
 * Starts one app-open ad load with the Google Mobile Ads SDK as soon as it is constructed;
 * AppOpenLoadCallback receives the outcome together with this manager.
 */
package com.telrador.status.tanatan.Services;

import android.app.Application;

import app.media.upload.AppOpenLoadCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

// Loads an app-open ad at start.
public class AppOpenManager {
    public AppOpenManager(Application application) {
        AppOpenAd.load(application, "ca-app-pub-3940256099942544/3419835294", new a.o.b.d.a.e_2(new a.o.b.d.a.e_2.a_2()), new AppOpenLoadCallback(this));
    }
}
