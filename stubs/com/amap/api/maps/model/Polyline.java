// Stand-in for the AMap SDK's Polyline: a line the map keeps (nothing is drawn).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final OverlayHost map;
    private final PolylineOptions options;

    public Polyline(OverlayHost map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.points);
    }

    public void remove() {
        map.remove(this);
    }
}
