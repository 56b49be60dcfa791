// Stand-in for the AMap SDK's map (a renderer): keeps markers, lines, camera and listeners; shows only info windows.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private LocationSource locationSource;
    private Location myLocation;
    private MyLocationStyle myLocationStyle;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private Marker infoMarker;
    private View infoWindow;

    private final OverlayHost host = new OverlayHost() {
        @Override
        public void remove(Object overlay) {
            if (overlay == infoMarker) showInfoWindow(infoMarker, false);
            markers.remove(overlay);
            polylines.remove(overlay);
        }

        @Override
        public void showInfoWindow(Marker marker, boolean show) {
            if (infoWindow != null) view.removeView(infoWindow);
            infoMarker = null;
            infoWindow = null;
            if (show) showWindow(marker);
        }

        @Override
        public Marker shownInfoWindow() {
            return infoMarker;
        }

        @Override
        public LatLng fromScreenLocation(Point point) {
            return getProjection().fromScreenLocation(point);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    /** Puts the adapter's window (or the title) into the map view; a click on it goes to the info-window listener. */
    private void showWindow(final Marker marker) {
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(marker);
        if (v == null) {
            v = new TextView(view.getContext());
            ((TextView) v).setText(marker.getTitle());
        }
        if (!v.hasOnClickListeners()) v.setOnClickListener(x -> { // a window with its own click keeps it
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        if (marker.getPosition() != null) { // a marker may have no place yet
            Point p = getProjection().toScreenLocation(marker.getPosition());
            v.setTranslationX(p.x);
            v.setTranslationY(p.y);
        }
        infoMarker = marker;
        infoWindow = v;
        view.addView(v);
    }

    /** A tap on the map view: the marker within 40 px gets the click (its window shows unless the listener took it). */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (m.isVisible() && Math.abs(p.x - x) < 40 && Math.abs(p.y - y) < 40) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Zoom stays within 3..19, as on the real map. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition c = update.change.apply(camera, view.getWidth(), view.getHeight());
        camera = new CameraPosition(c.target, Math.max(3, Math.min(19, c.zoom)), c.tilt, c.bearing);
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** Enabling asks the location source for fixes, as the real map does; they become the "my location" dot. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null) {
            if (enabled) locationSource.activate(location -> myLocation = location);
            else locationSource.deactivate();
        }
        if (!enabled) myLocation = null;
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(host, options);
        markers.add(m);
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(host);
        polylines.add(p);
        return p;
    }

    /** Every kept visible marker counts as on screen. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers) if (m.isVisible()) list.add(m);
        return list;
    }

    /** Removes the markers and lines; the "my location" dot stays if asked. */
    public void clear(boolean keepMyLocation) {
        host.showInfoWindow(null, false);
        markers.clear();
        polylines.clear();
        if (!keepMyLocation) myLocation = null;
    }

    public void clear() {
        clear(false);
    }

    /** The map counts as loaded once its view is attached and laid out. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        view.post(listener::onMapLoaded);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }
}
