// Stand-in for the empty immutable list of stream keys.
package a.o.c.b;

public class w extends n_2 {
    public static final n_2 i = new w();
}
