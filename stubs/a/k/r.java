// Stand-in for the Facebook SDK's wrapper that hands a Graph response's JSON object to its callback.
package a.k;

public class r implements s.b {
    public final s.d_2 callback;

    public r(s.d_2 callback) {
        this.callback = callback;
    }

    @Override
    public void a(t response) {
        callback.a(response.b, response);
    }
}
