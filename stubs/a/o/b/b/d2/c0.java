// Stand-in for the video player library's download index.
package a.o.b.b.d2;

public interface c0 {
}
