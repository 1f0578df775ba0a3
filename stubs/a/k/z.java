// Stand-in for the Facebook SDK's version constant.
package a.k;

public class z {
    public static String k = "stand-in";
}
