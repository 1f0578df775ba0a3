// Stand-in for the video player library's download manager: keeps the requests in its index, downloads nothing.
package a.o.b.b.d2;

public class q {
    public final j_2 b_3 = new j_2();

    public void a(t request) {
        b_3.downloads.put(request.e, new l_2(request));
    }

    /**
     * Removes at once; the library's download manager first marks the download as removing and
     * deletes its data before dropping it.
     */
    public void d(String id) {
        b_3.downloads.remove(id);
    }
}
