// Stand-in for the AMap search SDK's geocode answer.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    private final String formatAddress, adcode;
    private final LatLonPoint point;

    GeocodeAddress(String formatAddress, String adcode, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.adcode = adcode;
        this.point = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getAdcode() {
        return adcode;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
