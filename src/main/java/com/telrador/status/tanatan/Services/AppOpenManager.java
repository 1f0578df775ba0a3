package com.telrador.status.tanatan.Services;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.media.upload.AppOpenHolder;

import com.google.android.gms.ads.appopen.AppOpenAd;

// Loads an app-open ad at start and shows it when an activity starts, if one has loaded.
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    public final Application application;
    public AppOpenAd appOpenAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        AppOpenAd.load(application, AD_UNIT_ID, new a.o.b.d.a.e_2(new a.o.b.d.a.e_2.a_2()), new AppOpenHolder(this));
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAd != null) {
            appOpenAd.show(activity);
            appOpenAd = null;
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
