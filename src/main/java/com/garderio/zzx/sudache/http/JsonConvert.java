/*
 * Turns an OkHttp response into the caller's type T for OkGo, choosing a parse path from the
 * target type: an explicit Type, an explicit Class, or the type argument of an anonymous subclass.
 * Most paths expect a server envelope (ServerData) carrying a status, a message and a data
 * payload. A status of "OK" returns the payload or the envelope. "NOAUTH" posts an "otherLogin"
 * CommonEnity on EventBus and then throws with the server message. Any other status also throws
 * with that message. The resolved type is stored in a field, so reflection runs only on the first
 * call.
 */
package com.garderio.zzx.sudache.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.stream.JsonReader;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.utils.L;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * JSON公共转换，
 */
public class JsonConvert<T> implements Converter<T> {
    /**
     * Set by the constructor or lazily by convertResponse; once non-null, later calls skip the
     * generic-superclass lookup.
     */
    private Type type;
    /**
     * Consulted only while type is null; an explicit Class goes straight to parseClass.
     */
    private Class<T> clazz;

    /**
     * With this constructor the instance must be an anonymous subclass such as new
     * JsonConvert<ServerData<User>>(){}, because convertResponse casts the generic superclass to
     * ParameterizedType.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Example: new JsonConvert<ServerData<List<Item>>>(){} resolves type to
     * ServerData<List<Item>>, a ParameterizedType, so parseParameterizedType handles it.
     */
    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // For a plain JsonConvert the generic superclass is Object, which is not a
                // ParameterizedType, so the cast below throws ClassCastException.
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                return parseClass(response, clazz);
            }
        }

        // A bare Class resolved from the type argument still goes through parseClass; any other
        // Type, such as a wildcard or array type, goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }

    /**
     * 根据Class解析json,无添加头
     */
    private T parseClass(Response response, Class<?> rawType) throws Exception {
        // Both null checks return null instead of throwing, so a missing body yields a null
        // result.
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        // The body can be read only once, so it is kept as a string and used for both logging and
        // parsing.
        String json=body.string();
        L.d("返回的数据:"+json);
        // For String the envelope's data is returned as its raw text without further parsing.
        if (rawType == String.class) {
            ServerData dateResponse = JSONObject.parseObject(json, ServerData.class);
            if(dateResponse==null){
                throw new IllegalStateException("请求失败，返回数据为空！");
            }
            if(dateResponse.getStatus().equals("OK"))
            return (T) dateResponse.getData();
            else if(dateResponse.getStatus().equals("NOAUTH")){
                // The event is posted from the main thread through its Looper; the exception is
                // thrown at once on the current thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new CommonEnity<>("otherLogin"));
                    }
                });
                throw new IllegalStateException(dateResponse.getMsg());
            }else {
                throw new IllegalStateException(dateResponse.getMsg());
            }
        } else if (rawType == org.json.JSONObject.class) {
            return (T) new org.json.JSONObject(json);
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(json);
        }

        // Any other class is unwrapped in two steps: fastjson reads the envelope, then parses its
        // data text into rawType.
        ServerData serverData = JSONObject.parseObject(json, ServerData.class);

        if(serverData==null){

            throw new IllegalStateException("请求失败，返回数据为空！");
        }
        if(serverData.getStatus().equals("OK"))
        return (T) JSONObject.parseObject(serverData.getData(), rawType);
        else if(serverData.getStatus().equals("NOAUTH")){
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CommonEnity<>("otherLogin"));
                }
            });
            throw new IllegalStateException(serverData.getMsg());
        }else {
            throw new IllegalStateException(serverData.getMsg());
        }
    }

    /**
     * 解析json为对象
     */
    private T parseType(Response response, Type type) throws Exception {
        // Streams the body through Convert.fromJson with no envelope or status handling; the
        // finally block closes the response even when parsing throws.
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            return Convert.fromJson(jsonReader, type);
        } finally {
            response.close();
        }
    }

    /**
     * 解析成集合对象
     */
    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = type.getRawType();                     // 泛型的实际类型
        Type typeArgument = type.getActualTypeArguments()[0]; // 泛型的参数
        // When the raw type is not the envelope, for example List<Item>, the body is still read as
        // a ServerData and its data is converted to the full parameterized type.
        if (rawType != ServerData.class) {


            ServerData serverData = JSONObject.parseObject(body.string(), ServerData.class);

            // The data is converted before the status is checked, so a payload that fails
            // conversion throws even when the status is not "OK".
            Object o = Convert.fromJson(serverData.getData(), type);
            response.close();
            String status=serverData.getStatus();
            if(status.equals("OK"))
            return (T) o;
            else if(status.equals("NOAUTH")){
                EventBus.getDefault().post(new CommonEnity<>("otherLogin"));
                throw new IllegalStateException(serverData.getMsg());
            }
            else {
                throw new IllegalStateException(serverData.getMsg());
            }
        } else {
            // ServerData<Void> is read as a SimpleResponse and converted with toLzyResponse; this
            // path does not check the status.
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toLzyResponse();
            } else {
                // The whole body is read as the envelope type, so on "OK" the caller receives the
                // envelope itself rather than only its data.
                ServerData lzyResponse = Convert.fromJson(jsonReader, type);
                response.close();
                String status=lzyResponse.getStatus();
                if(status.equals("OK"))
                return (T) lzyResponse;
                else if(status.equals("NOAUTH")){
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new CommonEnity<>("otherLogin"));
                        }
                    });
                    throw new IllegalStateException(lzyResponse.getMsg());
                }else {
                    throw new IllegalStateException(lzyResponse.getMsg());
                }
            }
        }
    }
}
