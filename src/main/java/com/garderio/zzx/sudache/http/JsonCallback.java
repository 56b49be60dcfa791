/*
 * Base callback for OkGo requests. It shows an optional progress dialog while a request runs,
 * turns the response body into the subclass's type argument through JsonConvert, and toasts the
 * error message on failure.
 */
package com.garderio.zzx.sudache.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import java.lang.reflect.ParameterizedType;

/**
 * 网络回调：按泛型参数解析数据，可显示加载框
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Context context;
    private String loadingMsg;
    private ProgressDialog dialog;

    public JsonCallback() {
    }

    public JsonCallback(Context context, String loadingMsg) {
        this.context = context;
        this.loadingMsg = loadingMsg;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // The dialog appears only when both a context and a non-empty message are given, so the
        // no-argument constructor never shows one.
        if (context != null && !TextUtils.isEmpty(loadingMsg)) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(loadingMsg);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // The type comes from the concrete class's generic superclass, so the subclass must extend
        // JsonCallback directly with a real type, e.g. new JsonCallback<Foo>() {}. For a subclass
        // of a subclass this cast throws.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        return new JsonConvert<T>(type.getActualTypeArguments()[0]).convertResponse(response);
    }

    @Override
    public void onError(Response<T> response) {
        // Falls back to the application context when none was given.
        ToastUtils.showTextToast(context != null ? context : AppContext.getInstance(), response.getException().getMessage());
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
