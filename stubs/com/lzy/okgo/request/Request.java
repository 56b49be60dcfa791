// Replacement for OkGo 3 (not served): base request builder; execute() runs the call on okhttp's threads.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder builder();

    public void execute(final Callback<T> callback) {
        // onStart runs on the caller's thread here, whereas OkGo posts onStart to the main thread.
        callback.onStart(this);
        okhttp3.Request.Builder b = builder().tag(tag);
        for (String key : headers.headersMap.keySet()) b.header(key, headers.headersMap.get(key));
        // The call is sent once: unlike OkGo, a timed-out call is not retried up to a retry count.
        OkGo.getInstance().getOkHttpClient().newCall(b.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, call, null, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // like OkGo, 404 and 5xx are network errors; everything else goes to the converter
                    if (raw.code() == 404 || raw.code() >= 500)
                        throw new IOException("网络异常，服务器响应码 " + raw.code());
                    deliver(callback, call, callback.convertResponse(raw), null);
                } catch (Throwable t) {
                    deliver(callback, call, null, t);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Call call, T body, Throwable error) {
        final Response<T> response = new Response<>();
        response.setBody(body);
        response.setException(error);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // a cancelled call only finishes (dismisses its loading state), it reports nothing
                if (!call.isCanceled()) {
                    if (response.getException() == null) callback.onSuccess(response);
                    else callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
