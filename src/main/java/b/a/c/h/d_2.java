package b.a.c.h;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Heartbeat storage: the time of the last heartbeat of each SDK and of the global one, kept in
 * SharedPreferences so that it lasts across launches.
 */
class d_2 {
    private static final String PREFERENCES_NAME = "FirebaseAppHeartBeat";
    private static final String GLOBAL = "fire-global";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static d_2 instance;

    private final Context context;
    private final SharedPreferences prefs;

    private d_2(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** The one storage of the context's app. */
    static synchronized d_2 a(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the cached storage, so each app's storage is
        // built from its own application context.
        if (instance == null || instance.context != app) {
            instance = new d_2(app);
        }
        return instance;
    }

    /** Whether a heartbeat of the SDK is due at now; when it is, now is recorded. */
    synchronized boolean a(String origin, long now) {
        return due(origin, now);
    }

    /** Whether the global heartbeat is due at now; when it is, now is recorded. */
    synchronized boolean a(long now) {
        return due(GLOBAL, now);
    }

    private boolean due(String key, long now) {
        // A missing key is always due. Otherwise it is due from a full day (86,400,000 ms) on: a
        // last beat at 0 gives false at 86,399,999 and true at 86,400,000.
        if (prefs.contains(key) && now - prefs.getLong(key, 0) < DAY_MILLIS) {
            return false;
        }
        prefs.edit().putLong(key, now).apply();
        return true;
    }
}
