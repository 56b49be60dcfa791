/*
 * Helpers for notification permission: check whether notifications are enabled, and open this
 * app's system settings page.
 */
package com.garderio.zzx.sudache.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class Utils {
    /**
     * 通知权限是否打开
     */
    public static boolean isPermissionOpen(Context context) {
        return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /**
     * 打开应用详情设置页
     */
    public static void openPermissionSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        // Contexts that are not activities can start an activity only with this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
