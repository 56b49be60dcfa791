// Stand-in for the AMap geocoder (the map server): answers on the main thread from the point or name given (none for no name),
// with the city and codes of the location setting (LocationSetting).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.LocationSetting;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The address names the area of the setting and the point itself. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        AMapLocation area = LocationSetting.fix();
        String name = String.format(Locale.US, "%s(%.6f,%.6f)", area.getAddress(), query.point.getLatitude(), query.point.getLongitude());
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(name, area.getCity(), area.getCityCode(), area.getAdCode()));
        handler.post(() -> listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    /** One address, at the set position, named by the query; none for an empty name. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        AMapLocation area = LocationSetting.fix();
        List<GeocodeAddress> found = TextUtils.isEmpty(query.locationName) ? Collections.emptyList() : Collections.singletonList(
                new GeocodeAddress(query.locationName, area.getAdCode(), new LatLonPoint(area.getLatitude(), area.getLongitude())));
        handler.post(() -> listener.onGeocodeSearched(new GeocodeResult(found), AMapException.CODE_AMAP_SUCCESS));
    }
}
