// Stand-in for Play services' task completion listener (not served here).
package b.a.b.b.g;

public interface c_2<T> {
    void a(h<T> task);
}
