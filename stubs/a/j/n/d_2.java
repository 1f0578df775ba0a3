// Stand-in for the file downloader's request builder: what to fetch and where to put it.
package a.j.n;

public class d_2 {
    public final String url;
    public final String dirPath;
    public final String fileName;

    public d_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
