// Stand-in for the ads library's ad request and its builder.
package a.o.b.d.a;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
