// Stand-in for the ads library's interstitial listener.
package a.o.b.d.a;

public abstract class c {
    // The ad was closed.
    public void a() {
    }
}
