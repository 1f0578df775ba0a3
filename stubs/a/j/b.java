// Stand-in for the file downloader's listener: a() finished, b(error) failed.
package a.j;

public interface b {
    void a();

    void b(a_2 error);
}
