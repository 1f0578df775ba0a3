// Stand-in for the Facebook SDK's login callback: a(result) success, b() cancelled, c(error) failed.
package a.k;

public interface h_2<T> {
    void a(T result);

    void b();

    void c(Exception error);
}
