// Stand-in for the Facebook SDK's profile manager: c is the signed-in profile, its id in e.
package a.k;

public class b0 {
    private static final b0 INSTANCE = new b0();

    public Profile c;

    public static b0 a() {
        return INSTANCE;
    }

    public static class Profile {
        public final String e;

        public Profile(String id) {
            this.e = id;
        }
    }
}
