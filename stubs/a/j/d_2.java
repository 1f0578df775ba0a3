// Stand-in for the file downloader's progress listener.
package a.j;

public interface d_2 {
    void a(g_2 progress);
}
