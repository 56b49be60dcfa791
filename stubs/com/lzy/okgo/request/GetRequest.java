// Replacement for OkGo 3 (not served): GET with the params in the query string.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder builder() {
        HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
        for (String key : params.urlParamsMap.keySet())
            for (String value : params.urlParamsMap.get(key)) u.addQueryParameter(key, value);
        return new okhttp3.Request.Builder().url(u.build()).get();
    }
}
