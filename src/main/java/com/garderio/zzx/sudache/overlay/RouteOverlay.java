/*
 * Base for route overlays. Every marker and polyline it adds to the AMap is kept in a list, so
 * removeFromMap can take them all off again, and every polyline point is kept for zoomToSpan.
 * Subclasses draw through addMarker and addPolyLine. The lists grow across calls and are emptied
 * only by removeFromMap.
 */
package com.garderio.zzx.sudache.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物基类：起终点 marker、节点 marker 和路线，记录加到地图上的对象以便移除
 */
public class RouteOverlay {

    protected Context mContext;
    protected AMap mAMap;
    protected LatLng startPoint, endPoint;
    protected boolean nodeIconVisible = true;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /**
     * Points of all added lines; zoomToSpan reads them, so it covers the route only after lines
     * have been added.
     */
    private final List<LatLng> points = new ArrayList<>();

    public RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = amap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    protected void addStartAndEndMarker() {
        addMarker(new MarkerOptions().position(startPoint).title("起点"));
        addMarker(new MarkerOptions().position(endPoint).title("终点"));
    }

    protected void addMarker(MarkerOptions options) {
        markers.add(mAMap.addMarker(options));
    }

    protected void addPolyLine(List<LatLng> line, int color) {
        points.addAll(line);
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).width(18).color(color)));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        markers.clear();
        polylines.clear();
        // After clearing, zoomToSpan frames only the start and end points.
        points.clear();
    }

    /**
     * 镜头移到能容下整条路线的范围
     */
    public void zoomToSpan() {
        // Start and end are always included, even when no line was drawn, so the bounds are never
        // empty.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
        for (LatLng p : points) {
            builder.include(p);
        }
        // 100 is the padding in pixels kept between the bounds and the map edges.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
