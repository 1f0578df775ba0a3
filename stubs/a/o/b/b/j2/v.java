// Stand-in for the video player library's HTTP data source factory: keeps the user agent, fetches nothing.
package a.o.b.b.j2;

public class v {
    public final String userAgent;

    public v(String userAgent) {
        this.userAgent = userAgent;
    }
}
