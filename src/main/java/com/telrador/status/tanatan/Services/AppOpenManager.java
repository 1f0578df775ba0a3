package com.telrador.status.tanatan.Services;

import android.app.Application;

import app.media.upload.AppOpenHolder;

import com.google.android.gms.ads.appopen.AppOpenAd;

// Loads an app-open ad at start.
public class AppOpenManager {
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    public AppOpenManager(Application application) {
        AppOpenAd.load(application, AD_UNIT_ID, new a.o.b.d.a.e_2(new a.o.b.d.a.e_2.a_2()), new AppOpenHolder(this));
    }
}
