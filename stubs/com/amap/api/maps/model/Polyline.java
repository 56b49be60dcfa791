// Stand-in for the AMap SDK's Polyline: a line the map keeps (nothing is drawn).
package com.amap.api.maps.model;

public class Polyline {
    private final OverlayHost map;

    public Polyline(OverlayHost map) {
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }
}
