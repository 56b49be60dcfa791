/*
 * Shows the trip screen for one order taken from the launching bundle: it fills the order, driver
 * and car views, draws a driving route on an AMap map and follows the device location. The route
 * depends on the order status; status 2 routes from the order's own coordinates to the pickup
 * point, and other statuses route to the drop-off point. The screen's actions each go through a
 * server request: cancelling after a confirm dialog, confirming boarding, paying and rating, with
 * successes posted on EventBus and most of them closing the screen. Payment is staged: pay dialog,
 * then pay request, then Alipay on a worker thread whose result returns through mHandler, WeChat,
 * or immediate success, then the comment dialog and the rating request. Events delivered through
 * setEventInterface can close the screen or refresh the amount shown in the pay dialog.
 */
package com.garderio.zzx.sudache.activity;

import ali.PayResult;

import android.content.DialogInterface;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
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
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.overlay.DrivingRouteOverlay;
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

//用车行程
public class SuYunTripActivity extends BaseActivity implements LocationSource, AMapLocationListener {


    /**
     * The map view needs onCreate with the saved state before use, and onResume, onPause and
     * onDestroy below forward the rest of its lifecycle.
     */
    @Bind(R.id.map)
    MapView mMapView;

    /**
     * Taken lazily from mMapView in initMap; the route overlay, the location style and camera
     * moves all draw on this one instance.
     */
    private AMap aMap;

    @Bind(R.id.tvTripStatus)
    TextView tvTripStatus;  //状态

    @Bind(R.id.tvTripTime)
    TextView tvTripTime;  //约的时间
    @Bind(R.id.tvTripStart)
    TextView tvTripStart;  //开始地点
    @Bind(R.id.tvTripEnd)
    TextView tvTripEnd;  //结束地点
    @Bind(R.id.tvTripMoneyNP)
    TextView tvTripMoneyNP;  //需要费用
    @Bind(R.id.ratingTripBar)
    RatingBar ratingTripBar;  //评分
    @Bind(R.id.tvTripScore)
    TextView tvTripScore;   //分数
    @Bind(R.id.tvTripLookMore)
    TextView tvTripLookMore;  //查看更多
    @Bind(R.id.tvTripSubmit)
    TextView tvTripSubmit;  //下一步
    @Bind(R.id.llTripMsg)
    LinearLayout llTripMsg;  //更多数据线性布局

    @Bind(R.id.civTripHead)
    CircleImageView civTripHead;  //头像

    @Bind(R.id.tvTripName)
    TextView tvTripName;  //名字

    @Bind(R.id.tvTripFrequency)
    TextView tvTripFrequency;  //常客信息


    @Bind(R.id.tvTripPlate)
    TextView tvTripPlate;  //车牌

    @Bind(R.id.tvTripBrand)
    TextView tvTripBrand;  //车型

    @Bind(R.id.tvTripStartRoute)
    TextView tvTripStartRoute; //起点到公里
    @Bind(R.id.tvTripEndRoute)
    TextView tvTripEndRoute;  //终点到公里


    @Bind(R.id.tvTripPrompt)
    TextView tvTripPrompt;  //温馨提示
    @Bind(R.id.tvTripMoneyP)
    TextView tvTripMoneyP;  //费用

    /**
     * The order being shown, read from the "suYunOrderModel" extra in getBundleExtras; initView,
     * initMap and every request read it, so it must be set before they run.
     */
    private OrderModel suYunOrderModel;

    /**
     * Callback handed over by the map in activate and cleared in deactivate; onLocationChanged
     * only pushes a fix while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * Built once on first use in showPayDialog and reused; requestPay, showCommentDialog and the
     * "selectFee" event all read its selected method and extra amount.
     */
    private PayDialog payDialog;
    /**
     * Replaced with a new instance each time showCommentDialog runs, and the rating handlers read
     * the toggles and rating from it.
     */
    private CommentDialog commentDialog;
    private NormalDialog promptDialog;
    private NormalDialog arriveDialog;


