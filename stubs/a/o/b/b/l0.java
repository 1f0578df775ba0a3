// Stand-in for the video player library's player error: carries nothing.
package a.o.b.b;

public class l0 {
}
