// Stand-in for the video player library's Player interface and its listener (all callbacks default to nothing).
package a.o.b.b;

import a.o.b.b.f2.t0;
import a.o.b.b.h2.k_2;

public interface g1 {
    interface a_2 {
        default void A(boolean playWhenReady, int playbackState) {}
        default void u(int playbackState) {}
        default void L(boolean isLoading, int bufferedPercentage) {}
        default void S(boolean value) {}
        default void X(boolean value) {}
        default void f(int reason) {}
        default void g(boolean value) {}
        default void x(boolean value) {}
        default void D(int repeatMode) {}
        default void Q(d1 value) {}
        default void m(l0 value) {}
        /**
         * Empty in this stub, unlike the library, whose default hands the timeline on to the
         * three-argument form.
         */
        default void r(r1 timeline, int reason) {}
        default void N(t0 trackGroups, k_2 trackSelections) {}
        default void o(boolean isLoading) {}
        default void C(r1 timeline, Object manifest, int reason) {}
        default void a() {}
        default void E(u0 mediaItem, int reason) {}
        default void h(int reason) {}
    }
}