    /**
     * Message code that the Alipay worker thread puts in msg.what so mHandler can tell the payment
     * result apart.
     */
    private static final int PAYFLAG = 310;
    /**
     * Circle colours for the own-location marker: the outline uses alpha 180 of 255, while the
     * fill uses alpha 10, which leaves it almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must be set before the map view can get onCreate, since the bound view lives
        // in this layout.
        setContentView(R.layout.activity_su_yun_trip);
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // The submit button starts hidden; only its handlers below change its text and state.
        tvTripSubmit.setVisibility(View.GONE);

        // Each status gets its own title. Only status 2 ("待取货") also shows the "取消订单" subtitle,
        // which is the only place the cancel flow can start; 4 is "待送达" and 5 is "待付款".
        if (suYunOrderModel.getStatus() == 2) {
            toolbar_subtitle.setText("取消订单");
            toolbar_subtitle.setVisibility(View.VISIBLE);
            setTitle("待取货");
        } else if (suYunOrderModel.getStatus() == 4) {
            setTitle("待送达");
        } else if (suYunOrderModel.getStatus() == 5) {
            setTitle("待付款");
        }

        toolbar_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromptDialog();
            }
        });

        tvTripTime.setText(suYunOrderModel.getSetOutTime());
        tvTripStart.setText(suYunOrderModel.getCStartPlace());
        tvTripEnd.setText(suYunOrderModel.getCEndPlace());
        tvTripMoneyNP.setText(suYunOrderModel.getYgAmount() + "元");

        tvTripName.setText(suYunOrderModel.getNickName());
        tvTripPlate.setText(suYunOrderModel.getCar().getPlate_no());
        tvTripBrand.setText(suYunOrderModel.getModelType() + " " + suYunOrderModel.getCar().getColor());
        // The star value is kept as a string, so it is parsed here for the rating bar, and the
        // same raw string goes into the score text.
        ratingTripBar.setRating(Float.parseFloat(suYunOrderModel.getStar()));
        tvTripScore.setText(suYunOrderModel.getStar() + "");
        // The avatar path is relative and is joined to Urls.mainUrl; with a null path no image is
        // loaded and the view keeps its default.
        if (suYunOrderModel.getHeadPortrait() != null) {
            displayImage(Urls.mainUrl + suYunOrderModel.getHeadPortrait(), civTripHead);
        }
    }

    @Override
    protected void initLogic() {
        initMap();


        // Handles broadcast events while this screen is open, matching on the event type string.
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                if (enity.getType().equals("dCancelOrder")) {
                    String orderId = (String) enity.getData();
                    // Order ids are compared as parsed ints, so "007" and "7" match. A non-numeric
                    // id makes parseInt throw.
                    if (Integer.parseInt(suYunOrderModel.getOrderId()) == Integer.parseInt(orderId)) {
                        finish();
                    }
                } else if (enity.getType().equals("selectFee")) {
                    // Only refreshes the amount while the pay dialog is open, combining the
                    // order's estimated amount with the extra fee chosen in the dialog.
                    if (payDialog != null && payDialog.isShowing() && suYunOrderModel != null) {
                        payDialog.setPayMoney(suYunOrderModel.getYgAmount() + payDialog.selectMoney());
                    }
                } else if (enity.getType().equals("dStartSuYunOrder")) {
                    // Any "dStartSuYunOrder" event closes this screen, whatever order id it
                    // carries.
                    finish();
                }
            }
        });

    }

    //初始化地图
    private void initMap() {
        // The guard makes sure the map is fetched and set up only once, with this activity as its
        // location source.
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);
        }

        // The loading indicator is dismissed in onDriveRouteSearched, which runs once the route
        // answer arrives, on success or failure.
        showLoading("加载中...");
        // Status 2 means the order has not been picked up, so the route ends at the pickup point.
        // Otherwise it ends at the drop-off, and searchRouteResult then also adds the drop-off as
        // a waypoint.
        if (suYunOrderModel.getStatus() == 2) {
            // The origin coordinates are stored as strings and parsed here, so a malformed value
            // throws before any search is made.
            searchRouteResult(new LatLonPoint(Double.parseDouble(suYunOrderModel.getLatitude()), Double.parseDouble(suYunOrderModel.getLongitude())), new LatLonPoint(suYunOrderModel.getCStartLat(), suYunOrderModel.getCStartLon()), RouteSearch.DrivingDefault);
        } else {
            searchRouteResult(new LatLonPoint(Double.parseDouble(suYunOrderModel.getLatitude()), Double.parseDouble(suYunOrderModel.getLongitude())), new LatLonPoint(suYunOrderModel.getCEndLat(), suYunOrderModel.getCEndLon()), RouteSearch.DrivingDefault);
        }


        // The style must be applied before location starts so the first fix shows with the custom
        // icon and circle.
        initLocationStyle();
        initLocation();

    }

    //显示自己的位置
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));//设置小蓝点的图标
        myLocationStyle.strokeColor(STROKE_COLOR);//设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);//设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    //设置请求我的位置
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // 设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);// 设置返回地址信息
        // Continuous mode with a 60 000 ms interval gives one fix about every minute.
        // onLocationChanged only acts on the first good one.
        mLocationOption.setOnceLocation(false);// 设置为连续定位
        mLocationOption.setWifiActiveScan(true);// 设置主动刷新WiFi
        mLocationOption.setMockEnable(false);// 设置不允许模拟位置
        mLocationOption.setInterval(60 * 1000); // 设置定位间隔,单位毫秒
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Fixes start arriving in onLocationChanged after this call.
        mLocationClient.startLocation();   //启动定位


    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Extra cast to OrderModel; everything else in the screen reads this field, so a missing
        // extra leaves it null.
        suYunOrderModel = (OrderModel) extras.get("suYunOrderModel");
    }

    //记录是否第一次请求我的位置
    private boolean isFirstLoc = true;

    @OnClick({R.id.toolbar_subtitle, R.id.ivTripCall, R.id.tvTripLookMore, R.id.tvTripSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTripLookMore:
                llTripMsg.setVisibility(View.VISIBLE);   //显示更多数据
                tvTripLookMore.setVisibility(View.GONE);  //隐藏查看更多
                break;
            case R.id.tvTripSubmit:
                // Boarding can only be confirmed while the order is in status 2.
                // request_ConfirmAboard moves it to 4, so repeat taps do nothing.
                if (suYunOrderModel.getStatus() == 2) {
                    request_ConfirmAboard();
                }
                break;
            case R.id.ivTripCall: //打电话
                // Calls the driver's phone number stored on the order.
                AppContext.getInstance().callUser(mContext, suYunOrderModel.getDriverPhone());
                break;
        }
    }

    //************************************************************     ////支付功能
    //1.弹出支付
    private void showPayDialog() {
        // The dialog is created and set up only once; later calls just show it again, keeping the
        // method already chosen.
        if (payDialog == null) {
            payDialog = new PayDialog(mContext);
            // Not cancelable, so the user must pay before leaving this dialog; the pay listener is
            // its only exit path.
            payDialog.setCancelable(false);
            payDialog.setPayMoney(suYunOrderModel.getYgAmount());
            payDialog.setPayListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A selection of 0 means no payment method is chosen yet, so no request is
                    // sent.
                    if (payDialog.isSelect() == 0) {
                        showToast("请选择支付方式!");
                        return;
                    }

                    requestPay();
                }
            });
        }
        payDialog.show();
    }

    //2.确认支付
    private void requestPay() {
        Map<String, Object> paramMap = new HashMap<>();
        // The selected method code goes to the server as "type"; the coupon id is always 0 and the
        // extra fee comes from the dialog.
        paramMap.put("type", payDialog.isSelect());  //支付方式
        paramMap.put("orderId", suYunOrderModel.getOrderId());
        paramMap.put("cashCouponId", 0);
        paramMap.put("otherCharges", payDialog.selectMoney());
        HttpUtils.requestGet(mContext, Urls.request_Pay, paramMap, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response is read by method: for 1 the body is the Alipay order string, and
                // for 4 it is the WeChat pay JSON. Any other method counts as already paid, so
                // success is posted and the comment dialog opens at once.
                if (payDialog.isSelect() == 1) {
                    payALi(response.body());
                } else if (payDialog.isSelect() == 4) {
                    payWX(response.body());
                } else {
                    ToastUtils.showTextToast(mContext,"支付成功!");
                    EventBus.getDefault().post(new CommonEnity<>("paySuccess"));
                    showCommentDialog();
                }
            }
        });
    }

    //3.支付宝支付
    private void payALi(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and passes its
        // result string back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(SuYunTripActivity.this);
                // The second argument asks the Alipay SDK to show its loading view while paying.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = PAYFLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //4.微信支付
    private void payWX(String content) {
        // The body is parsed into a WXPay; a null parse starts nothing. The WeChat result comes
        // back outside this class.
        WXPay wxPay = JSON.parseObject(content, WXPay.class);
        if (wxPay != null) new WeChatPayService(mContext, wxPay).pay();
    }

    //显示评论的Dialog
    private void showCommentDialog() {
        // The pay dialog always exists by now, since this only runs after a payment started from
        // it.
        payDialog.dismiss();
        commentDialog = new CommentDialog(mContext);
        // The first listener closes the dialog and the screen without rating. The second builds
        // the comment text and sends the rating.
        commentDialog.setCanConClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDialog.dismiss();
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tags are joined with leading commas, for example only the second and fourth
                // chosen gives ",活地图认路准,服务态度好", and grandOrder strips that first comma. Free text
                // is appended with no separator.
                String tag = "";
                if (commentDialog.isOne) {
                    tag = "车内整洁";
                }

                if (commentDialog.isTwo) {
                    tag += ",活地图认路准";
                }

                if (commentDialog.isThree) {
                    tag += ",驾驶平稳";
                }

                if (commentDialog.isFour) {
                    tag += ",服务态度好";
                }

                if (commentDialog.getComText() != null) {
                    tag += commentDialog.getComText();
                }

                // The rating bar's float value is sent as the score next to the text.
                grandOrder(tag, commentDialog.ratingBarDC.getRating());
            }
        });

        commentDialog.setComClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each tag button flips its flag and shows its state by colour, red when chosen
                // and grey when not; the submit handler reads these flags.
                commentDialog.isOne = !commentDialog.isOne;
                if (commentDialog.isOne) {
                    commentDialog.tvCom1DC.setTextColor(Color.rgb(249, 61, 90));
                } else {
                    commentDialog.tvCom1DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDialog.isTwo = !commentDialog.isTwo;
                if (commentDialog.isTwo) {
                    commentDialog.tvCom2DC.setTextColor(Color.rgb(249, 61, 90));
                } else {
                    commentDialog.tvCom2DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDialog.isThree = !commentDialog.isThree;
                if (commentDialog.isThree) {
                    commentDialog.tvCom3DC.setTextColor(Color.rgb(249, 61, 90));
                } else {
                    commentDialog.tvCom3DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDialog.isFour = !commentDialog.isFour;
                if (commentDialog.isFour) {
                    commentDialog.tvCom4DC.setTextColor(Color.rgb(249, 61, 90));
                } else {
                    commentDialog.tvCom4DC.setTextColor(Color.rgb(104, 104, 104));
                }
            }
        });
        // Not cancelable, so the screen ends only through one of the two listeners above.
        commentDialog.setCancelable(false);
        commentDialog.show();
    }

    //提交评价
    private void grandOrder(String text, float score) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", suYunOrderModel.getOrderId());
        // Removes the leading comma left when the first tag was not chosen, then appends three
        // spaces before sending the text as "content".
        if (text.startsWith(",")) {
            map.put("content", text.substring(1) + "   ");
        } else {
            map.put("content", text + "   ");
        }
        map.put("score", score);
        HttpUtils.requestGet(mContext, Urls.request_Grand, map, new JsonCallback<String>(mContext, "评价中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // Success closes both the dialog and the screen. On error the dialog is closed but
                // the screen stays open with no retry.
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


    //************************************************************     地图



    private DrivingRouteOverlay drivingRouteOverlay;
    /**
     * Created on the first search and reused; the listener is set again on each search.
     */
    private RouteSearch routeSearch;
    private DriveRouteResult mDriveRouteResult;


