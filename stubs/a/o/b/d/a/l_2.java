// Stand-in for the ads library's interstitial ad: it never loads, so it never shows.
package a.o.b.d.a;

import android.content.Context;

public class l_2 {
    public String adUnitId;
    public c listener;

    public l_2(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(e_2 request) {
    }

    public void c(c listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public void f() {
    }
}
