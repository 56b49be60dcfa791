// Replacement for the private androidbase library (not served): reads the area list from assets/area.json.
package self.androidbase.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import self.androidbase.json.AreaJsonBean;

public class ReadAssetsJsonUtil {
    /** The areas of assets/area.json (a JSON array), or an empty list when there is none. */
    public static List<AreaJsonBean> getArea(Context context) {
        try (InputStream in = context.getAssets().open("area.json")) {
            return JSON.parseArray(new String(in.readAllBytes(), "UTF-8"), AreaJsonBean.class);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }
}
