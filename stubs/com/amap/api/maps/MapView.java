// Stand-in for the AMap SDK's map view (a renderer): holds the AMap, follows the Activity lifecycle, passes taps on.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private boolean resumed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    /** Restores the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        LatLng target = state == null ? null : state.getParcelable("amap_camera_target");
        if (target != null)
            map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, state.getFloat("amap_camera_zoom"), 0, 0)));
    }

    public void onSaveInstanceState(Bundle state) {
        state.putParcelable("amap_camera_target", map.getCameraPosition().target);
        state.putFloat("amap_camera_zoom", map.getCameraPosition().zoom);
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Stops the location layer and drops what the map keeps. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
        map.clear();
    }

    /** Taps reach the map only while it is resumed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resumed && event.getAction() == MotionEvent.ACTION_UP) map.onTap((int) event.getX(), (int) event.getY());
        return resumed;
    }
}
