// Stand-in for the AMap navigation engine: reports init, route and start events to its listeners on the main thread.
// It guides nobody: the route is only the given start/end points.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int routeId;
    private boolean navigating;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) instance = new AMapNavi();
        return instance;
    }

    /** The engine is ready at once: the new listener hears onInitNaviSuccess next on the main thread. */
    public void addAMapNaviListener(final AMapNaviListener listener) {
        listeners.add(listener);
        handler.post(() -> {
            if (listeners.contains(listener)) listener.onInitNaviSuccess();
        });
    }

    /** A route code from the options, one bit each. */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed, boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from.isEmpty() || to.isEmpty()) return false;
        final int[] ids = {++routeId};
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onCalculateRouteSuccess(ids);
        });
        return true;
    }

    /** Starts once a route was calculated; onStartNavi follows. */
    public boolean startNavi(final int naviType) {
        if (routeId == 0 || navigating) return false;
        navigating = true;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) l.onStartNavi(naviType);
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        instance = null;
    }
}
