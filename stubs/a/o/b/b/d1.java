// Stand-in for the video player library's playback parameters: carries nothing.
package a.o.b.b;

public class d1 {
}
