// Stand-in for the AMap input-tips search (the map server): answers on the main thread with one tip named by the
// keyword, 0.01 degrees north-east of the set position (LocationSetting), in the query's city; none for an empty keyword.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        if (!TextUtils.isEmpty(query.keyword)) {
            AMapLocation centre = LocationSetting.fix();
            String city = TextUtils.isEmpty(query.city) ? centre.getCity() : query.city;
            tips.add(new Tip(query.keyword, city, centre.getAdCode(),
                    new LatLonPoint(centre.getLatitude() + 0.01, centre.getLongitude() + 0.01)));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }
}
