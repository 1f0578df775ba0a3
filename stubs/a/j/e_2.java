// Stand-in for the file downloader's start listener.
package a.j;

public interface e_2 {
    void a();
}
