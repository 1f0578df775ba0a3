// Stand-in for the video player library's track selection array: carries nothing.
package a.o.b.b.h2;

public class k_2 {
}
