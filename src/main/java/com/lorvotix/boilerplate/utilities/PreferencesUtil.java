/*
 * Reads and writes key-value settings in the app's default SharedPreferences through one shared
 * instance. Every call looks the preferences up again from the kept context. Each write is its own
 * edit, saved with apply: readers see the change at once, while the disk write runs in the
 * background.
 */
package com.lorvotix.boilerplate.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Singleton over the app's default SharedPreferences. The first caller's application context is
 * kept; later calls do not touch the context they pass.
 */
public class PreferencesUtil {
    private static PreferencesUtil instance;

    private final Context context;

    public static PreferencesUtil getInstance(Context context) {
        // Keeping the application context, not the caller's, means the static field holds no
        // activity.
        if (instance == null) instance = new PreferencesUtil(context.getApplicationContext());

        return instance;
    }

    private PreferencesUtil(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // This removes every key in the default preferences, including keys not written through
        // this class.
        preferences().edit().clear().apply();
    }
}
