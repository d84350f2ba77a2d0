/*
 * Singleton implementation of g: its a(e) passes the Context that the container's a returns into a
 * new b_2, and b_2.a() hands this instance to its builder.
 */
package b.a.c.h;

import android.content.Context;

import com.google.firebase.components.e;
import com.google.firebase.components.g;

final class a_2 implements g {
    private static final a_2 instance = new a_2();

    public static g a() {
        return instance;
    }

    private a_2() {
    }

    @Override
    public Object a(e container) {
        return new b_2(container.a(Context.class));
    }
}
