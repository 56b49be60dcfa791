// Replacement for the private androidbase library (not served): JSON helpers over fastjson, null on failure.
package self.androidbase.json;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtil {
    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> getList(String json, String key, Class<T> clazz) {
        return getList(getString(json, key), clazz);
    }

    public static String getString(String json, String key) {
        try {
            return JSON.parseObject(json).getString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
