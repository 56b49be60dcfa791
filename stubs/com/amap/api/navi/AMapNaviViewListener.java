// Stand-in for the AMap navigation view's listener: the view's exit button asks onNaviBackClick, then onNaviCancel.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    /** @return true if the app handled the back click itself. */
    boolean onNaviBackClick();

    void onNaviCancel();
}
