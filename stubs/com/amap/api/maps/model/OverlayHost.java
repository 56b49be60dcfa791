// Stand-in plumbing (not an AMap SDK type): what markers and lines ask of the map that keeps them.
package com.amap.api.maps.model;

import android.graphics.Point;

public interface OverlayHost {
    void remove(Object overlay);

    void showInfoWindow(Marker marker, boolean show);

    Marker shownInfoWindow();

    LatLng fromScreenLocation(Point point);
}
