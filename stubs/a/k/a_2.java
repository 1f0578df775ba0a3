// Stand-in for the Facebook SDK's access token.
package a.k;

public class a_2 {
    public final String token;

    public a_2(String token) {
        this.token = token;
    }
}
