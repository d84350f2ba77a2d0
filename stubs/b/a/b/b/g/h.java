// Stand-in for Play services' task (not served here): a task that is complete when it is made,
// successful when it has a result.
package b.a.b.b.g;

public class h<T> {
    private final T result;

    public h(T result) {
        this.result = result;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        // A null result counts as failure here, unlike in Play services.
        return result != null;
    }

    /** Calls the listener once the task is complete: at once, as it already is. */
    public h<T> a(c_2<T> listener) {
        listener.a(this);
        return this;
    }
}
