/*
 * Shows one ride order to the passenger: a map with the driving route, the passenger's own
 * location, and, while the order status is 3, the driver's position polled from the server. The
 * order from the intent extras is refreshed from the server, and its status sets the submit button
 * and the toolbar cancel link. Event-bus events can reload the order, close the screen or update
 * the pay amount. Confirm boarding, cancel, pay and rate are each sent as GET requests. Payment
 * success opens the comment dialog, and submitting or dismissing that dialog finishes the
 * activity.
 */
package com.garderio.zzx.sudache.activity;

import ali.PayResult;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.dialog.CommentDialog;
import com.garderio.zzx.sudache.dialog.PayDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.LetModel;
import com.garderio.zzx.sudache.model.OrderInfoModel;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.overlay.DrivingRouteOverlay;
import com.garderio.zzx.sudache.utils.StringUtils;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.wxapi.WXPay;
import com.garderio.zzx.sudache.wxapi.WeChatPayService;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import iosdialog.dialog.listener.OnBtnClickL;
import iosdialog.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.json.FastJsonUtil;

/**
 * Implements LocationSource so the map hands it a listener through activate and deactivate.
 * Implements AMapLocationListener so the location client started in initLocation delivers each fix
 * to onLocationChanged.
 */
public class MyTripActivity extends BaseActivity  implements LocationSource,AMapLocationListener{

    @Bind(R.id.map)
    MapView mMapView;

    @Bind(R.id.llTripMsg)
    LinearLayout llTripMsg;
    @Bind(R.id.tvTripLookMore)
    TextView tvTripLookMore;

    @Bind(R.id.tvTripTime)
    TextView tvTripTime;
    @Bind(R.id.tvTripStatus)
    TextView tvTripStatus;
    @Bind(R.id.tvTripMoneyNP)
    TextView tvTripMoneyNP;
    @Bind(R.id.tvTripMoneyP)
    TextView tvTripMoneyP;

    @Bind(R.id.tvTripStart)
    TextView tvTripStart;
    @Bind(R.id.tvTripEnd)
    TextView tvTripEnd;

    @Bind(R.id.civTripHead)
    CircleImageView civTripHead;
    @Bind(R.id.tvTripName)
    TextView tvTripName;
    @Bind(R.id.tvTripPlate)
    TextView tvTripPlate;
    @Bind(R.id.tvTripBrand)
    TextView tvTripBrand;
    @Bind(R.id.ratingTripBar)
    RatingBar ratingTripBar;
    @Bind(R.id.tvTripScore)
    TextView tvTripScore;
    @Bind(R.id.tvTripFrequency)
    TextView tvTripFrequency;

    @Bind(R.id.tvTripSubmit)
    TextView tvTripSubmit;
    @Bind(R.id.tvTripStartRoute)
    TextView tvTripStartRoute;
    @Bind(R.id.tvTripEndRoute)
    TextView tvTripEndRoute;

    @Bind(R.id.tvTripPrompt)
    TextView tvTripPrompt;

    /**
     * Order set from the extras in getBundleExtras and replaced by the "haveBegin" event.
     * requestOrderInfo and request_ConfirmAboard change it in place. Most methods read it without
     * a null check.
     */
    private OrderModel orderModel;
    private PayDialog payDialog;
    private CommentDialog commentDialog;
    private NormalDialog promptDialog,arriveDialog;

