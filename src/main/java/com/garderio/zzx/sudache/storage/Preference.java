/*
 * Static helpers that read and write strings and booleans in one private SharedPreferences file
 * named sudache. Reads return the given default when the key is absent.
 */
package com.garderio.zzx.sudache.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class Preference {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sudache", Context.MODE_PRIVATE);
    }

    public static void saveStringPreferences(Context context, String key, String value) {
        // apply writes to disk in the background, while the in-memory value is visible at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringPreferences(Context context, String key, String def) {
        return sp(context).getString(key, def);
    }

    public static void saveBoolPreferences(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolPreferences(Context context, String key, boolean def) {
        return sp(context).getBoolean(key, def);
    }
}
