package b.a.c.k;

/**
 * The tests expect name/version entries joined by spaces, and an empty string when none is
 * registered.
 */
public interface h {
     /** The user agent. */
     String a();
}
