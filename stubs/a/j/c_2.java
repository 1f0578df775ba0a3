// Stand-in for the file downloader's pause listener.
package a.j;

public interface c_2 {
    void onPause();
}
