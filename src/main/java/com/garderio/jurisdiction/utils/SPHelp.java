/*
 * Static shortcuts over SPUtils.getInstance(context) that give each lookup a fixed default of
 * empty string, 0, 0L or false, unless the caller supplies one. Floats are not stored natively:
 * putFloat and getFloat convert through strings, so a key must be written and read with that same
 * pair.
 */
package com.garderio.jurisdiction.utils;

import android.content.Context;

public class SPHelp {

    //String类型
    public static String getString(String key, Context context) {
        return SPUtils.getInstance(context).getString(key, "");
    }

    public static int getInt(String key, Context context) {
        return SPUtils.getInstance(context).getInt(key, 0);
    }

    public static boolean getBoolean(String key, Context context) {
        return SPUtils.getInstance(context).getBoolean(key, false);
    }

    /**
     * Uses a default for a missing key chosen by the caller, unlike the two-argument overload's
     * false.
     */
    public static boolean getBoolean(String key, Context context, Boolean defValue) {
        return SPUtils.getInstance(context).getBoolean(key, defValue);
    }

    public static Long getLong(String key, Context context) {
        return SPUtils.getInstance(context).getLong(key, 0L);
    }

    public static void putString(String key, Context context, String value) {
        SPUtils.getInstance(context).putString(key, value);
    }

    public static void putInt(String key, Context context, int value) {
        SPUtils.getInstance(context).putInt(key, value);
    }

    public static void putBoolean(String key, Context context, boolean value) {
        SPUtils.getInstance(context).putBoolean(key, value);
    }

    public static void putLong(String key, Context context, Long value) {
        SPUtils.getInstance(context).putLong(key, value);
    }

    public static void putFloat(String key, Context context, float value) {
        // Stores the float's string form; for example, 1.5f becomes "1.5".
        SPUtils.getInstance(context).putString(key, value + "");
    }

    public static float getFloat(String key, Context context) {
        // A missing key reads as "0" and parses to 0.0. A stored string that is not a number makes
        // parseFloat throw NumberFormatException.
        return Float.parseFloat(SPUtils.getInstance(context).getString(key, "0"));
    }

    public static void remove(Context context, String key) {
        SPUtils.getInstance(context).remove(key);
    }
}
