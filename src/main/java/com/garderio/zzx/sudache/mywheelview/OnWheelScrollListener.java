/*
 * Notified when a drag or a tap on a wheel begins and ends moving it.
 */
package com.garderio.zzx.sudache.mywheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
