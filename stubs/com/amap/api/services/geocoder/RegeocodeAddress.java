// Stand-in for the AMap search SDK's reverse-geocode answer.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress, city, cityCode, adCode;

    RegeocodeAddress(String formatAddress, String city, String cityCode, String adCode) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.cityCode = cityCode;
        this.adCode = adCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }
}
