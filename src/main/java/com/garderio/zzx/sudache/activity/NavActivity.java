/*
 * Opens turn-by-turn driving navigation between two map points passed in the launching intent,
 * under a toolbar whose back button closes the screen. The points become the start and end fields
 * inherited from the base map activity before its own setup runs. Once the navigator reports it is
 * ready, a driving route is requested. When the route succeeds, navigation begins.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.garderio.zzx.sudache.R;

/**
 * 导航
 */
public class NavActivity extends BaseMapActivity{

    Toolbar toolBar;
    TextView toolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras must be present: a missing one leaves the point null, and reading its
        // latitude throws.
        LatLng endPoint = getIntent().getParcelableExtra("point_end");
        LatLng startPoint = getIntent().getParcelableExtra("point_start");
        mStartLatlng = new NaviLatLng(startPoint.latitude, startPoint.longitude);
        mEndLatlng = new NaviLatLng(endPoint.latitude, endPoint.longitude);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.naviMap);
        toolBar = (Toolbar) findViewById(R.id.toolBar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The navi view receives the saved state so it can restore its map after recreation.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.setAMapNaviViewListener(this);
        initEvent();
    }

    private void initEvent() {

        toolbarTitle.setText("导航");
        toolBar.setNavigationIcon(R.mipmap.img_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onInitNaviSuccess(){
        super.onInitNaviSuccess();
        // If strategyConvert throws, the default of 0 is kept and the route is still requested.
        int strategy = 0;
        try {
             strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
           e.printStackTrace();
        }
        // The inherited start and end lists are used, with null for the waypoints.
        mAMapNavi.calculateDriveRoute(sList, eList, null, strategy);

    }

    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        super.onCalculateRouteSuccess(ids);
        // Navigation starts as soon as any route is computed.
        mAMapNavi.startNavi(1);
    }
}
