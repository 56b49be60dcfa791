// Replacement for OkGo 3 (not served): POST as a form, or multipart with text and file parts.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    public PostRequest<T> addFileWrapperParams(String key, List<HttpParams.FileWrapper> files) {
        params.putFileWrapperParams(key, files);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder builder() {
        RequestBody body;
        // a multipart body needs at least one part
        if (isMultipart && !params.urlParamsMap.isEmpty() || !params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.urlParamsMap.keySet())
                for (String value : params.urlParamsMap.get(key)) mb.addFormDataPart(key, value);
            for (String key : params.fileParamsMap.keySet())
                for (HttpParams.FileWrapper f : params.fileParamsMap.get(key))
                    mb.addFormDataPart(key, f.fileName, RequestBody.create(f.contentType, f.file));
            body = mb.build();
        } else {
            FormBody.Builder fb = new FormBody.Builder();
            for (String key : params.urlParamsMap.keySet())
                for (String value : params.urlParamsMap.get(key)) fb.add(key, value);
            body = fb.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
