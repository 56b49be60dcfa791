/*
 * Sends the app's HTTP requests through OkGo and reports local failures through the caller's
 * callback instead of sending. The GET and the first POST check connectivity first, and each
 * method flattens the parameter map into string form parameters, with null values becoming empty
 * strings. The GET and the file POST send device and login headers only when READ_PHONE_STATE is
 * granted; otherwise they report an error and show a settings dialog. The static isShow flag,
 * shared by all calls, keeps that dialog from being shown again while one is open.
 */
package com.garderio.zzx.sudache.http;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.utils.L;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpUtils {
    /**
     * True from the moment the permission dialog is shown until one of its buttons is clicked.
     */
    private static boolean isShow = false;

    public static <T> void requestPosts(Context context, String url, Map<String, Object> map, com.lzy.okgo.callback.Callback<T> callback) {
        // When offline, the callback's onError gets a Response carrying only the network message,
        // and nothing is sent.
        if (!AppContext.getInstance().isNetworkConnected()) {
            Response<T> mResponse = new Response<>();
            mResponse.setException(new Throwable("网络连接异常,请检查您的网络设置"));
            callback.onError(mResponse);
        } else {
            HttpParams params = new HttpParams();
            if (map != null) {
                L.d("TAG", "上传的参数:" + map.toString() + "请求地址:" + url);
                for (String str : map.keySet()) {
                    params.put(str, map.get(str) == null ? "" : map.get(str).toString());
                }
            }
            // Sent as multipart, tagged with the context, with no headers.
            OkGo.<T>post(url).isMultipart(true).tag(context).params(params).execute(callback);
        }
    }

    /**
     * 图片上传
     */
    public static <T> void requestPosts(Context context, String url, Map<String, Object> map, String fileKey, com.lzy.okgo.callback.Callback<T> callback) {
        HttpParams params = new HttpParams();
        List<HttpParams.FileWrapper> fileWrappers = new ArrayList<>();
        // Each File value becomes a wrapper under fileKey, and every entry, files included, is
        // also added as a string parameter; the map must be non-null, and no connectivity check is
        // made.
        for (String key : map.keySet()) {
            if (map.get(key) instanceof File) {
                fileWrappers.add(new HttpParams.FileWrapper(((File) map.get(key)), ((File) map.get(key)).getName(), HttpParams.MEDIA_TYPE_PLAIN));
            }
            params.put(key, map.get(key) == null ? "" : map.get(key).toString());
        }
        HttpHeaders headers = new HttpHeaders();
        // The permission result gates the whole request, not just the device header.
        int per = context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
        if (per == PackageManager.PERMISSION_GRANTED) {
            headers.put("deviceno",
                    ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
            headers.put("appType", "2");
            headers.put("deviceType", "1");
            // secret and token come from the stored login callback and are added only when
            // checkCallBackUser returns true.
            if (AppContext.getInstance().checkCallBackUser()) {
                headers.put("secret", AppContext.getInstance().getLoginCallback().getSecret());
                headers.put("token", AppContext.getInstance().getLoginCallback().getToken());
            }
            OkGo.<T>post(url).isMultipart(true)
                    .addFileWrapperParams(fileKey, fileWrappers)
                    .tag(context).params(params).headers(headers).execute(callback);
        } else {
            Response<T> mResponse = new Response<>();
            mResponse.setException(new Throwable("当前应用缺少必要权限。"));
            callback.onError(mResponse);
            // The error is reported on every call, but the dialog is skipped while one is already
            // open.
            if (isShow) return;
            showMissingPermissionDialog(context);
        }
    }

    /**
     * 判断缺少权限
     */
    public static <T> void requestGet(Context context, String url, Map<String, Object> map, com.lzy.okgo.callback.Callback<T> callback) {
        // Same offline handling as requestPosts: the request is dropped rather than queued.
        if (!AppContext.getInstance().isNetworkConnected()) {
            Response<T> mResponse = new Response<>();
            mResponse.setException(new Throwable("网络连接异常,请检查您的网络设置"));
            callback.onError(mResponse);
        } else {
            HttpParams params = new HttpParams();
            if (map != null) {
                L.d("TAG", "上传的参数:" + map.toString() + "请求地址:" + url);
                for (String str : map.keySet()) {
                    params.put(str, map.get(str) == null ? "" : map.get(str).toString());
                }
            }
            HttpHeaders headers = new HttpHeaders();
            int per = context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, context.getPackageName());
            if (per == PackageManager.PERMISSION_GRANTED) {
                headers.put("deviceno",
                        ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
                headers.put("appType", "2");
                headers.put("deviceType", "1");
                if (AppContext.getInstance().checkCallBackUser()) {
                    headers.put("secret", AppContext.getInstance().getLoginCallback().getSecret());
                    headers.put("token", AppContext.getInstance().getLoginCallback().getToken());
                }
                // Tagged with the context, so requests can be looked up or cancelled by that tag.
                OkGo.<T>get(url).tag(context).params(params).headers(headers).execute(callback);

            } else {
                Response<T> mResponse = new Response<>();
                mResponse.setException(new Throwable("当前应用缺少必要权限。"));
                callback.onError(mResponse);
                if (isShow) return;
                showMissingPermissionDialog(context);
            }
        }
    }

    /**
     * 显示提示信息
     */
    private static void showMissingPermissionDialog(final Context mContext) {
        // The dialog is not cancelable, so the user must pick a button, and each button resets
        // isShow.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("当前应用缺少必要权限。\n请点击\"设置\"---\"权限\"-打开所需权限。");

        // 取消
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    // Closes the calling screen; this cast requires the context passed in to be an
                    // Activity.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) mContext).finish();
                        isShow = false;
                    }
                });

        builder.setPositiveButton("设置",
                new DialogInterface.OnClickListener() {

                    // Opens this app's system details page, where permissions can be granted.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings(mContext);
                        isShow = false;
                    }
                });

        builder.setCancelable(false);

        builder.show();
        // Set only after show returns, marking the dialog as open for later calls.
        isShow = true;

    }

    /**
     * 启动应用的设置界面
     */
    private static void startAppSettings(Context context) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI selects this app's own details page.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

}