    /**
     * 发车路径规划搜索。
     *
     * @param mStartPoint 起始位置
     * @param mEndPoint   结束位置
     * @param mode 驾车模式
     */
    public void searchRouteResult(LatLonPoint mStartPoint, LatLonPoint mEndPoint, int mode) {
        // The route runs from the start point to the end point, and for statuses other than 2
        // passes through the order's drop-off coordinates.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        List<LatLonPoint> passedByPoints = new ArrayList<>();
        LatLonPoint waypoint = new LatLonPoint(suYunOrderModel.getCEndLat(), suYunOrderModel.getCEndLon());
        // For status 2 the list stays empty, so the route is a plain run to the pickup point.
        if (suYunOrderModel.getStatus() != 2) passedByPoints.add(waypoint);
        if (routeSearch == null) {
            routeSearch = new RouteSearch(mContext);
        }
        final RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, passedByPoints,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        // The search is asynchronous, and its answer arrives in onDriveRouteSearched on the
        // listener set just below.
        routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // Dismissed first, so every result code clears the loading indicator that initMap
                // showed.
                dismissLoading();
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            mDriveRouteResult = driveRouteResult;
                            // Only the first path is drawn.
                            final DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                            drivingRouteOverlay = new DrivingRouteOverlay(mContext,
                                    aMap, drivePath, mDriveRouteResult.getStartPos(),
                                    mDriveRouteResult.getTargetPos(), null);
                            // Step icons are hidden, waypoint icons are shown and the line is
                            // drawn in one colour.
                            drivingRouteOverlay.setNodeIconVisibility(false);
                            drivingRouteOverlay.setIsColorfulline(false);
                            drivingRouteOverlay.setThroughPointIconVisibility(true);
                            drivingRouteOverlay.removeFromMap();
                            drivingRouteOverlay.addToMap();
                            // Moves the camera so the whole route fits on screen.
                            drivingRouteOverlay.zoomToSpan();
                        } else {
                            Toast.makeText(mContext, "对不起，没查询到结果", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mContext, "对不起，没查询到结果", Toast.LENGTH_SHORT).show();
                    }
                } else if (errorCode == 27) {
                    Toast.makeText(mContext, "net error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the location client created in initLocation so it stops sending fixes to this
        // finished activity.
        mLocationClient.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }



//************************************************************     地图定位


    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this when my-location is enabled, and the stored listener receives fixes
        // to draw the blue dot.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are dropped while the map has no listener.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Only the first good fix is used: it centres the camera, passes the fix to the
                // map and zooms to level 15. Later fixes leave the map untouched.
                if (isFirstLoc) {
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                    isFirstLoc = false;
                }
            } else {
                // Failed fixes are only logged with their error code and info.
                String errText = "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }


//************************************************************    取消订单功能


    private void requestCancelOrder() {
        Map<String, Object> map = new HashMap<>();
        // The cancel request sends the order id under the key "expressOrderId".
        map.put("expressOrderId", suYunOrderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_cancelSuYunOrder, map, new JsonCallback<String>(mContext, "取消中...") {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("取消成功!");
                // Other screens learn of the cancel through the "cancelSuYunOrder" event before
                // this one closes.
                EventBus.getDefault().post(new CommonEnity<>("cancelSuYunOrder"));
                finish();
            }

        });
    }

    private void showPromptDialog() {
        // The dialog is built once and reused; the left button only closes it, and the right one
        // closes it and then sends the cancel request.
        if (promptDialog == null) {
            promptDialog = new NormalDialog(mContext);
            promptDialog.content("接单超30分钟后，取消会收取您一定的手续费，确定取消吗？").isTitleShow(false).show();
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

//************************************************************     乘客上车功能

    //乘客上车
    private void request_ConfirmAboard() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", suYunOrderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_ConfirmAboard, map, new JsonCallback<String>(mContext, "确认中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // After boarding succeeds the local status becomes 4, the cancel subtitle is
                // hidden and the submit button is greyed and made unclickable.
                suYunOrderModel.setStatus(4);
                toolbar_subtitle.setText("");
                toolbar_subtitle.setVisibility(View.GONE);
                tvTripSubmit.setText("行程中");
                tvTripSubmit.setClickable(false);
                tvTripSubmit.setBackgroundResource(R.drawable.shape_gray_3);
                // Other screens are told the trip has begun through the "haveStart" event.
                EventBus.getDefault().post(new CommonEnity<>("haveStart"));
                // Only users whose gender value is 0 get the tips request.
                if (getUserInfo().getGender() == 0) {
                    tips();
                }
            }
        });
    }

    private void tips() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.requestGet(mContext, Urls.request_tips, map, new JsonCallback<String>(mContext, "") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Reads the "name" field of the response and shows it in an alert; any
                    // exception while doing so is shown as a toast.
                    String content = FastJsonUtil.getString(response.body(), "name");
                    new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage(content)
                            .setPositiveButton("确认", null)
                            .show();
                } catch (Exception e) {
                    ToastUtils.showTextToast(mContext, e.getMessage());
                }

            }
        });
    }


    /**
     * Built on the thread that creates the activity, so handleMessage runs there and can show
     * toasts and dialogs for the result sent by the Alipay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAYFLAG: {
                    // PayResult parses the raw result string from the Alipay SDK into its parts.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it posts "paySuccess" and opens the comment dialog, the same
                        // as the non-Alipay, non-WeChat branch in requestPay.
                        showToast("支付成功!");
                        EventBus.getDefault().post(new CommonEnity<>("paySuccess"));
                        showCommentDialog();
                    } else {
                        // "8000"代表支付结果确认中，其他代表支付失败
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // Both the pending and the failure outcomes leave the pay dialog open
                            // for another try.
                            Toast.makeText(mContext, "支付结果确认中!", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            showToast("支付失败!");
                        }
                    }
                    break;
                }
            }
        }
    };
}
