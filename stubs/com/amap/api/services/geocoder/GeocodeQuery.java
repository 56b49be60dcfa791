// Stand-in for the AMap search SDK's geocode query (a place name; the city doesn't change the answer here).
package com.amap.api.services.geocoder;

public class GeocodeQuery {
    final String locationName;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
    }
}
