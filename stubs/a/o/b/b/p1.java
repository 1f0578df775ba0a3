// Stand-in for the video player library's player: keeps the media item, play-when-ready and state, and tells its listeners; no decoding.
package a.o.b.b;

import android.content.Context;

public class p1 {
    public u0 mediaItem;
    public boolean playWhenReady;
    public int state = 1;
    public boolean I, F;
    public final W m = new W();
    public final m0 c = new m0();

    public p1(b builder) {}

    public void p(u0 item) {
        mediaItem = item;
    }

    public void e() {
        setState(3);
    }

    public void m() {
        setState(1);
    }

    private void setState(int newState) {
        state = newState;
        for (g1.a_2 l : c.listeners) {
            l.A(playWhenReady, state);
            l.u(state);
        }
    }

    public void A0(boolean value) {
        playWhenReady = value;
        for (g1.a_2 l : c.listeners) l.A(playWhenReady, state);
    }

    public void v0(g1.a_2 listener) {
        c.listeners.add(listener);
    }

    public void b(g1.a_2 listener) {
        c.listeners.add(listener);
    }

    public int n0() {
        return state;
    }

    public boolean r0() {
        return playWhenReady;
    }

    public void F0(int repeatMode) {}

    /**
     * This and getCurrentPosition always give 0 in this stub; the real player reports the media's
     * duration and the playback position.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }

    public long i() {
        return 0;
    }

    public void w() {}

    public static class W {
        public void a(boolean value) {}
    }

    public static class b {
        public boolean o;
        public a.o.b.b.f2.s e;
        public a.o.b.b.h2.f_2 d;
        public i0 f;

        public b(Context context, k0 renderersFactory, a.o.b.b.a2.f_2 extractorsFactory) {}
    }
}
