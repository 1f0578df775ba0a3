// Stand-in for the Firebase task's completion listener.
package a.o.b.d.k;

public interface e_2<T> {
    void a(j_2<T> task);
}
