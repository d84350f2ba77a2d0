/*
 * Maps a string to one of four levels; f() returns each level's int code, from NONE 0 to COMBINED
 * 3.
 */
package b.a.c.h;

public interface c_2 {
    enum a_2 {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        private final int value;

        a_2(int value) {
            this.value = value;
        }

        public int f() {
            return value;
        }
    }

    a_2 a(String sdk);
}
