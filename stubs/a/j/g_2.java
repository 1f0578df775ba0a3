// Stand-in for the file downloader's progress: e bytes so far of f in all.
package a.j;

public class g_2 {
    public final long e;
    public final long f;

    public g_2(long e, long f) {
        this.e = e;
        this.f = f;
    }
}
