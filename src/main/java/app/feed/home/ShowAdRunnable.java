/*
 * Runnable that dismisses the fragment's loading dialog and then calls f on the given ad only when
 * its a() returns true.
 */
package app.feed.home;

// Closes the loading dialog and shows the ad if one has loaded.
public class ShowAdRunnable implements Runnable {
    public final VideoFeedFragment fragment;
    public final a.o.b.d.a.l_2 interstitialAd;

    public ShowAdRunnable(VideoFeedFragment fragment, a.o.b.d.a.l_2 interstitialAd) {
        this.fragment = fragment;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void run() {
        // The dialog is dismissed first and in every case, so it does not stay up when no ad is
        // shown.
        fragment.loadingDialog.dialog.dismiss();
        if (interstitialAd.a()) {
            interstitialAd.f();
        }
    }
}
