// Stand-in for the video player library's listener defaults: every one does nothing.
package a.o.b.b;

import a.o.b.b.f2.t0;
import a.o.b.b.h2.k_2;

public class f1 {
    public static void k(g1.a_2 l, boolean playWhenReady, int playbackState) {}
    public static void f(g1.a_2 l, boolean isLoading, int bufferedPercentage) {}
    public static void a(g1.a_2 l, boolean value) {}
    public static void c(g1.a_2 l, boolean value) {}
    public static void i(g1.a_2 l, int reason) {}
    public static void d(g1.a_2 l, boolean value) {}
    public static void r(g1.a_2 l, t0 trackGroups, k_2 trackSelections) {}
    public static void q(g1.a_2 l, r1 timeline, Object manifest, int reason) {}
    public static void n(g1.a_2 l) {}
    public static void e(g1.a_2 l, u0 mediaItem, int reason) {}
}
