/*
 * Checks a server for a newer app version and, if one exists, offers it in a dialog. A caller
 * fills a Builder with a context, URL and app type, calls build(), then http(). http() sends a GET
 * whose callback parses the body into UploadAppInfo and compares its version with the installed
 * one. Only when the server's version is higher does showDialog run. Confirming the dialog opens
 * the download link; cancelling it ends the app's activities.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import self.androidbase.UploadAppInfo;
import self.androidbase.dialog.TipDialog;
import self.androidbase.json.FastJsonUtil;
import self.androidbase.utils.OnMyTClickListener;
import self.androidbase.utils.RegularCheckUtil;

/**
 * app更新
 */

public class UploadAppUtil {

    /**
     * Used to send the request, read the local version, build the dialog and start the download
     * activity, so it must stay usable until the callback fires.
     */
    private Context context;
    /**
     * Sent as the "type" query parameter; stays 0 unless the builder sets it.
     */
    private int appType = 0;
    private String url;
    private OnMyTClickListener onMyTClickListener;

    public UploadAppUtil(Builder builder){
        this.appType = builder.appType;
        this.context = builder.context;
        this.url = builder.url;
        this.onMyTClickListener = builder.onMyTClickListener;
    }

    /**
     * Returns right away, before any reply arrives; the dialog, if any, appears later from the
     * callback. It returns this so a call can follow build() in the same chain.
     */
    public UploadAppUtil http() {
        Map<String, Object> params = new ConcurrentHashMap<>();
        params.put("type", appType);
        HttpUtils.requestGet(context, url, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null && response.body() != null) {
                    // A null response, a null body or a body that FastJsonUtil cannot turn into a
                    // bean all end here silently, with no dialog and no error shown.
                    UploadAppInfo bean = FastJsonUtil.getObject(response.body(), UploadAppInfo.class);
                    if (bean != null) {
                        // Both versions are compared as numbers: with a local version of 3 and a
                        // server version of 4 the dialog opens; at 4 against 4, or 5 against 4,
                        // nothing happens.
                        if (RegularCheckUtil.getLocalVersion(context) < bean.getVersion()) { //有新版本需要更新
                            showDialog(bean);
                        }
                    }
                }
            }
        });
        return this;
    }

    private void showDialog(final UploadAppInfo bean) {
        TipDialog dialog = new TipDialog.Builder()
                .setContext(context)
                .setTitle("最新版本V" + bean.getVersion_no())
                .setContentStr(bean.getDescription())
                .setWindowWith(0.9)
                .setCancelVisible(true)
                .setCancelStr("取消")
                .setCancelColor(R.color.black_text)
                .setSureColor(R.color.colorRed)
                .setSureStr("立即更新")
                .setSureVisible(true)
                .setOnMyTClickListener(new OnMyTClickListener<Object>() {
                    @Override
                    public void onClick(int postion, Object object) {
                        Intent intent = new Intent();
                        // Opens whatever app handles the server-supplied file path as a URI,
                        // usually a browser, rather than downloading inside the app.
                        intent.setData(Uri.parse(bean.getFile_path()));
                        intent.setAction(Intent.ACTION_VIEW);
                        context.startActivity(intent);
                    }
                })
                .setOnCancelTClickListener(new OnMyTClickListener<Object>() { // 取消
                    @Override
                    public void onClick(int postion, Object object) {
                        // Declining the update does more than close the dialog: every activity
                        // tracked by the shared ActivityStackManager is killed.
                        ActivityStackManager.getInstance().killAllActivity();
                    }
                })
                .build();
        dialog.show();
    }


    public static class Builder{
        private int appType = 0;
        private Context context;
        private String url;
        private OnMyTClickListener onMyTClickListener;

        public Builder setOnMyTClickListener(OnMyTClickListener onMyTClickListener) {
            this.onMyTClickListener = onMyTClickListener;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAppType(int appType) {
            this.appType = appType;
            return this;
        }

        /**
         * No field is checked here; a missing context or URL only shows up when http() or the
         * dialog runs.
         */
        public UploadAppUtil build(){
            return new UploadAppUtil(this);
        }
    }
}
