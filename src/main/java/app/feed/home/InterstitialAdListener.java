/*
 * Subclass that keeps the feed fragment so its override can reach the fragment's shared
 * interstitialAd and hand it a freshly built e_2.
 */
package app.feed.home;

// When the ad closes, loads the next one.
public class InterstitialAdListener extends a.o.b.d.a.c {
    public final VideoFeedFragment fragment;

    public InterstitialAdListener(VideoFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a() {
        fragment.interstitialAd.b(new a.o.b.d.a.e_2(new a.o.b.d.a.e_2.a_2()));
    }
}
