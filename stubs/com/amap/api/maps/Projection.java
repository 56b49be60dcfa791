// Stand-in for the AMap SDK's Projection: a plain linear lat/lng <-> screen mapping around the camera target.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    /** Screen pixels per degree at a zoom level (256 px show the whole world at zoom 0). */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng p) {
        double s = pixelsPerDegree(camera.zoom);
        return new Point((int) Math.round(width / 2.0 + (p.longitude - camera.target.longitude) * s),
                (int) Math.round(height / 2.0 - (p.latitude - camera.target.latitude) * s));
    }

    public LatLng fromScreenLocation(Point p) {
        double s = pixelsPerDegree(camera.zoom);
        return new LatLng(camera.target.latitude - (p.y - height / 2.0) / s,
                camera.target.longitude + (p.x - width / 2.0) / s);
    }
}
