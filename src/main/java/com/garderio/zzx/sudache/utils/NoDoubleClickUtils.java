/*
 * Shared throttle: returns true for any call within 3000 ms of the last accepted one.
 */
package com.garderio.zzx.sudache.utils;

/**
 * 防止3秒内重复点击
 */
public class NoDoubleClickUtils {
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 3000) return true;
        lastClickTime = now;
        return false;
    }
}
