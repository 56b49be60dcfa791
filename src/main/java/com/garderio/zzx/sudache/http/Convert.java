/*
 * Wraps one shared Gson instance for converting between JSON text and objects, and reformats JSON
 * through Chuck's JsonConvertor. Every fromJson and toJson overload fetches that instance through
 * create and hands its arguments to it unchanged. The formatJson variants parse the JSON into a
 * tree and render that tree again through JsonConvertor.
 */
package com.garderio.zzx.sudache.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

public class Convert {

    // 创建对象的时候通过一个内部类来进行创建对象 能保证只创建一次（单例）
    private static class GsonHolder {
        /**
         * Built on the first create call, because the holder class is loaded only when it is first
         * touched.
         */
        private static Gson gson = new Gson();
    }

    private static Gson create() {
        return GsonHolder.gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return create().fromJson(json, typeOfT);
    }

    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return create().toJson(src);

    }

    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    public static String formatJson(String json) {
        try {
            // Fails on malformed text, which sends control to the catch below.
            JsonElement jsonElement = new JsonParser().parse(json);
            json = JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception e) {
            // Any parse or render failure returns the input unchanged, so invalid JSON passes
            // through as it came.
            return json;
        }
        return json;
    }

    /**
     * Serializes the object with the shared Gson first, then reformats that text the same way as
     * the String overload.
     */
    public static String formatJson(Object objcet) {
        try {
            JsonElement jsonElement = new JsonParser().parse(toJson(objcet));
            return JsonConvertor.getInstance().toJson(jsonElement);
        } catch (Exception e) {
            // Unlike the String overload, a failure here returns the exception's message rather
            // than the original JSON.
            return e.getMessage();
        }
    }
}
