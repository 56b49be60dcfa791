// Replacement for grantor 2.x (not served): real runtime-permission checks; requests go through PermissionActivity.
package com.github.dfqin.grantor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public class PermissionsUtil {
    static final HashMap<String, PermissionListener> LISTENERS = new HashMap<>();

    public static boolean hasPermission(Context context, String... permissions) {
        for (String p : permissions) {
            if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static void requestPermission(Context context, PermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            listener.permissionGranted(permissions);
            return;
        }
        String key = String.valueOf(System.nanoTime());
        LISTENERS.put(key, listener);
        Intent intent = new Intent(context, PermissionActivity.class)
                .putExtra(PermissionActivity.KEY, key).putExtra(PermissionActivity.PERMISSIONS, permissions);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
