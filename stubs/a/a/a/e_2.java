// Stand-in for the client library TicTic keeps: a client built from its (optional) config.
package a.a.a;

public class e_2 {
    public static class a_5 {
        public static e_2 a(a_5 config) {
            return new e_2();
        }
    }
}
