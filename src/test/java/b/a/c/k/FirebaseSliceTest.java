/*
 * Exercises heartbeat codes, the user agent string, version equality, the data collection default
 * and the Kotlin version under Robolectric. Each check builds its own ComponentRuntime from
 * component definitions, so results come from what the runtime resolves. Heartbeat times live in
 * SharedPreferences and so persist between runtimes within a test.
 */
package b.a.c.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseSliceTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Defines a component that always yields the given name and version pair, for the user agent
     * to collect.
     */
    private static com.google.firebase.components.d_2<f> version(String name, String version) {
        return com.google.firebase.components.d_2.a(f.class).a(container -> f.a(name, version)).b();
    }

    private b.a.c.h.c_2 heartbeat() {
        return new ComponentRuntime(app, List.of(b.a.c.h.b_2.a())).a(b.a.c.h.c_2.class);
    }

    @Test
    public void heartbeatCodesFollowTheLastDayOfHeartbeats() {
        b.a.c.h.c_2 heartbeat = heartbeat();
        // At first neither the SDK key nor the global key has a time, so both are due and
        // recorded, giving COMBINED. The repeat finds both within a day, giving NONE. A new SDK
        // name is due while the global one is not, giving SDK.
        assertEquals(b.a.c.h.c_2.a_2.COMBINED, heartbeat.a("fire-iid"));
        assertEquals(b.a.c.h.c_2.a_2.NONE, heartbeat.a("fire-iid"));
        assertEquals(b.a.c.h.c_2.a_2.SDK, heartbeat.a("fire-fcm"));
        SharedPreferences beats = app.getSharedPreferences("FirebaseAppHeartBeat", 0);
        // Moving the global time a day and a second back makes it due again while fire-iid's stays
        // recent, so only GLOBAL is reported.
        beats.edit().putLong("fire-global", System.currentTimeMillis() - DAY - 1000).commit();
        assertEquals(b.a.c.h.c_2.a_2.GLOBAL, heartbeat.a("fire-iid"));
        // A time one minute short of a day ago is still within the day, and the global time was
        // just rewritten. So a new runtime, reading the persisted times, reports NONE.
        beats.edit().putLong("fire-iid", System.currentTimeMillis() - DAY + 60000).commit();
        assertEquals(b.a.c.h.c_2.a_2.NONE, heartbeat().a("fire-iid"));
    }

    @Test
    public void userAgentJoinsRegisteredLibraryVersions() {
        List<com.google.firebase.components.d_2<?>> components =
              List.of(c_2.b(), version("fire-core", "19.0.0"), version("fire-iid", "21.1.0"));
        // Versions are joined as name/version pairs separated by single spaces, in the order the
        // expected string shows.
        assertEquals("fire-core/19.0.0 fire-iid/21.1.0", new ComponentRuntime(app, components).a(h.class).a());
        assertEquals("", new ComponentRuntime(app, List.of(c_2.b())).a(h.class).a());
    }

    @Test
    public void libraryVersionEqualsAnyFWithSameNameAndVersionAndRefusesNulls() {
        f other = new f() {
            public String a() {
                return "fire-core";
            }

            public String b() {
                return "19.0.0";
            }
        };
        // Equality compares name and version only, so an anonymous f equals the factory's
        // instance, and equal pairs share a hash code.
        assertEquals(f.a("fire-core", "19.0.0"), other);
        assertNotEquals(f.a("fire-core", "20.0.0"), other);
        assertEquals(f.a("fire-core", "19.0.0").hashCode(), f.a("fire-core", "19.0.0").hashCode());
        assertThrows(NullPointerException.class, () -> f.a(null, "19.0.0"));
        assertThrows(NullPointerException.class, () -> f.a("fire-core", null));
    }

    @Test
    public void dataCollectionDefaultsToStoredPreferenceThenManifestThenTrue() {
        // With no stored value and no manifest entry the default is true. The manifest flag
        // overrides that, and a value stored in the per-name preferences file overrides the
        // manifest.
        assertTrue(new b.a.c.j.a_2(app, "test", null).a());
        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
              .applicationInfo.metaData = metaData;
        assertFalse(new b.a.c.j.a_2(app, "test", null).a());
        app.getSharedPreferences("com.google.firebase.common.prefs:test", 0).edit()
              .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new b.a.c.j.a_2(app, "test", null).a());
    }

    @Test
    public void kotlinVersionIsTheStandardLibrarys() {
        assertTrue(e.a().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
