// Stand-in for AndroidX Core's context helpers (not served here): the framework's
// device-protected storage calls.
package a.f.e;

import android.content.Context;

public class a_2 {

    /** Whether the context is device-protected storage. */
    public static boolean c(Context context) {
        return context.isDeviceProtectedStorage();
    }

    /** The device-protected storage context. */
    public static Context a(Context context) {
        // Below API 24 the library returns null; this stub has no such check.
        return context.createDeviceProtectedStorageContext();
    }
}
