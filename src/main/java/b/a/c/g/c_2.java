package b.a.c.g;

/**
 * The options handed to b.a.c.j.a_2; nothing reads a member of it.
 */
public interface c_2 {
}
