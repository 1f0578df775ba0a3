// Stand-in for the video player library's load control: checks the buffer sizes, loads nothing.
package a.o.b.b;

import a.o.b.b.j2.q;

public class i0 {
    /**
     * Checks and keeps nothing; the library's load control checks these buffer sizes when built.
     */
    public i0(q allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTime, int backBufferMs, boolean retainBackBuffer) {}

    public static void a(int value1, int value2, String name1, String name2) {
        if (value1 < value2) throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
    }
}
