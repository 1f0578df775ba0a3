// Stand-in for the video player library's download index: the downloads in memory, oldest first.
package a.o.b.b.d2;

import android.database.Cursor;
import android.database.MatrixCursor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class j_2 implements c0 {
    public final LinkedHashMap<String, l_2> downloads = new LinkedHashMap<>();

    /**
     * The states filter is ignored and every stored download is returned, whereas the library's
     * download index returns only downloads in the given states.
     */
    public n_2 h(int[] states) throws IOException {
        return new b(new ArrayList<>(downloads.values()));
    }

    public static class b implements n_2 {
        public final Cursor e;
        final List<l_2> list;

        b(List<l_2> list) {
            this.list = list;
            MatrixCursor cursor = new MatrixCursor(new String[]{"id"});
            for (l_2 d : list) cursor.addRow(new Object[]{d.a_5.e});
            e = cursor;
        }

        public boolean x0() {
            return e.moveToNext();
        }

        public l_2 a() {
            return list.get(e.getPosition());
        }
    }
}
