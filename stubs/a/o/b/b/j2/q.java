// Stand-in for the video player library's buffer allocator: allocates nothing.
package a.o.b.b.j2;

public class q {
    public q(boolean trimOnReset, int individualAllocationSize) {}
}
