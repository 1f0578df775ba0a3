// Stand-in for the video player library's cache-backed data source: its factory keeps the cache and upstream it is given.
package a.o.b.b.j2.i0;

import java.io.File;

public class e_2 {
    public static class c_2 {
        public File a_5;
        public a.o.b.b.j2.v f;
        public Object c;
        public boolean e;
    }
}
