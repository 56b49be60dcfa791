// Stand-in for the AMap SDK's map view (a renderer): holds the AMap, follows the Activity lifecycle, passes taps on.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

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

    public void onCreate(Bundle state) {
        // the map is made with the view; nothing is saved to restore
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