    //地图相关
    private AMap aMap;
    CameraUpdate cameraUpdate;
    /**
     * Accuracy-circle colours for initLocationStyle: the border has alpha 180 of 255, and the fill
     * has alpha 10, which is almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Holds the last successful route result. The overlay drawn from it is kept in
     * drivingRouteOverlay, and routeSearch is created once and reused.
     */
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverlay drivingRouteOverlay;
    private RouteSearch routeSearch;
    //位置更新
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * True until the first successful fix. That fix centres and zooms the map; every later fix is
     * used to poll the driver's position instead.
     */
    private boolean isFirstLoc = true;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_trip);
        // MapView needs its lifecycle forwarded, starting with onCreate and the saved state;
        // onResume, onPause and onDestroy below continue this.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("我的行程");
        // Nothing from the order is shown until this request returns and calls initViewData; with
        // no order it returns without sending anything.
        requestOrderInfo();
    }

    /**
     * Sets the toolbar cancel link and the submit button from the order status, then fills in the
     * trip and driver fields. For example, status 3 shows the cancel link and makes the button
     * clickable with the confirm-boarding label. A status outside 2 to 5 leaves the button and
     * link as they were.
     */
    private void initViewData(){
        if(orderModel.getStatus()==2){
            toolbar_subtitle.setText("取消订单");
            toolbar_subtitle.setVisibility(View.VISIBLE);
            tvTripSubmit.setText("待接");
            tvTripSubmit.setBackgroundResource(R.drawable.shape_lightgray_3);
            tvTripSubmit.setClickable(false);
        }else if(orderModel.getStatus()==3){
            toolbar_subtitle.setText("取消订单");
            toolbar_subtitle.setVisibility(View.VISIBLE);
            tvTripSubmit.setClickable(true);
            tvTripSubmit.setText("确认上车");
            tvTripSubmit.setBackgroundResource(R.drawable.selector_gray_3);
        }else if(orderModel.getStatus()==4){
            // Status 4 hides the cancel link; status 5 below does not change its visibility.
            toolbar_subtitle.setVisibility(View.GONE);
            tvTripSubmit.setText("行程中");
            tvTripSubmit.setClickable(false);
            tvTripSubmit.setBackgroundResource(R.drawable.shape_gray_3);
        }else if(orderModel.getStatus()==5){
            tvTripSubmit.setText("我的行程");
            tvTripSubmit.setClickable(true);
            tvTripSubmit.setBackgroundResource(R.drawable.selector_gray_3);
        }
        // A view keeps a single click listener, so this replaces any earlier one on the subtitle,
        // and tapping it opens the cancel prompt. Each call to initViewData sets it again.
        toolbar_subtitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                showPromptDialog();
            }
        });
        tvTripTime.setText(orderModel.getSetOutTime());
        tvTripStart.setText(orderModel.getCStartPlace());
        tvTripEnd.setText(orderModel.getCEndPlace());
        tvTripMoneyNP.setText(orderModel.getYgAmount()+"元");
        tvTripName.setText(orderModel.getNickName());
        if (orderModel.getCar()!=null){
            // Plate text comes from plate_no, falls back to plateNo, and is empty if both are
            // empty.
            String car_code="";
            if (!StringUtils.isEmpty(orderModel.getCar().getPlate_no())){
                car_code=orderModel.getCar().getPlate_no();
            }else {
                if (!StringUtils.isEmpty(orderModel.getCar().getPlateNo())){
                    car_code=orderModel.getCar().getPlateNo();
                }
            }
            tvTripPlate.setText(car_code);
            tvTripPlate.setVisibility(View.VISIBLE);
            tvTripBrand.setText(orderModel.getModelType() + " "+orderModel.getCar().getColor());
        }else{
            tvTripPlate.setText("");
            tvTripPlate.setVisibility(View.GONE);
            tvTripBrand.setText("");
        }
        // Rating source order is star, then xj, then "0". With star "4.5", the bar and the text
        // both show 4.5. With star empty and xj unparsable, the parse throws and the bar keeps its
        // old value, but the text still shows the raw string.
        String xj="0";
        if(!StringUtils.isEmpty(orderModel.getStar())){
            xj=orderModel.getStar();
        }else if(!StringUtils.isEmpty(orderModel.getXj())){
            xj=orderModel.getXj();
        }
        try{
            ratingTripBar.setRating(Float.parseFloat(xj));
        }catch (Exception e) {
            e.printStackTrace();
        }
        tvTripScore.setText(xj);
        // The head portrait path is relative and is appended to Urls.mainUrl to form the image
        // address.
        if(orderModel.getHeadPortrait()!=null){
            displayImage(Urls.mainUrl+orderModel.getHeadPortrait(),civTripHead);
        }
    }
    /**
     * One options object is shared across calls; each makepoint call overwrites its position,
     * snippet and icon.
     */
    MarkerOptions markerOptions = new MarkerOptions();

    /**
     * Draws the driver's marker at the given point, with positionName as the snippet and an empty
     * title. The previous marker is removed first, so at most one marker from this method is on
     * the map at a time. The icon bitmap is decoded from resources on every call.
     */
    public void makepoint(String positionName,double latitude,double longtitude) {
        Log.e("Shunxu","开始绘图");
        LatLng point = new LatLng(latitude,longtitude);
        Log.e("地址",positionName);
        markerOptions.position(point).title("").snippet(positionName);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.sijiweizhi)));
        clearMarkers();
        screenMarker = aMap.addMarker(markerOptions);
    }



    /**
     * Last marker added by makepoint; clearMarkers removes it from the map.
     */
    Marker screenMarker;
    private void clearMarkers() {
        if (screenMarker != null) {
            screenMarker.remove();
        }
    }


    @Override
    protected void initLogic() {
        initMap();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                if(enity.getType().equals("haveBegin")){
                    orderModel= ((OrderModel) enity.getData());
                    requestOrderInfo();
                }else if(enity.getType().equals("haveFinish")){
                    finish();
                }else if(enity.getType().equals("dCancelOrder")){
                    String orderId= ((String) enity.getData());
                    // Both IDs go through Integer.parseInt, so a non-numeric ID throws
                    // NumberFormatException here.
                    if(Integer.parseInt(orderModel.getOrderId())==Integer.parseInt(orderId)){
                        finish();
                    }
                }else if(enity.getType().equals("selectFee")){//选择费用
                    if(payDialog!=null&&payDialog.isShowing()){
                        if(orderModel!=null)
                            payDialog.setPayMoney(orderModel.getYgAmount()+payDialog.selectMoney());
                    }
                }else if(enity.getType().equals("wxpaysuccess")){//微信支付成功
                    showCommentDialog();
                }
            }
        });
    }


    /**
     * The map is fetched once. Registering this class as location source and enabling the location
     * layer makes the map call activate. The route search runs inside a try block, so a null order
     * or a bad coordinate string only dismisses the loading indicator. On success the indicator is
     * dismissed in the search callback instead.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        }

        showLoading("加载中...");
        try {
            // The driver's start coordinates are strings and are parsed to double. The passenger's
            // end, and the pickup waypoint added in searchRouteResult, are passed as they are.
            searchRouteResult(new LatLonPoint(Double.parseDouble(orderModel.getDStartLat()), Double.parseDouble(orderModel.getDStartLon())),
                    new LatLonPoint(orderModel.getCEndLat(), orderModel.getCEndLon()), RouteSearch.DrivingDefault);
        } catch (Exception e) {
            e.printStackTrace();
            dismissLoading();
        }
        initLocationStyle();
        initLocation();
    }

    //初始化定位蓝点样式
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.mipmap.gps_point));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(STROKE_COLOR);
        // 自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(FILL_COLOR);

        //将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
    }
    /**
     * Starts continuous fixes every 5000 ms (5 * 1000) in Battery_Saving mode, with address
     * details and active Wi-Fi scanning; mock locations are not accepted. The client uses the
     * application context and runs until onDestroy. Because fixes arrive on this interval, they
     * also pace the driver-position polling in onLocationChanged.
     */
    private void initLocation(){
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取详情
        mLocationOption.setNeedAddress(true);
        //连续定位
        mLocationOption.setOnceLocation(false);
        // 设置是否主动扫描WiFi
        mLocationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //多少时间获取定位信息
        mLocationOption.setInterval(5 * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing "orderModel" key leaves the order null; requestOrderInfo tolerates that, but
        // most other methods do not.
        orderModel=(OrderModel)extras.get("orderModel");
    }

    /**
     * "Look more" reveals the detail panel and hides its own link. The call button dials the
     * driver phone that requestOrderInfo filled in. The subtitle is handled by the listener set in
     * initViewData, so it has no case here.
     */
    @OnClick({R.id.tvTripLookMore,R.id.ivTripCall,R.id.tvTripSubmit,R.id.toolbar_subtitle})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.tvTripLookMore:
                llTripMsg.setVisibility(View.VISIBLE);
                tvTripLookMore.setVisibility(View.GONE);
                break;
            case R.id.ivTripCall:
                AppContext.getInstance().callUser(mContext,orderModel.getDriverPhone());
                break;
            case R.id.tvTripSubmit:
                // Only status 3 sends a request; a clickable button in any other status does
                // nothing here.
                if(orderModel.getStatus()==3){//确认上车
                    request_ConfirmAboard();
                }
                break;
        }
    }

    /*****************************************支付*************************************************/
    private void showPayDialog(){
        if(payDialog==null){
            payDialog=new PayDialog(mContext);
            payDialog.setCancelable(false);
            payDialog.setPayMoney(orderModel.getYgAmount());
            payDialog.setPayListener(new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if(payDialog.isSelect()==0){//没选择支付方式
                        showToast("请选择支付方式!");
                        return;
                    }
                    requestPay();
                }
            });
        }
        payDialog.show();
    }
    /**
     * Sends the chosen payment type and extra fee for this order; the coupon ID is always 0. For
     * types 1 and 4, the response body is handed to the matching SDK. For any other type, the
     * request's success counts as paid: it posts "paySuccess" and opens the comment dialog.
     */
    private void requestPay(){
        Map<String,Object> map=new HashMap<>();
        map.put("type",payDialog.isSelect());//支付类型
        map.put("orderId",orderModel.getOrderId());
        map.put("cashCouponId",0);//优惠券ID
        map.put("otherCharges",payDialog.selectMoney());//其他费用的钱数
        HttpUtils.requestGet(mContext, Urls.request_Pay, map, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if(payDialog.isSelect()==1){//支付宝
                    payALi(response.body());
                }else if(payDialog.isSelect()==4){//微信
                    payWX(response.body());
                }else{
                    ToastUtils.showTextToast(mContext, "支付成功!");
                    EventBus.getDefault().post(new CommonEnity<>("paySuccess"));
                    showCommentDialog();
                }
            }
        });
    }
    /**
     * Message code that mHandler checks to recognise Alipay results.
     */
    private static final int PAYFLAG=310;
    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the result
     * string returns to the main thread through mHandler. The second argument asks the SDK to show
     * its loading view.
     */
    private void payALi(final String msg){
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyTripActivity.this);
                String result = alipay.pay(msg, true);

                Message message = new Message();
                message.what = PAYFLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * handleMessage can touch the UI and the dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAYFLAG) {
                PayResult payResult = new PayResult((String) msg.obj);//支付宝返回此次支付结果及加签
                String resultStatus = payResult.getResultStatus();//判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {//支付成功
                    showToast("支付成功!");
                    EventBus.getDefault().post(new CommonEnity<>("paySuccess"));
                    showCommentDialog();
                } else {
                    // Any status other than these two shows the failure toast and leaves the pay
                    // dialog open.
                    if (TextUtils.equals(resultStatus, "8000")) {//支付结果确认中
                        Toast.makeText(mContext, "支付结果确认中!",Toast.LENGTH_LONG).show();
                    } else {
                        showToast("支付失败!");
                    }
                }
            }
        }
    };
    /**
     * The response is parsed into WXPay for the WeChat SDK; if parsing yields null, nothing is
     * sent. Success is not handled here; it arrives as the "wxpaysuccess" event handled in
     * initLogic.
     */
    private void payWX(String wxInfo){
        WXPay wxPay = JSON.parseObject(wxInfo, WXPay.class);
        if (wxPay != null){
            WeChatPayService payService = new WeChatPayService(mContext,wxPay);
            payService.pay();
        }
    }
    /**
     * Closes the pay dialog and creates a new comment dialog each time. The first listener closes
     * it and finishes the activity, and the second builds the review text and submits it. The four
     * tag listeners each flip one flag, showing the tag in red rgb(249, 61, 90) when selected and
     * grey rgb(104, 104, 104) when not.
     */
    private void showCommentDialog(){
        if (payDialog != null) {
            payDialog.dismiss();
        }
        commentDialog=new CommentDialog(mContext);
        commentDialog.setCanConClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                commentDialog.dismiss();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Each tag after the first adds its text with a leading comma. Tags one and three
                // give "车内整洁,驾驶平稳". Only tag two gives ",活地图认路准", and grandOrder strips that
                // leading comma. Free text is appended with no separator: tag one plus "好" gives
                // "车内整洁好".
                String message="";
                if(commentDialog.isOne){
                    message="车内整洁";
                }
                if(commentDialog.isTwo){
                    message+=",活地图认路准";
                }
                if(commentDialog.isThree){
                    message+=",驾驶平稳";
                }
                if(commentDialog.isFour){
                    message+=",服务态度好";
                }
                if(commentDialog.getComText()!=null){
                    message+=commentDialog.getComText();
                }
                grandOrder(message,commentDialog.ratingBarDC.getRating());
            }
        });
        commentDialog.setComClick(new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                commentDialog.isOne=!commentDialog.isOne;
                if(commentDialog.isOne){
                    commentDialog.tvCom1DC.setTextColor(Color.rgb(249, 61, 90));
                }else{
                    commentDialog.tvCom1DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                commentDialog.isTwo=!commentDialog.isTwo;
                if(commentDialog.isTwo){
                    commentDialog.tvCom2DC.setTextColor(Color.rgb(249, 61, 90));
                }else{
                    commentDialog.tvCom2DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                commentDialog.isThree=!commentDialog.isThree;
                if(commentDialog.isThree){
                    commentDialog.tvCom3DC.setTextColor(Color.rgb(249, 61, 90));
                }else{
                    commentDialog.tvCom3DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                commentDialog.isFour=!commentDialog.isFour;
                if(commentDialog.isFour){
                    commentDialog.tvCom4DC.setTextColor(Color.rgb(249, 61, 90));
                }else{
                    commentDialog.tvCom4DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        });
        commentDialog.setCancelable(false);
        commentDialog.show();
    }

    /**
     * Removes one leading comma and appends three spaces, so ",驾驶平稳" is sent as "驾驶平稳   ", along
     * with the rating bar's float score. On success it closes the dialog and the activity. On
     * error only the dialog closes, and the trip screen stays.
     */
    private void grandOrder(String content,float score){
        Map map=new HashMap();
        map.put("orderId", orderModel.getOrderId());
        if (content.startsWith(",")) {
            content = content.substring(1);
            map.put("content", content + "   ");
        } else {
            map.put("content", content + "   ");
        }
        map.put("score", score);
        HttpUtils.requestGet(mContext,  Urls.request_Grand, map, new JsonCallback<String>(mContext,"评价中...") {
            @Override
            public void onSuccess(Response<String> response) {
                commentDialog.dismiss();
                showToast("评价成功!");
                finish();
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                commentDialog.dismiss();
            }
        });
    }

    /**
     * Plans a driving route from startPoint to endPoint through one waypoint, the passenger's
     * start. The declared exception lets initMap's catch handle any failure raised while the query
     * is built. The result is delivered asynchronously to the listener below.
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint,int drivingMode) throws Exception {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        List<LatLonPoint> passedByPoints = new ArrayList<>();
        LatLonPoint point = new LatLonPoint(orderModel.getCStartLat(), orderModel.getCStartLon());
        passedByPoints.add(point);
        if (routeSearch == null) {
            routeSearch = new RouteSearch(mContext);
        }
        // The two arguments after the waypoint list are the areas and the road to avoid, and both
        // are left empty here.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, passedByPoints, null, "");
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划模式查询
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                dismissLoading();
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        mDriveRouteResult = result;
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        drivingRouteOverlay = new DrivingRouteOverlay(mContext,
                                aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                        drivingRouteOverlay.setThroughPointIconVisibility(true);
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    } else {
                        Toast.makeText(mContext, "对不起，没查询到结果", Toast.LENGTH_SHORT).show();
                    }
                } else if (errorCode == 27) {
                    Toast.makeText(mContext, "net error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult drivePathResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }

        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Releases the map and destroys the location client, which stops the fixes that drive
     * onLocationChanged.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    //确认上车
    private void request_ConfirmAboard(){
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_ConfirmAboard, map, new JsonCallback<String>(mContext,"确认中...") {
            @Override
            public void onSuccess(Response<String> response) {
                orderModel.setStatus(4);
                toolbar_subtitle.setText("");
                toolbar_subtitle.setVisibility(View.GONE);
                tvTripSubmit.setText("行程中");
                tvTripSubmit.setClickable(false);
                tvTripSubmit.setBackgroundResource(R.drawable.shape_gray_3);
                EventBus.getDefault().post(new CommonEnity<>("haveStart"));
                if (getUserInfo().getGender() == 0) {
                    tips();
                }
            }
        });
    }
    //获取订单信息
    private void requestOrderInfo(){
        if(orderModel==null)
            return;
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.orderItem, map, new JsonCallback<String>(mContext,"确认中...") {
            @Override
            public void onSuccess(Response<String> response) {
                if(response.body()!=null){
                    OrderInfoModel model= FastJsonUtil.getObject(response.body(), OrderInfoModel.class);
                    if(model==null)
                        return;
                    orderModel.setNickName(model.getNickName());
                    orderModel.setDriverPhone(model.getPhone());
                    orderModel.setHeadPortrait(model.getHeadPortrait());
                    orderModel.setStatus(model.getOrder().getStatus());
                    initViewData();
                }
            }
        });
    }

    //温馨提示
    private void tips() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.requestGet(mContext, Urls.request_tips, map, new JsonCallback<String>(mContext,"") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = FastJsonUtil.getString(response.body(), "name");
                    new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage(result)
                            .setPositiveButton("确认", null)
                            .show();
                } catch (Exception e) {
                    ToastUtils.showTextToast(mContext, e.getMessage());
                }
            }
        });
    }


    /*****************************************位置监听************************************************/

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                if(isFirstLoc){
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    mListener.onLocationChanged(aMapLocation);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    isFirstLoc=false;
                }else{
                    if(orderModel==null)
                        return;
                    if(orderModel.getStatus()!=3){
                        clearMarkers();
                        return;
                    }
                    final HashMap<String,Object> map=new HashMap<>();
                    map.put("driverId",orderModel.getDriverId());
                    HttpUtils.requestGet(mContext,Urls.getDriverPosition, map, new JsonCallback<String>() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Only the first entry is used. Its coordinates are turned into
                            // strings and parsed back to double for makepoint.
                            List<LetModel> list=FastJsonUtil.getList(response.body(),LetModel.class);
                            if(list==null||list.size()==0){
                                return;
                            }
                            String positionName=list.get(0).getPosition_name();
                            String lat = "" + list.get(0).getPoint_latitude();
                            String lon = "" + list.get(0).getPoint_longitude();
                            makepoint(positionName,Double.parseDouble(lat),Double.parseDouble(lon));
                        }
                    });
                }
            } else {
                // Failed fixes are only logged, and isFirstLoc stays true until a fix succeeds.
                String errText = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }
    /********************取消及提示*************************/
    private void requestCancelOrder(){
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderModel.getOrderId());
        HttpUtils.requestGet(mContext,Urls.request_CancelOrder, map, new JsonCallback<String>(mContext,"取消中...") {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("取消成功!");
                EventBus.getDefault().post(new CommonEnity<>("cancelOrder"));
                finish();
            }
        });
    }
    /**
     * The dialog is built once and reused. The left button only dismisses it, and the right button
     * dismisses it and sends the cancel request.
     */
    private void showPromptDialog(){
        if(promptDialog==null){
            promptDialog=new NormalDialog(mContext);
            promptDialog.content("接单超30分钟后，取消会收取您一定的手续费，确定取消吗？").
                    isTitleShow(false).show();
            promptDialog.setLeftText("取消");
            promptDialog.setRightText("确认");
            promptDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    promptDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    promptDialog.dismiss();
                    requestCancelOrder();
                }
            });
        }
        promptDialog.show();
    }
}
