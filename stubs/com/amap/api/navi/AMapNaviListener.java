// Stand-in for the AMap navigation SDK's listener: only the events the stand-in AMapNavi reports.
package com.amap.api.navi;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onStartNavi(int naviType);
}
