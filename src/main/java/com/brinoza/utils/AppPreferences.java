/*
 * Wraps one private SharedPreferences file of the app and reads or writes int, string and boolean
 * values by key, returning the caller's default when a key is absent. Callers reach it only
 * through one shared instance, built on first request.
 */
package com.brinoza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, kept across launches; the update prompt reads newVersion, oldDate,
 * link and isUpdateRequired from them.
 */
public class AppPreferences {
    private static AppPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    /** The one instance of the context's app. */
    public static synchronized AppPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when a different application context arrives, so it always holds
        // preferences opened from the current app context. The method is synchronized so two
        // threads cannot each build one.
        if (instance == null || instance.context != app) {
            instance = new AppPreferences(app);
        }
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs.edit().putInt(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
