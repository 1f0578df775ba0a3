// Stand-in for the video player library's timeline: carries nothing.
package a.o.b.b;

public class r1 {
}
