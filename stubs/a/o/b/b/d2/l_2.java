// Stand-in for the video player library's download: its request.
package a.o.b.b.d2;

public class l_2 {
    public final t a_5;

    public l_2(t a_5) {
        this.a_5 = a_5;
    }
}
