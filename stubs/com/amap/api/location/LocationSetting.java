// Stand-in setting (not an AMap SDK type): the device position the stand-ins report, from JVM system properties
// sudache.location.lat / .lng / .city / .citycode / .adcode / .address (default: Hefei, 合肥市蜀山区).
package com.amap.api.location;

public final class LocationSetting {
    private LocationSetting() {
    }

    private static String get(String name, String def) {
        return System.getProperty("sudache.location." + name, def);
    }

    /** A fresh fix at the set position. */
    public static AMapLocation fix() {
        AMapLocation l = new AMapLocation("lbs");
        l.setLatitude(Double.parseDouble(get("lat", "31.8206")));
        l.setLongitude(Double.parseDouble(get("lng", "117.2272")));
        l.setAccuracy(30);
        l.setTime(System.currentTimeMillis());
        l.city = get("city", "合肥市");
        l.cityCode = get("citycode", "0551");
        l.adCode = get("adcode", "340104");
        l.address = get("address", "安徽省合肥市蜀山区");
        return l;
    }
}
