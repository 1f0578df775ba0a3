// Stand-in for the video player library's media source factory: keeps its data source factory.
package a.o.b.b.f2;

import a.o.b.b.j2.i0.e_2;

public class s {
    public final e_2.c_2 dataSourceFactory;

    public s(e_2.c_2 dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
