// Stand-in for the video player library's extractors factory: extracts nothing.
package a.o.b.b.a2;

public class f_2 {
}
