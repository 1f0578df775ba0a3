// Stand-in for the video player library's track group array: carries nothing.
package a.o.b.b.f2;

public class t0 {
}
