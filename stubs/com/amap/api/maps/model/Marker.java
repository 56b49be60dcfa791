// Stand-in for the AMap SDK's Marker: a point the map keeps; one pinned by pixels follows the camera.
package com.amap.api.maps.model;

import android.graphics.Point;

/**
 * The options' icon and anchor are ignored here, and nothing is drawn.
 */
public class Marker {
    private final OverlayHost map;
    private LatLng position;
    private Point pixels;
    private final String title, snippet;
    private boolean visible;
    private Object object;

    public Marker(OverlayHost map, MarkerOptions options) {
        this.map = map;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return pixels != null ? map.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    public void showInfoWindow() {
        map.showInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        if (isInfoWindowShown()) map.showInfoWindow(this, false);
    }

    public boolean isInfoWindowShown() {
        return map.shownInfoWindow() == this;
    }

    public void remove() {
        map.remove(this);
    }
}
