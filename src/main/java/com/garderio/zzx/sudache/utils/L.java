/*
 * Debug logging helpers: one uses the fixed tag sudache, the other takes a tag from the caller.
 */
package com.garderio.zzx.sudache.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "sudache";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
