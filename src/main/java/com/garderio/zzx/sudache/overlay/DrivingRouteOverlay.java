/*
 * Draws one driving route on the map through the base class's tracked add methods, so the base can
 * later remove all of it and zoom to it. addToMap converts each step's polyline and can mark the
 * first point of each step. It then draws either one line per step in alternating colors, or a
 * single line from the start through every step to the end. Through-point markers come next, then
 * the start and end markers.
 */
package com.garderio.zzx.sudache.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层
 */
public class DrivingRouteOverlay extends RouteOverlay {

    private static final int[] STEP_COLORS = {0xFF2EBE5A, 0xFF537EDC};

    private DrivePath drivePath;
    private List<LatLonPoint> throughPointList;
    private boolean throughPointVisible = true;
    /**
     * When true, each step becomes its own line; set it before calling addToMap.
     */
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context, amap, start, end);
        this.drivePath = path;
        this.throughPointList = throughPointList;
    }

    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void setThroughPointIconVisibility(boolean visible) {
        throughPointVisible = visible;
    }

    /**
     * 起终点、各路段(分色时每段一条线)、节点和途经点
     */
    public void addToMap() {
        List<LatLng> whole = new ArrayList<>();
        whole.add(startPoint);
        List<DriveStep> steps = drivePath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> line = new ArrayList<>();
            for (LatLonPoint p : steps.get(i).getPolyline()) {
                line.add(toLatLng(p));
            }
            if (nodeIconVisible && !line.isEmpty()) {
                addMarker(new MarkerOptions().position(line.get(0)));
            }
            if (isColorfulline) {
                // Colors alternate by step index: steps 0, 1 and 2 use colors 0, 1 and 0.
                addPolyLine(line, STEP_COLORS[i % STEP_COLORS.length]);
            } else {
                whole.addAll(line);
            }
        }
        whole.add(endPoint);
        if (!isColorfulline) {
            // The single line includes the start and end points; the per-step lines do not.
            addPolyLine(whole, STEP_COLORS[1]);
        }
        if (throughPointVisible && throughPointList != null) {
            for (LatLonPoint p : throughPointList) {
                addMarker(new MarkerOptions().position(toLatLng(p)).title("途经点"));
            }
        }
        addStartAndEndMarker();
    }
}
