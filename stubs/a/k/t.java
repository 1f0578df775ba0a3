// Stand-in for the Facebook SDK's Graph response: b the answer, c the error (null on success).
package a.k;

import org.json.JSONObject;

public class t {
    public final JSONObject b;
    public final Exception c;

    public t(JSONObject b, Exception c) {
        this.b = b;
        this.c = c;
    }
}
