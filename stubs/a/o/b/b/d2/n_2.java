// Stand-in for the video player library's download cursor.
package a.o.b.b.d2;

public interface n_2 {
    boolean x0();
}
