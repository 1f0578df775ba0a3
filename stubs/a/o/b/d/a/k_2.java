// Stand-in for the ads library's app-open ad load callback.
package a.o.b.d.a;

import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class k_2 {
    public void a(AppOpenAd ad) {
    }
}
