/*
 * Notified with the old and new index when a wheel's selection changes.
 */
package com.garderio.zzx.sudache.mywheelview;

public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
