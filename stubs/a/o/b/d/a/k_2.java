// Stand-in for the ads library's app-open ad load callback.
package a.o.b.d.a;

public abstract class k_2 {
}
