// Stand-in for the video player library's inner player: holds the listeners.
package a.o.b.b;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class m0 {
    public final List<g1.a_2> listeners = new CopyOnWriteArrayList<>();
    public boolean x;
    public final o0 g = new o0();

    public void x0(g1.a_2 listener) {
        listeners.remove(listener);
    }
}
