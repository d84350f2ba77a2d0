/*
 * Holds a data-collection enabled flag that is fixed at construction. A value stored under the
 * default-enabled key in a per-name preferences file wins; otherwise the same key in the app's
 * manifest meta-data is used; otherwise the flag is true. The flag sits in an AtomicBoolean that
 * a() reads, and nothing in this class changes it after the constructor.
 */
package b.a.c.j;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import b.a.c.g.c_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class a_2 {
    private static final String DATA_COLLECTION_ENABLED_STATE_RECORD_FILE_NAME = "com.google.firebase.common.prefs:";
    private static final String DATA_COLLECTION_DEFAULT_ENABLED_PREFERENCE_KEY = "firebase_data_collection_default_enabled";

    private final Context appContext;
    private final SharedPreferences prefs;
    private final AtomicBoolean enabled;


    public a_2(Context applicationContext, String persistedFileName, c_2 options) {
        // appContext and prefs must both be assigned before the last constructor line, because
        // readDefaultEnabled reads each of them.
        this.appContext = getDirectBootContext(applicationContext);
        // One preferences file per persistedFileName, prefixed with the common name.
        this.prefs = applicationContext.getSharedPreferences(DATA_COLLECTION_ENABLED_STATE_RECORD_FILE_NAME + persistedFileName, Context.MODE_PRIVATE);
        this.enabled = new AtomicBoolean(this.readDefaultEnabled());
    }

    private static Context getDirectBootContext(Context context) {
        // On API level N and up, when a.f.e.a_2.c returns false for the context, the context from
        // a.f.e.a_2.a replaces it; on older levels the input comes back unchanged.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !a.f.e.a_2.c(context) ? a.f.e.a_2.a(context) : context;
    }

    private boolean readDefaultEnabled() {
        if (this.prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED_PREFERENCE_KEY)) {
            // The fallback value true is never used here, since contains was checked first.
            return this.prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED_PREFERENCE_KEY, true);
        } else {
            try {
                PackageManager manager = this.appContext.getPackageManager();
                if (manager != null) {
                    // Without GET_META_DATA, metaData comes back null.
                    ApplicationInfo appInfo = manager.getApplicationInfo(this.appContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (null != appInfo && null != appInfo.metaData && appInfo.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED_PREFERENCE_KEY)) {
                        return appInfo.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED_PREFERENCE_KEY);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // Reached when the package manager is null, when the package is not found, or when the
            // key is absent from the meta-data.
            return true;
        }
    }

    public boolean a() {
        return this.enabled.get();
    }
}
