/*
 * Runtime-permission helper that keeps one pending request in static fields. requestPermissions
 * asks only for the permissions still missing. The activity must forward its result to
 * onRequestPermissionsResult, which calls the stored listener once.
 */
package com.garderio.zzx.sudache.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class PermissionUtils {
    /**
     * Only one request can be pending; a new request replaces the stored code and listener.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions)
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) denied.add(permission);
        if (denied.isEmpty()) {
            // With nothing missing, the listener runs at once, before requestPermissions returns.
            listener.onPermissionGranted();
        } else {
            // Reaching this branch requires context to be an Activity.
            mRequestCode = requestCode;
            mListener = listener;
            ((Activity) context).requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or with no pending listener, are ignored.
        if (requestCode != mRequestCode || mListener == null) return;
        // An empty result, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        OnPermissionListener listener = mListener;
        // Cleared before the callback, so a repeated result cannot fire it twice.
        mListener = null;
        if (granted) listener.onPermissionGranted();
        else listener.onPermissionDenied();
    }

    /**
     * 权限被拒绝后提示去设置中打开
     */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.openPermissionSetting(context);
                    }
                }).show();
    }
}
