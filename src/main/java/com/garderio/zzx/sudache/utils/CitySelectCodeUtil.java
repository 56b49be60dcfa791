/*
 * Turns a city name into a full reverse-geocoded address through two asynchronous AMap searches
 * that share one listener. The first is a forward geocode of the name; the second is a reverse
 * geocode of the first hit's coordinates. The callback receives a RegeocodeAddress through
 * onSuccess, or onFailure with the same message for either step.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garderio.zzx.sudache.myinterface.GetHttpClientCallBack;

/**
 * 城市名 → 地理编码 → 逆地理编码，回调 RegeocodeAddress(含 adCode)
 */
public class CitySelectCodeUtil {

    public static void cityNameToCityCode(Context context, String cityName, final GetHttpClientCallBack callBack) {
        final GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && !result.getGeocodeAddressList().isEmpty()) {
                    // Only the first geocode hit is used; 200 is the search radius in metres
                    // around it, in AMap coordinates.
                    search.getFromLocationAsyn(new RegeocodeQuery(result.getGeocodeAddressList().get(0).getLatLonPoint(), 200, GeocodeSearch.AMAP));
                } else {
                    callBack.onFailure("获取地理编码失败");
                }
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    callBack.onSuccess(result.getRegeocodeAddress());
                } else {
                    callBack.onFailure("获取地理编码失败");
                }
            }
        });
        // The name is passed both as the address and as the city to search within.
        search.getFromLocationNameAsyn(new GeocodeQuery(cityName, cityName));
    }
}
