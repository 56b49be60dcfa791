// Stand-in for the AMap SDK's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * newLatLngBounds fits the box by a linear degree scale, not the real map's Mercator projection; a
 * one-point box reaches zoom 19 through AMap's clamp.
 */
public class CameraUpdateFactory {
    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(c.target, zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((c, w, h) -> new CameraPosition(target, c.zoom, c.tilt, c.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((c, w, h) -> position);
    }

    /** Centres the bounds at the largest zoom that fits them in the view less the padding (AMap clamps it). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds b, final int padding) {
        return new CameraUpdate((c, w, h) -> {
            double fit = Math.min(Math.max(1, w - 2 * padding) / (b.northeast.longitude - b.southwest.longitude),
                    Math.max(1, h - 2 * padding) / (b.northeast.latitude - b.southwest.latitude));
            float zoom = (float) (Math.log(fit / Projection.pixelsPerDegree(0)) / Math.log(2));
            return new CameraPosition(new LatLng((b.southwest.latitude + b.northeast.latitude) / 2,
                    (b.southwest.longitude + b.northeast.longitude) / 2), zoom, c.tilt, c.bearing);
        });
    }
}
