// Replacement for OkGo 3 (not served): text and file parameters of a request.
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

public class HttpParams {
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    /** isReplace (default true) replaces earlier values of the key, false appends. */
    public void put(String key, String value, boolean... isReplace) {
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) urlParamsMap.put(key, values = new ArrayList<>());
        values.add(value);
    }

    public void putFileWrapperParams(String key, List<FileWrapper> files) {
        List<FileWrapper> list = fileParamsMap.get(key);
        if (list == null) fileParamsMap.put(key, list = new ArrayList<>());
        list.addAll(files);
    }

    /**
     * Appends the other object's values to any existing list under the same key; OkGo's version
     * puts the other object's lists in place of the existing ones.
     */
    public void put(HttpParams params) {
        for (String key : params.urlParamsMap.keySet()) {
            List<String> values = urlParamsMap.get(key);
            if (values == null) urlParamsMap.put(key, values = new ArrayList<>());
            values.addAll(params.urlParamsMap.get(key));
        }
        for (String key : params.fileParamsMap.keySet()) putFileWrapperParams(key, params.fileParamsMap.get(key));
    }

    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
