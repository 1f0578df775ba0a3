// Stand-in for the immutable list of stream keys a download request takes.
package a.o.c.b;

public class n_2 {
}
