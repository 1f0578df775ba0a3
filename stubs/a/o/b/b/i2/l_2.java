// Stand-in for the video player library's assertions.
package a.o.b.b.i2;

public class l_2 {
    public static void g(boolean state) {
        if (!state) throw new IllegalStateException();
    }
}
