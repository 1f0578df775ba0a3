// Stand-in for the ads library's app-open ad: no ad ever loads, so the callback is never called.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import a.o.b.d.a.e_2;
import a.o.b.d.a.k_2;

public class AppOpenAd {
    public static void load(Context context, String adUnitId, e_2 request, k_2 callback) {
    }
}
