/*
 * Maps two checks on d_2 storage, one for a given origin and one without it, to one of the four
 * c_2.a_2 values. The static a() builds a components.d_2 for c_2 from a Context dependency via n.b
 * and the a_2 singleton.
 */
package b.a.c.h;

import android.content.Context;

import com.google.firebase.components.n;

public class b_2 implements c_2 {

    private d_2 storage;

    b_2(Context context) {
        storage = d_2.a(context);
    }

    public static com.google.firebase.components.d_2<c_2> a() {
        com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(c_2.class);
        builder.a(n.b(Context.class));
        // qualified because the nested enum c_2.a_2 hides the factory class here
        builder.a(b.a.c.h.a_2.a());
        return builder.b();
    }

    @Override
    public c_2.a_2 a(String origin) {
        // Both storage queries receive this one timestamp.
        long now = System.currentTimeMillis();
        boolean sdk = storage.a(origin, now);
        boolean global = storage.a(now);

        // For example, both true gives COMBINED, and only the origin-specific check true gives
        // SDK.
        if (sdk && global) {
            return c_2.a_2.COMBINED;
        } else if (global) {
            return c_2.a_2.GLOBAL;
        } else if (sdk) {
            return c_2.a_2.SDK;
        } else {
            return c_2.a_2.NONE;
        }
    }
}
