/*
 * Runs the passenger home screen: an AMap map with a live location dot, a trip form for pickup,
 * destination, time, passengers and price, a side drawer, and a danmu strip. A picked pickup or
 * destination triggers a driving-route search; the route distance feeds a fare estimate, and the
 * form then creates a ride order or opens the express-goods screen. Shared fields (start/end
 * coordinates, codes, distance, duration, money, currentTab) tie the map callbacks, activity
 * results and tab switches together. Running orders are fetched after login and after each
 * EventBus event; they decide the floating order icons, the pay dialog, Alipay or WeChat payment,
 * and the rating dialogs.
 */
package com.garderio.zzx.sudache.activity;

import ali.PayResult;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garderio.jurisdiction.utils.SpannableStringUtil;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.ImageAdapter;
import com.garderio.zzx.sudache.adapter.PriceSelectAdapter;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.dialog.CommentDialog;
import com.garderio.zzx.sudache.dialog.PayDialog;
import com.garderio.zzx.sudache.dialog.StartTimeDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.AmoutModel;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.DanmuModel;
import com.garderio.zzx.sudache.model.ImgModel;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.model.PriceSeleModel;
import com.garderio.zzx.sudache.model.UpKeModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.myinterface.OnFlyBackLocationResult;
import com.garderio.zzx.sudache.overlay.DrivingRouteOverlay;
import com.garderio.zzx.sudache.utils.CustomDialog;
import com.garderio.zzx.sudache.utils.StringUtils;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.utils.UploadAppUtil;
import com.garderio.zzx.sudache.utils.Utils;
import com.garderio.zzx.sudache.utils.town;
import com.garderio.zzx.sudache.view.CircleView;
import com.garderio.zzx.sudache.view.DanmuView;
import com.garderio.zzx.sudache.view.HomepagePlaceView;
import com.garderio.zzx.sudache.wxapi.WXPay;
import com.garderio.zzx.sudache.wxapi.WeChatPayService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zaaach.citypicker.CityPickerActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

import self.androidbase.json.FastJsonUtil;
import self.androidbase.log.XLog;
import self.androidbase.utils.DensityUtils;

/**
 * Serves as its own location client listener, the map's LocationSource (activate/deactivate hand
 * over the blue-dot listener) and the reverse-geocode listener used when the centre marker's
 * bubble is tapped.
 */
public class HomePageActivity extends BaseActivity implements AMapLocationListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Request code for the city picker; onActivityResult only accepts its result together with
     * RESULT_OK and a non-null intent.
     */
    private static final int REQUEST_CODE_PICK_CITY = 9;//选择城市界面
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.img_head)
    ImageView imgHead;
    @Bind(R.id.img_near_driver)
    ImageView imgNearDriver;
    @Bind(R.id.llMainCity)
    LinearLayout llMainCity;
    @Bind(R.id.tvMainCity)
    TextView tvMainCity;
    @Bind(R.id.ivMainRight)
    ImageView ivMainRight;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.nav_view)
    NavigationView navView;
    @Bind(R.id.gf_img_order)
    GifImageView gfImgOrder;
    @Bind(R.id.gf_express_img_order)
    GifImageView gfExpressImgOrder;
    @Bind(R.id.map)
    MapView map;
    // 定义AMap对象
    private AMap aMap;
    // 地址选择视图的容器
    @Bind(R.id.rlContentAdd)
    RelativeLayout rlContentAdd;
    /**
     * 顶部切换按钮
     **/
    @Bind(R.id.rlMainLeft)
    RelativeLayout rlMainLeft;
    @Bind(R.id.tvMainLeft)
    TextView tvMainLeft;
    @Bind(R.id.rlMainRight)
    RelativeLayout rlMainRight;
    @Bind(R.id.tvMainRight)
    TextView tvMainRight;
    @Bind(R.id.tvUpKedian)
    TextView tvUpKedian;
    //上车地址编号
    private String startAdCode;
    //上车地址的城市编号
    private String startCode;
    //目的地地址编号
    private String endAdCode;
    //目的地地址城市编号
    private String endCode;
    // 控制当前界面处于第几层
    private int currentTab = 1;
    // 侧滑菜单子布局
    private View viewLeft;
    // 定位坐标
    private double locLat, locLng;
    // 定位信息
    private AMapLocation aMapLocation;
    // 地址
    private HomepagePlaceView placeView;
    // 城市
    private String city;
    // 我的头像、用户名、版本
    private CircleView civMainHead;
    private TextView tvMainName, tvVersion, tvDeal;
    // 是否需要展示定位圆点并移动地图中心
    private boolean isFirstLoc = true;
    // 预估消费的实体类
    AmoutModel model;
    // 选择上车点还是目的地
    private boolean isLoc;
    // 开始时间
    private String startTime = "";
    private Handler mDanmuAddHandler;
    // 用户弹幕列表View
    @Bind(R.id.mDanmuView)
    DanmuView mDanmuView;
    // 上车点列表
    private List<UpKeModel> mUpList = new ArrayList<>();
    /**
     * Price-adjust popup; closePopupWindow sets it back to null, and showPop builds a fresh one
     * each time.
     */
    PopupWindow pop;
    private ImageView mImgCloseBubble;
    private AlertDialog.Builder mMyDialog;
    // 城市
    String startTown = "";
    String endTown = "";
    // 用户信息
    private UserModel userModel;
    // 当前乘客数量
    private int persons = 1;
    // 价格
    private float money;
    // 创建订单的开始经纬度目的地经纬度
    private double startLat, startLng, endLat, endLng;
    // 创建订单的开始地点，目的地，行驶距离
    private String startPlace, endPlace;
    /**
     * Whole kilometres of the planned route, from an integer division in onDriveRouteSearched; 0
     * blocks the fare request and the express order.
     */
    private int distance;
    /**
     * Route duration from the first drive path; 0 blocks the express order in the same way as
     * distance.
     */
    private long duration;
    // 上车时间选择
    private StartTimeDialog startTimeDialog;
    // 计算预估价格的路线规划
    private RouteSearch routeSearch;
    // 上车目的地计算行驶距离
    private DriveRouteResult mDriveRouteResult;
    private DrivingRouteOverlay drivingRouteOverlay;
    // 经纬度和地址转换
    private GeocodeSearch geocodeSearch;
    /**
     * Point reverse-geocoded from the centre marker; onRegeocodeSearched copies its coordinates
     * into startLat/startLng, so it must be set before the query goes out.
     */
    private LatLonPoint searchLatLonPoint;
    // 客人订单
    private OrderModel orderModel, suYunOrderModel;
    // 客人、快运订单列表
    private List<OrderModel> orderModels;
    // 取人-取完或者送货-送完之后
    private CommentDialog orderCommentDialog;
    private CommentDialog suYunCommentDialog;
    private PayDialog payDialog;
    /**
     * Order being paid and rated; showPayDialog, the pay callbacks and requestFinishOrder write
     * it, and grandOrder sends it as orderId.
     */
    private String orderId;
    // 车位置弹窗
    PopupWindow popWindow;
    private int j = 0;

    @Override
    protected boolean enableSliding() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    /**
     * The MapView must get onCreate with the saved state before initMap calls getMap, and
     * onResume/onPause/onDestroy below forward the rest of its lifecycle.
     */
    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_page);
        map.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        // Starts the app-update check with app type 2 and the upload_app URL.
        new UploadAppUtil.Builder().setAppType(2).setContext(this).setUrl(Urls.upload_app).build().http();
        // The place view is given the passenger-order GIF, and its listeners are set by
        // initPlaceView before it is added into rlContentAdd.
        placeView = new HomepagePlaceView(mContext, gfImgOrder);
        initPlaceView();
        rlContentAdd.addView(placeView);
        // Links the drawer to the action-bar toggle and syncs the toggle with the drawer's current
        // open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        initUserUI();
        requestDanMuList();
        //地图回到定位点
        initListener();

        /**
         * 上客点选择
         */
        placeView.select_skdian.setOnClickListener(new View.OnClickListener() {//上车点
            @Override
            public void onClick(View view) {
                getUpkedian();
            }
        });

        /**
         *  加载加减价列表
         */
        placeView.mTvXiaofei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // showPop parses model.getPdYgAmont() into a double, so the popup cannot open
                // until calaMount has stored an estimate.
                if (model == null) {
                    showToast("预估价格获取失败");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // Loads the server's lists of allowed price reductions and increases; each integer
                // becomes an unselected PriceSeleModel whose price is held as a string.
                HttpUtils.requestGet(mContext, Urls.changePriceList, map, new JsonCallback<String>(mContext, "获取数据中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        List<Integer> subtractList = FastJsonUtil.getList(response.body(), "subtractChangeList", Integer.class);
                        List<Integer> addList = FastJsonUtil.getList(response.body(), "addChangeList", Integer.class);
                        List<PriceSeleModel> subtractOptions = new ArrayList<>();
                        List<PriceSeleModel> addOptions = new ArrayList<>();
                        for (int i = 0; i < subtractList.size(); i++) {
                            subtractOptions.add(i, new PriceSeleModel(subtractList.get(i) + "", false));
                        }
                        for (int i = 0; i < addList.size(); i++) {
                            addOptions.add(i, new PriceSeleModel(addList.get(i) + "", false));

                        }
                        showPop(subtractOptions, addOptions);
                    }
                });

            }
        });

        //判断通知权限是否打开
        if (!Utils.isPermissionOpen(this)) {
            noTzPermission();
        }
    }

    CustomDialog mDialog = null;

    /**
     * The dialog can be dismissed by neither back nor outside touch; confirming opens the app's
     * settings page and then ends the process with System.exit(0), so the app restarts fresh once
     * the user returns.
     */
    public void noTzPermission() {
        mDialog = new CustomDialog(this, "温馨提示", "当前设备通知权限未打开,点击确定后去跳转到应用详情,点击通知管理后,开启允许通知!,", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                Utils.openPermissionSetting(HomePageActivity.this);
                System.exit(0);
            }
        }, "取消");
        mDialog.setCanotBackPress();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Wires the place view's "back to my location" action to the most recent fix.
     */
    private void initListener() {
        if (placeView != null) {
            placeView.setOnFlyBackLocationResult(new OnFlyBackLocationResult() {
                @Override
                public void result() {
                    // Zooms to level 13 first, then recentres on locLat/locLng, which every
                    // successful fix in onLocationChanged keeps current.
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locLat, locLng)));
                }
            });
        }
    }

    /**
     * Price change sent with the next ride order; it stays empty until the popup's confirm button
     * fills it, and createOrder's success handler sets it to "0".
     */
    String raise_price = "";
    String raise_type = "";

    /**
     * Builds the bottom sheet for raising or lowering the fare. At most one chip across both
     * grids, or one typed amount, is active at once: any chip click or non-empty entry clears
     * every chip and the other text box. The preview line shows the estimate y with the change
     * applied, and confirm copies the chosen amount into raise_price and raise_type.
     */
    private void showPop(List<PriceSeleModel> subtractOptions, List<PriceSeleModel> addOptions) {
        // Clears the previous choice, so cancelling the popup leaves no price change in place.
        raise_price = "";
        raise_type = "";

        // The preview base is always the carpool estimate getPdYgAmont, whatever mode placeView is
        // in.
        String yugu = model.getPdYgAmont();//行程预估价格
        double y = Double.parseDouble(yugu);
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);

        ImageView tv_cancel = (ImageView) view.findViewById(R.id.tv_cancel);
        final TextView tv1 = (TextView) view.findViewById(R.id.tv_price1);
        tv1.setText("当前行程预估价" + yugu + "元");
        final EditText medtext1 = (EditText) view.findViewById(R.id.medtext1);
        final EditText medtext2 = (EditText) view.findViewById(R.id.medtext2);
        RecyclerView recycle1 = (RecyclerView) view.findViewById(R.id.recycle1);
        RecyclerView recycle2 = (RecyclerView) view.findViewById(R.id.recycle2);

        TextView tv_btn = (TextView) view.findViewById(R.id.tv_btn);
        final PriceSelectAdapter adapter1 = new PriceSelectAdapter(subtractOptions);
        final PriceSelectAdapter adapter2 = new PriceSelectAdapter(addOptions);
        recycle1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears both lists before marking the tapped chip, which keeps the
                // single-selection rule across the two adapters.
                for (int i = 0; i < subtractOptions.size(); i++) {
                    subtractOptions.get(i).setSelect(false);
                }
                for (int i = 0; i < addOptions.size(); i++) {
                    addOptions.get(i).setSelect(false);
                }

                subtractOptions.get(position).setSelect(true);
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                medtext1.setText("");
                medtext2.setText("");
                // Example: with estimate 35.5 and a "5" reduction chip, 35.5 - 5.0 = 30.5,
                // formatted as "30.50".
                String jian = getFormatValue2(y - Double.parseDouble(subtractOptions.get(position).getPrice()) + "");
                tv1.setText("当前行程预估价:" + jian + "元");
            }
        });
        // Both grids lay out their chips four to a row, vertically.
        recycle1.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        recycle2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < subtractOptions.size(); i++) {
                    subtractOptions.get(i).setSelect(false);
                }
                for (int i = 0; i < addOptions.size(); i++) {
                    addOptions.get(i).setSelect(false);
                }
                addOptions.get(position).setSelect(true);
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                medtext1.setText("");
                medtext2.setText("");
                String jia = getFormatValue2(y + Double.parseDouble(addOptions.get(position).getPrice()) + "");
                tv1.setText("当前行程预估价:" + jia + "元");
            }
        });


        medtext1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The other box is cleared with setText(""), which fires this watcher with empty
                // text; returning here prevents a chain of clears and an attempt to parse "".
                if (editable.toString().equals("")) return;
                for (int i = 0; i < subtractOptions.size(); i++) {
                    subtractOptions.get(i).setSelect(false);
                }
                for (int i = 0; i < addOptions.size(); i++) {
                    addOptions.get(i).setSelect(false);
                }
                // A reduction must not exceed the estimate y or 300; a rejected entry is cleared
                // with a toast. Example: with y = 35.5, typing 40 is rejected, and with y = 500,
                // typing 350 hits the 300 cap.
                double s1 = Double.parseDouble(editable.toString());
                if (y - s1 < 0) {
                    showToast("输入的价格不能小于预估价格的总额");
                    medtext1.setText("");
                    return;
                } else if (s1 > y) {
                    showToast("输入的价格不能超出出行价格");
                    medtext1.setText("");
                    return;
                } else if (s1 > 300) {
                    showToast("减价价格最大不能大于300");
                    medtext1.setText("");
                    return;
                }
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();
                // A typed reduction cancels any typed increase so that only one change is pending.
                medtext2.setText("");
                String jian = getFormatValue2(y - Double.parseDouble(editable.toString()) + "");
                tv1.setText("当前行程预估价:" + jian + "元");
            }
        });


        medtext2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same empty-text guard as the reduction box: the clear from the other watcher
                // must not be parsed.
                if (editable.toString().equals("")) return;
                for (int i = 0; i < subtractOptions.size(); i++) {
                    subtractOptions.get(i).setSelect(false);
                }
                for (int i = 0; i < addOptions.size(); i++) {
                    addOptions.get(i).setSelect(false);
                }
                // An increase is rejected when it is larger than the estimate y or larger than
                // 300; otherwise the preview shows y plus the amount.
                double s1 = Double.parseDouble(editable.toString());
                if (y - s1 < 0) {
                    showToast("输入的价格不能大于预估价格的总额");
                    medtext2.setText("");
                    return;
                }
                if (s1 > 300) {
                    showToast("加价价格不能大于300");
                    medtext2.setText("");
                    return;
                }
                adapter1.notifyDataSetChanged();
                adapter2.notifyDataSetChanged();

                // A typed increase cancels any typed reduction.
                medtext1.setText("");
                String jia = getFormatValue2(y + Double.parseDouble(editable.toString()) + "");

                tv1.setText("当前行程预估价:" + jia + "元");
            }
        });
        recycle2.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        // Focusable, touchable outside and given a transparent background, the popup closes on an
        // outside tap or back, and its dismiss listener then restores the window.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);

        // Dims the activity to half opacity while the popup is up; the dismiss listener resets
        // alpha to 1.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        getWindow().setAttributes(layoutParams);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });

        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_btn:
                        // Each side takes the selected chip first and falls back to the typed
                        // text, so an empty result means neither was used on that side.
                        String jian = getJianPrice(subtractOptions, medtext1);
                        String jia = getJiaPrice(addOptions, medtext2);
                        if (jian.equals("") && jia.equals("")) {
                            showToast("请选择或输入价格");
                            return;
                        }
                        if (!jian.equals("")) {
                            placeView.mTvXiaofei.setText("当前减价:" + jian + "元");
                            raise_price = jian;
                            raise_type = "1";
                        }
                        // The add branch runs second, so if both sides were non-empty the increase
                        // and raise_type "0" win over the reduction.
                        if (!jia.equals("")) {
                            placeView.mTvXiaofei.setText("当前加价:" + jia + "元");
                            raise_price = jia;
                            raise_type = "0";
                        }
                        closePopupWindow();
                        break;
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;
                }
            }
        };
        tv_btn.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);

    }

    /**
     * 关闭PopupWindow
     */
    public void closePopupWindow() {
        // Dismisses and drops the popup only while it is showing, so repeated calls do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /**
     * 格式化为保留两位小数的字符串，解析失败时按0处理
     *
     * @param s 数字字符串
     */
    public static String getFormatValue2(String s) {
        // Any parse failure, including null, leaves value at 0, so the method returns "0.00"
        // rather than throwing; "35.5" becomes "35.50".
        double value = 0.00;
        try {
            value = Double.valueOf(s);
        } catch (Exception e) {
            e.getStackTrace();
        }
        NumberFormat nf = new DecimalFormat("0.00");
        return nf.format(value);
    }

    /**
     * Returns the price of the last selected option, which is the only one under the
     * single-selection rule, otherwise the raw text of the input box, possibly "".
     */
    private String getJianPrice(List<PriceSeleModel> options, EditText input) {
        String jian = "";
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect())
                jian = options.get(i).getPrice();
        }
        if (jian.equals(""))
            return input.getText().toString();
        return jian;
    }

    /**
     * Mirror of getJianPrice for the increase list and its input box.
     */
    private String getJiaPrice(List<PriceSeleModel> options, EditText input) {
        String jia = "";
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect())
                jia = options.get(i).getPrice();
        }
        if (jia.equals(""))
            return input.getText().toString();
        return jia;
    }

    // 侧滑菜单点击事件
    private View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.civMainHead:
                    if (AppContext.getInstance().checkUser())
                        startActivity(UserinfoActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainDiscount:
                    if (AppContext.getInstance().checkUser())
                        startActivity(DiscountActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainFQA:
                    // Calling customer service works without a login; it dials AppContext's KEFU
                    // number.
                    AppContext.getInstance().callUser(mContext, AppContext.getInstance().KEFU);
                    break;
                case R.id.llMainInvite:
                    if (AppContext.getInstance().checkUser())
                        startActivity(InviteActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainRoute:
                    if (AppContext.getInstance().checkUser())
                        startActivity(CommonAddressActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainSet:
                    if (AppContext.getInstance().checkUser())
                        startActivity(UserinfoActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainTrip:
                    if (AppContext.getInstance().checkUser())
                        startActivity(OrderListClassifyActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                case R.id.llMainWallet:
                    if (AppContext.getInstance().checkUser())
                        startActivity(WalletActivity.class);
                    else startActivity(LoginActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds the drawer header views, sizes its spacer, attaches one shared click listener to every
     * item, and for a logged-in user fills name and avatar and loads running orders.
     */
    private void initUserUI() {
        View view = navView.getHeaderView(0);
        civMainHead = (CircleView) view.findViewById(R.id.civMainHead);
        viewLeft = view.findViewById(R.id.viewLeft);
        tvMainName = (TextView) view.findViewById(R.id.tvMainName);
        tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        tvDeal = (TextView) view.findViewById(R.id.tv_deal);
        ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();
        // Spacer height is the screen height in pixels minus 540dp converted to pixels, so the
        // header items below it end up near the bottom.
        layoutParams.height = (int) (DensityUtils.getHeightInPx(mContext) - DensityUtils.dip2px(mContext, 540));
        tvVersion.setText("版本信息：" + AppContext.getInstance().getVersionName());
        viewLeft.setLayoutParams(layoutParams);
        civMainHead.setOnClickListener(leftListener);
        view.findViewById(R.id.llMainDiscount).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainTrip).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainRoute).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainFQA).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainSet).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainWallet).setOnClickListener(leftListener);
        view.findViewById(R.id.llMainInvite).setOnClickListener(leftListener);

        // 已经登录
        if (AppContext.getInstance().checkUser()) {
            userModel = getUserInfo();
            tvMainName.setText(userModel.getNick_name() == null ? "" : userModel.getNick_name());
            displayImage(Urls.mainUrl + userModel.getHead_portrait(), civMainHead, R.mipmap.img_head);
            displayImage(Urls.mainUrl + userModel.getHead_portrait(), imgHead, R.mipmap.img_head);
            orderModels = new ArrayList<OrderModel>();
            // 获取运行中的订单
            getRunningOrder();
        }

        // Makes the agreement text clickable; a tap opens the agreement URL in WebViewActivity.
        SpannableStringUtil.SpannableClick(this,
                tvDeal.getText().toString(),
                tvDeal.getText().toString(),
                tvDeal,
                R.color.colorOrange,
                new SpannableStringUtil.OnSpannTextClickListener() {
                    @Override
                    public void onClick(View widget, int spanPos, String spanStr, Matcher matcher) {
                        startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", Urls.request_Agreement));
                    }
                });
    }

    /**
     * 获取弹幕列表
     */
    private void requestDanMuList() {
        // Playback starts only when the server returns a non-empty list; a null or empty body
        // leaves the danmu view idle.
        HttpUtils.requestGet(mContext, Urls.request_DanMuList, null, new JsonCallback<List<DanmuModel>>() {
            @Override
            public void onSuccess(Response<List<DanmuModel>> response) {
                if (response != null && response.body() != null && response.body().size() > 0) {
                    mDanmuView.add(response.body());
                    mDanmuView.startPlay(true);
                }
            }
        });
    }

    /**
     * Both pickup and destination taps open the same search screen with the same request code, so
     * isLoc is what tells onActivityResult which end to fill.
     */
    private void initPlaceView() {
        placeView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoc = true;
                // city stays null until the first successful fix or a city picked from the list,
                // so searching is blocked without a location.
                if (city != null) {
                    startActivityForResult(new Intent(mContext, InputSearchActivity.class).putExtra("city", city).putExtra("flag", 2), REQUEST_PLACE);
                } else {
                    showToast("当前位置为空,请开启定位权限!");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLoc = false;
                if (city != null) {
                    startActivityForResult(new Intent(mContext, InputSearchActivity.class).putExtra("city", city).putExtra("flag", 2), REQUEST_PLACE);
                } else {
                    showToast("当前位置为空,请开启定位权限!");
                }
            }
        });
        // The time selector opens StartTimeDialog for a reserved ride.
        placeView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressTime();
            }
        });
        // 点击X关闭目的的选择
        placeView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetUI();
            }
        });
        // The main action button: it requires a login and then acts by tab, creating a ride order
        // on tab 1, doing nothing on tab 2 and opening the express-goods form on tab 3.
        placeView.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppContext.getInstance().checkUser()) {
                    startActivity(LoginActivity.class);
                } else {
                    if (currentTab == 1) {//选择人找人
                        // Only one running passenger order is allowed; getRunningOrder sets
                        // orderModel when the server reports one.
                        if (orderModel != null) {
                            showToast("当前已未完成订单");
                            return;
                        }
                        // money is still 0 until calaMount succeeds, and then the tap is ignored
                        // silently.
                        if (money == 0) return;
                        // An immediate ride takes the current time as "yyyy-MM-dd HH:mm"; a
                        // reserved ride keeps the time chosen in StartTimeDialog.
                        if (placeView.isImmediate()) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = new Date(System.currentTimeMillis());
                            startTime = sdf.format(date);
                        }

                        if (StringUtils.isEmpty(getUserInfo().getPhone())) {
                            ToastUtils.showTextToast(HomePageActivity.this, "请前去个人中心的设置中绑定手机号");
                        } else {
                            createOrder();
                        }


                    } else if (currentTab == 2) {//选择上客点


                    } else if (currentTab == 3) {//快运
                        // Only one running express order is allowed, matching suYunOrderModel from
                        // getRunningOrder.
                        if (suYunOrderModel != null) {
                            showToast("当前已未完成订单");
                            return;
                        }
                        // Both values come from onDriveRouteSearched, so a route must have been
                        // planned first; a route under 1 km also yields distance 0 and is refused
                        // here.
                        if (distance == 0 || duration == 0) {
                            ToastUtils.showTextToast(mContext, "行驶距离不能为空!");
                            return;
                        }
                        // The express form receives the goods size, the route metrics, and both
                        // ends' ad codes, coordinates and addresses.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", placeView.getGoodsSize());
                        bundle.putInt("distance", distance);
                        bundle.putLong("duration", duration);
                        bundle.putString("startCode", startAdCode);
                        bundle.putDouble("startLongitude", startLng);
                        bundle.putDouble("startLatitude", startLat);
                        bundle.putString("reservationAddress", startPlace);
                        bundle.putString("endCode", endAdCode);
                        bundle.putDouble("endLongitude", endLng);
                        bundle.putDouble("endLatitude", endLat);
                        bundle.putString("destination", endPlace);
                        startActivity(CreatGoodsActivity.class, bundle);
                    }
                }

            }
        });

    }

    /**
     * 重置页面
     */
    private void resetUI() {
        // Clears the destination and returns to the place-choice card; aMap.clear(true) keeps the
        // location layer while removing route overlays and markers, and then the blue-dot style
        // and the centre pickup marker are rebuilt and the camera goes back to the last fix.
        placeView.setDes("要去哪儿");
        endPlace = "";
        endCode = "";
        endLng = 0;
        endLat = 0;
        placeView.cvChoosePeople.setVisibility(View.GONE);
        placeView.llOpera.setVisibility(View.GONE);
        placeView.cvChoosePlace.setVisibility(View.VISIBLE);
        aMap.clear(true);
        initLocationStyle();
        addMarkerInScreenCenter();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(locLat, locLng)));
    }

    /**
     * 选择上车时间
     */
    private void showAddressTime() {
        // The dialog is created once and reused; its two buttons are reassigned on each call.
        if (startTimeDialog == null) startTimeDialog = new StartTimeDialog(mContext);
        startTimeDialog.setButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startTimeDialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getSelectIndex must give six parts. Only parts 3 to 5 are shown, with "点"
                // replaced by ":" and "分" removed, e.g. "今天", "14点", "30分" become "今天 14:30".
                if (startTimeDialog.getSelectIndex() != null && startTimeDialog.getSelectIndex().length == 6) {
                    String[] temp = startTimeDialog.getSelectIndex();
                    placeView.setTime(temp[3] + " " + temp[4].replace("点", ":") + temp[5].replace("分", ""));
                    startTime = startTimeDialog.getData();
                    // When an address is already chosen, picking a time moves the form on to the
                    // passenger step.
                    if (placeView.isSelectAddress()) placeView.setChoosePeople();
                }
                startTimeDialog.dismiss();
            }
        });
        startTimeDialog.show();
    }

    @Override
    protected void initLogic() {
        // Map, geocoder and location are set up first, then the event handler that reacts to
        // app-wide events by type.
        initMap();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // A "login" event closes this screen.
                if (enity.getType().equals("login")) {
                    finish();
                } else if (enity.getType().equals("exit")) {
                    // Logout closes the drawer, resets the header, cancels every OkGo request,
                    // clears login state, then starts a new home page and finishes all activities.
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);   //关闭侧滑
                    }
                    tvMainName.setText("请登录");
                    civMainHead.setBackgroundResource(R.mipmap.img_head);
                    OkGo.getInstance().cancelAll();
                    AppContext.getInstance().cleanLoginCallback();
                    gfImgOrder.setVisibility(View.GONE);
                    startActivity(HomePageActivity.class);
                    BaseActivity.finishAll();
                } else if (enity.getType().equals("userName")) {
                    userModel = getUserInfo();
                    tvMainName.setText((userModel == null || userModel.getNick_name() == null) ? "" : userModel.getNick_name());
                } else if (enity.getType().equals("userHead")) {
                    userModel = getUserInfo();
                    displayImage(Urls.mainUrl + userModel.getHead_portrait(), civMainHead, R.mipmap.img_head);
                } else if (enity.getType().equals("otherLogin")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("登录已过期，请重新登录!");
                        }
                    });
                    OkGo.getInstance().cancelAll();
                    AppContext.getInstance().cleanLoginCallback();
                    startActivity(HomePageActivity.class);
                    BaseActivity.finishAll();
                } else if (enity.getType().equals("calaPrice")) {
                    // The place view reports a new passenger count, which is then used for a fresh
                    // estimate.
                    persons = (int) enity.getData();
                    calaMount();
                } else if (enity.getType().equals("wxpaysuccess")) {
                    // After a WeChat payment, running orders are reloaded and the rating dialog
                    // opens, the passenger one only when payIndex is 1 and isTopActivity is false,
                    // otherwise the express one.
                    getRunningOrder();
                    if (payIndex == 1 && !AppContext.getInstance().isTopActivity())
                        showOrderCommentDialog();
                    else showSuYunCommentDialog();
                } else if (enity.getType().equals("createOrder") || enity.getType().equals("createSuYunOrder")) {
                    // A new order of either kind clears the form and reloads the running orders so
                    // the floating icons appear.
                    resetUI();
                    getRunningOrder();
                } else if (enity.getType().equals("haveOrdered") || enity.getType().equals("haveSuYunOrdered")) {
                    // Passes 1 for a passenger order and 0 for an express order.
                    getRunningOrder(enity.getType().equals("haveOrdered") ? 1 : 0);
                } else if (enity.getType().equals("cancelOrder") || enity.getType().equals("cancelSuYunOrder")) {
                    getRunningOrder();
                } else if (enity.getType().equals("dStartSuYunOrder")) {
                    getRunningOrder();
                } else if (enity.getType().equals("haveBegin")) {//行程开始
                    getRunningOrder();
                } else if (enity.getType().equals("haveFinish")) {//已经结束行程
                    getRunningOrder();
                } else if (enity.getType().equals("dCancelOrder")) {//司机取消订单
                    showToast("司机取消订单");
                    // Clears the express order right away before reloading; a null server body
                    // would otherwise leave it set.
                    suYunOrderModel = null;
                    getRunningOrder();
                }
            }
        });
    }

    /**
     * AMap is taken from the MapView only once; the map then drives the blue dot through this
     * class's activate/deactivate, and the built-in location button is hidden.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = map.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(this);

        // The centre pickup marker needs the camera and projection ready, so it is added only once
        // the map has loaded.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });

        initLocationStyle();
        initLocation();
    }

    /**
     * Blue-dot accuracy circle: stroke with alpha 180 and fill with alpha 10, out of 255.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Sets the custom location dot and an info-window adapter that shows the marker's title in a
     * bubble; makepoint replaces this adapter when pickup points are drawn, and resetUI calls this
     * again.
     */
    private void initLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(
                BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));// 设置小蓝点的图标
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5.0f);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);


        /*标记点的信息窗口*/
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = LayoutInflater.from(HomePageActivity.this).inflate(R.layout.view_map_bubble, null);
                TextView tvContent = (TextView) view.findViewById(R.id.tv_bubble);
                tvContent.setText(StringUtils.isEmpty(marker.getTitle()) ? "" : marker.getTitle());
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });
    }

    /**
     * Adds the "在这里上车" marker at the camera target, placed by screen pixels with anchor (0.5,
     * 0.8), and opens its bubble at once.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 0.8f)
                .title("在这里上车").icon(BitmapDescriptorFactory.fromResource(R.mipmap.weiz));
        Marker screenMarker = aMap.addMarker(markerOptions);
        screenMarker.showInfoWindow();
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);

        // Tapping the bubble reverse-geocodes the marker's current map position within 200 metres;
        // onRegeocodeSearched then makes it the pickup.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                searchLatLonPoint = new LatLonPoint(screenMarker.getPosition().latitude, screenMarker.getPosition().longitude);
                RegeocodeQuery query = new RegeocodeQuery(searchLatLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

            }
        });
        // Zoom level 13 matches the level used when recentring elsewhere in this class.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
    }

    /**
     * 清除地图上标注
     */
    private void clearMarkers() {
        // Removes only markers that carry an object, which makepoint sets on pickup-point markers;
        // resetUI then clears the map and rebuilds the default view anyway.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            Object obj = marker.getObject();
            if (obj != null) {
                marker.remove();
            }
        }

        resetUI();
    }

    /**
     * Pickup-point markers from makepoint; the map-click listener hides their bubbles and
     * addMarkers empties the list before redrawing.
     */
    List<Marker> mMarkerslist = new ArrayList<>();//地图上的点 上客点列表
    CameraUpdate cameraUpdate;

    /**
     * Draws one pickup-point marker with an icon chosen by car shape and the UpKeModel attached.
     * Each call also resets the camera and all map-wide click and info-window handlers, so the
     * last call's settings stay in effect.
     */
    public void makepoint(String name, UpKeModel model) {

        Log.e("Shunxu", "开始绘图");
        LatLng latLng = new LatLng(model.getPoint_latitude(), model.getPoint_longitude());
        Log.e("地址", name);
        MarkerOptions markerOptions = new MarkerOptions();

        markerOptions.position(latLng).title("").snippet(name);
        int carShape = model.getCar_shape();//车辆类型
        int carId;
        // Shapes 1 to 5 pick their own icons; any other value falls back to the generic location
        // pin.
        switch (carShape) {
            case 1:
                carId = R.mipmap.xiaoc;
                break;
            case 2:
                carId = R.mipmap.xiaohuoce;
                break;
            case 3:
                carId = R.mipmap.tyc;
                break;
            case 4:
                carId = R.mipmap.zhongba;
                break;
            case 5:
                carId = R.mipmap.daba1;
                break;
            default:
                carId = R.drawable.ic_dingwei;
                break;
        }

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), carId)));
        Marker marker1 = aMap.addMarker(markerOptions);
        mMarkerslist.add(marker1);
        // The attached model is what the info-window adapter and clearMarkers rely on to spot
        // pickup-point markers.
        marker1.setObject(model);
        // Centres on this point (zoom 8, tilt 0, bearing 30) and then sets zoom 13, so after a
        // batch the camera rests on the last point drawn.
        cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 8, 0, 30));
        aMap.moveCamera(cameraUpdate);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));//改变地图视野大小
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                Toast.makeText(HomePageActivity.this, "点击指定位置", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                Toast.makeText(HomePageActivity.this, "点击了我的地点", Toast.LENGTH_SHORT).show();

            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {

            /**
             * @param marker
             * @return 详细view
             */
            @Override
            public View getInfoWindow(Marker marker) {
                // Every marker shown with this adapter is expected to carry an UpKeModel;
                // addMarkers clears the map first, so only pickup markers are present.
                final UpKeModel upKeModel = (UpKeModel) marker.getObject();
                View view = getView(upKeModel);

                // Tapping the bubble loads the point's images and then opens the full detail
                // dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        getUpKeImg(upKeModel.getId(), upKeModel);
                    }
                });

                // mImgCloseBubble is set by getView just above, so it always points at this
                // bubble's close icon.
                if (mImgCloseBubble != null) {
                    mImgCloseBubble.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            marker.hideInfoWindow();

                        }
                    });
                }
                return view;
            }

            /**
             * @param marker
             * @return 信息窗口的内容
             */
            @Override
            public View getInfoContents(Marker marker) {
                Toast.makeText(HomePageActivity.this, "haha", Toast.LENGTH_SHORT).show();
                return null;
            }

        });

        //点击地图 消失 车信息弹窗
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                for (int i = 0; i < mMarkerslist.size(); i++) {
                    if (mMarkerslist.get(i).isInfoWindowShown()) {
                        mMarkerslist.get(i).hideInfoWindow();
                    }
                }

            }
        });
    }

    private void addMarkers(List<UpKeModel> mList) {
        // clear() also removes the centre pickup marker and route overlays, leaving only the
        // markers drawn in the loop.
        aMap.clear();
        mMarkerslist.clear();
        for (int i = 0; i < mList.size(); i++) {
            makepoint("", mList.get(i));

        }
    }

    /**
     * Inflates the compact bubble for a pickup point; licence and brand show "暂无" when empty, and
     * the close icon is kept in mImgCloseBubble for the caller.
     */
    private View getView(UpKeModel upKeModel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_marker_view, null);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
        TextView tv_chepai = (TextView) view.findViewById(R.id.tv_chepai);
        TextView tv_pinpai = (TextView) view.findViewById(R.id.tv_pinpai);
        mImgCloseBubble = (ImageView) view.findViewById(R.id.iv_close);
        tv_address.setText(String.valueOf(upKeModel.getPoint_name()));
        tv_price.setText(String.valueOf("￥" + upKeModel.getThis_price()));
        tv_context.setText(String.valueOf("上车时间:" + upKeModel.getPoint_time()));
        tv_chepai.setText("车辆牌照:" + String.valueOf(StringUtils.isEmpty(upKeModel.getCar_pai()) ? "暂无" : upKeModel.getCar_pai()));
        tv_pinpai.setText("车辆品牌:" + String.valueOf(StringUtils.isEmpty(upKeModel.getCar_type()) ? "暂无" : upKeModel.getCar_type()));
        return view;
    }

    /**
     * 上车点详情弹窗
     */
    public void showDhDialog(final UpKeModel model, List<ImgModel> imgList) {
        // Full detail dialog for a pickup point: car info, seat count, optional description, image
        // list, and buttons to navigate, call or close.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_marker_info_layout, null);
        mMyDialog = new AlertDialog.Builder(this, R.style.umeng_socialize_popup_dialog);
        final AlertDialog dialog = mMyDialog.create();
        dialog.setView(view);
        TextView tv_address = (TextView) view.findViewById(R.id.id_address);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_nav = (TextView) view.findViewById(R.id.tv_daohang);
        RecyclerView rv_recycle = (RecyclerView) view.findViewById(R.id.rv_recycle);
        ImageView iv_clode = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_chepai = (TextView) view.findViewById(R.id.tv_chepai);
        TextView tv_pinpai = (TextView) view.findViewById(R.id.tv_pinpai);
        tv_chepai.setText("车辆牌照:" + String.valueOf(StringUtils.isEmpty(model.getCar_pai()) ? "暂无" : model.getCar_pai()));
        tv_pinpai.setText("车辆品牌:" + String.valueOf(StringUtils.isEmpty(model.getCar_type()) ? "暂无" : model.getCar_type()));
        // Seat count and, when present, the description are appended to the brand line rather than
        // put in their own views.
        tv_pinpai.append("\n座位数：" + model.getSeat_num() + "");
        if (!StringUtils.isEmpty(model.getPoint_desc())) tv_pinpai.append("\n描述：" + model.getPoint_desc());
        tv_address.setText(String.valueOf(model.getPoint_name()));
        tv_price.setText(String.valueOf("￥" + model.getThis_price()));
        tv_context.setText(String.valueOf("上车时间:" + model.getPoint_time()));
        ImageAdapter adapter = new ImageAdapter(this, imgList);
        rv_recycle.setAdapter(adapter);
        rv_recycle.setLayoutManager(new LinearLayoutManager(this));

        tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a fix to start from; without aMapLocation the tap does nothing.
                if (aMapLocation != null) {
                    LatLng endPoint = new LatLng(model.getPoint_latitude(), model.getPoint_longitude());
                    startActivity(new Intent(mContext, NavActivity.class).putExtra("point_end", endPoint).putExtra("point_start", new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                }
            }
        });

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callPhone(model.getTel_number());

            }
        });

        iv_clode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();


    }

    /**
     * 拨号方法
     */
    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        callIntent.setData(data);
        startActivity(callIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind view fields to this activity.
        ButterKnife.bind(this);
    }

    public void addMarkey() {
    }

    // 将View转为Bitmap
    private Bitmap getViewBitmap(View view) {
        // Measures with UNSPECIFIED specs and lays the view out at its natural size, so it can
        // render into a bitmap without being attached to a window.
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);   //关闭侧滑

        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvMainLeft, R.id.tvMainRight, R.id.llMainCity, R.id.rlMainLeft, R.id.rlMainRight, R.id.gf_express_img_order, R.id.gf_img_order, R.id.img_near_driver, R.id.tvUpKedian})
    public void onClick(View view) {
        switch (view.getId()) {
            // Highlights the ride tab, greys the other two, rebuilds the form for tab 1 and puts
            // back the stored pickup address.
            case R.id.tvMainLeft:
                tvMainLeft.setBackgroundResource(R.drawable.shape_org_20);
                tvMainLeft.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMainRight.setBackgroundResource(0);
                tvMainRight.setTextColor(getResources().getColor(R.color.colorGrayText88));
                tvUpKedian.setBackgroundResource(0);
                tvUpKedian.setTextColor(getResources().getColor(R.color.colorGrayText88));
                initLeftRight(1);
                placeView.setLoc(startPlace);

                break;
            case R.id.tvMainRight:

                // The second tab is not active; it only shows a toast.
                ToastUtils.showTextToast(this, "功能暂未开放");
                break;

            case R.id.tvUpKedian://选择上车点
                // The pickup-point tab looks up the town of the current pickup; startTown is then
                // sent to getUpkedian as fromCity.
                tvUpKedian.setBackgroundResource(R.drawable.shape_org_20);
                tvUpKedian.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMainRight.setBackgroundResource(0);
                tvMainRight.setTextColor(getResources().getColor(R.color.colorGrayText88));
                tvMainLeft.setBackgroundResource(0);
                tvMainLeft.setTextColor(getResources().getColor(R.color.colorGrayText88));
                initLeftRight(2);
                // The town lookup runs on a worker thread, and its result is applied to the views
                // via runOnUiThread.
                new Thread(new Runnable() {//查询上车地点所在城镇
                    @Override
                    public void run() {

                        String result = town.getAdressGDDetail(startLng, startLat);

                        HomePageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result is "name_town"; part 0 replaces the shown address and
                                // part 1 is the town, with "[]" taken as not found.
                                if (result != null && !result.split("_")[1].equals("[]")) {
                                    String[] str = result.split("_");
                                    placeView.setLoc(str[0]);
                                    startTown = str[1];

                                } else {
                                    Toast.makeText(mContext, "获取城镇信息失败,请换个相邻的地点再试", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }
                }).start();

                break;
            case R.id.img_near_driver:
                // With no passenger order the info popup is shown; otherwise nearby passengers are
                // listed for the city in the title bar.
                if (orderModel == null) {
                    ejectPopup();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("city", tvMainCity.getText().toString().trim());
                startActivity(PassengersNearbyActivity.class, bundle);
                break;
            case R.id.llMainCity:
                startActivityForResult(new Intent(mContext, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.rlMainLeft:
                if (AppContext.getInstance().checkUser())
                    drawerLayout.openDrawer(Gravity.LEFT);
                else startActivity(LoginActivity.class);
                break;
            case R.id.rlMainRight:
                if (AppContext.getInstance().checkUser())
                    startActivity(MessageActivity.class);
                else startActivity(LoginActivity.class);
                break;
            // Routing by passenger order status: 1 opens the driver wait list (phone required), 2
            // to 4 open the trip screen, 5 shows the pay dialog. The icon is shown only after
            // getRunningOrder sets orderModel.
            case R.id.gf_img_order:
                if (orderModel.getStatus() == 1) {//查看司机列表
                    if (StringUtils.isEmpty(getUserInfo().getPhone())) {
                        ToastUtils.showTextToast(this, "请前去个人中心的设置中绑定手机号");
                    } else {
                        startActivity(new Intent(mContext, WaitDriverActivity.class).putExtra("orderModel", orderModel));
                    }
                } else if (orderModel.getStatus() == 2 || orderModel.getStatus() == 3 || orderModel.getStatus() == 4) {
                    startActivity(new Intent(mContext, MyTripActivity.class).putExtra("orderModel", orderModel));
                } else if (orderModel.getStatus() == 5) {
                    showPayDialog(1);
                }
                break;
            case R.id.gf_express_img_order:
                // Routing by express order status: 1 searches for drivers (phone required), 2 or 5
                // open the express trip, 4 opens payment only when getSenderOrConsigneePay() is 1.
                if (suYunOrderModel.getStatus() == 1) {
                    if (StringUtils.isEmpty(getUserInfo().getPhone())) {
                        ToastUtils.showTextToast(this, "请前去个人中心的设置中绑定手机号");
                    } else {
                        startActivity(new Intent(mContext, SearchDriverShipmentActivity.class)
                                .putExtra("suYunOrderModel", suYunOrderModel));

                    }
                } else if (suYunOrderModel.getStatus() == 2 || suYunOrderModel.getStatus() == 5) {
                    startActivity(new Intent(mContext, SuYunTripActivity.class).putExtra("suYunOrderModel", suYunOrderModel));
                } else if (suYunOrderModel.getStatus() == 4) {
                    if (suYunOrderModel.getSenderOrConsigneePay() == 1) {//寄件人
                        showPayDialog(2);
                    }
                }
                break;
        }
    }

    /**
     * Shows a centred info popup over the content root, dimming the window to 0.7 until it is
     * dismissed.
     */
    private void ejectPopup() {
        View parentView = ((ViewGroup) this.findViewById(android.R.id.content))
                .getChildAt(0);
        View layout = View.inflate(this, R.layout.details_share, null);
        TextView tv_guanbi = (TextView) layout.findViewById(R.id.tv_guanbi);
        tv_guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popWindow != null) popWindow.dismiss();
            }
        });
        int width = getResources().getDisplayMetrics().widthPixels;
        // The popup window is made once and reused, but the layout is inflated on every call and
        // only the first one is put into the window.
        if (popWindow == null) {
            popWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popWindow.setAnimationStyle(R.style.AppTheme_PopupOverlay);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can close the popup.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popWindow.setBackgroundDrawable(cd);
        popWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 控制popupwindow以外的透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 初始化界面
     *
     * @param row
     */
    private void initLeftRight(int row) {
        // Stores the tab (1 ride, 2 pickup points, 3 express) and clears pickup markers through
        // clearMarkers, which also runs resetUI and drops the destination, so the visibility rules
        // below start from the place-choice card.
        currentTab = row;
        if (currentTab == 1) {
            clearMarkers();
            placeView.llOpera.setVisibility(View.GONE);
            placeView.tvChooseTime.setVisibility(View.VISIBLE);
            placeView.llGoods.setVisibility(View.GONE);
            placeView.llAppoint.setVisibility(View.VISIBLE);
            placeView.select_skdian.setVisibility(View.GONE);
            // The estimate and passenger step come back only when both ends have non-zero
            // coordinates; zero means "not chosen".
            if (startLat != 0 && startLng != 0 && endLng != 0 && endLat != 0) {
                calaMount();
                if (placeView.isImmediate()) {
                    placeView.setChoosePeople();
                } else {
                    if (!checkEmpty(startTime)) {
                        placeView.setChoosePeople();
                    } else {
                        placeView.tvChooseTime.setVisibility(View.VISIBLE);
                        placeView.setChoosePeople();
                    }
                }
            }
        } else if (currentTab == 2) {
            // Pickup-point mode hides the time, people, booking and goods rows and shows the
            // pickup-point selector.
            clearMarkers();
            placeView.tvChooseTime.setVisibility(View.GONE);
            placeView.llOpera.setVisibility(View.GONE);
            placeView.tvChooseTime.setVisibility(View.GONE);
            placeView.cvChoosePeople.setVisibility(View.GONE);
            placeView.llAppoint.setVisibility(View.GONE);
            placeView.llGoods.setVisibility(View.GONE);
            placeView.cvChoosePlace.setVisibility(View.VISIBLE);
            placeView.select_skdian.setVisibility(View.VISIBLE);

        } else if (currentTab == 3) {
            // Express mode shows the goods row, and the action row too when both ends are set.
            clearMarkers();
            placeView.select_skdian.setVisibility(View.GONE);
            placeView.tvChooseTime.setVisibility(View.GONE);
            placeView.cvChoosePeople.setVisibility(View.GONE);
            placeView.llAppoint.setVisibility(View.GONE);
            placeView.llGoods.setVisibility(View.VISIBLE);
            placeView.cvChoosePlace.setVisibility(View.VISIBLE);
            if (startLat != 0 && startLng != 0 && endLng != 0 && endLat != 0) {
                placeView.llOpera.setVisibility(View.VISIBLE);

            }
        }
    }

    //选择上车点
    public void getUpkedian() {
        // Sends the towns found for pickup and destination and redraws the map with the returned
        // pickup points, replacing mUpList.
        Map<String, Object> map = new HashMap<>();
        map.put("fromCity", startTown);//上车地址的城镇
        map.put("toCity", endTown);//目的地
        HttpUtils.requestGet(mContext, Urls.getStartCityPoint, map, new JsonCallback<String>(mContext, "查询中...") {

            @Override
            public void onSuccess(Response<String> response) {
                XLog.e("json:", response.body() + "");
                List<UpKeModel> list = FastJsonUtil.getList(response.body(), UpKeModel.class);
                mUpList.clear();
                mUpList.addAll(list);
                addMarkers(mUpList);
            }
        });
    }

    // 获取上车点的信息
    public void getUpKeImg(int id, final UpKeModel model) {
        // Fetches the images of one pickup point and opens its detail dialog; a null list opens
        // nothing.
        HashMap<String, Object> map = new HashMap<>();
        map.put("thisPointId", id);
        HttpUtils.requestGet(mContext, Urls.getStartCityPointImageDetail, map, new JsonCallback<String>(mContext, "查询中...") {
            @Override
            public void onSuccess(Response<String> response) {
                List<ImgModel> img = FastJsonUtil.getList(response.body(), ImgModel.class);
                if (img != null) {
                    showDhDialog(model, img);
                }

            }
        });
    }


    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;


    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationClient.setLocationListener(this);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 返回地址信息
        mLocationOption.setNeedAddress(true);
        // 持续定位
        mLocationOption.setOnceLocation(false);
        // 主动刷新WiFi扫描
        mLocationOption.setWifiActiveScan(true);
        // 不允许模拟位置
        mLocationOption.setMockEnable(false);
        // 定位间隔10分钟
        mLocationOption.setInterval(1000 * 60 * 10);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // Interval 1000 × 60 × 10 = 600000 ms, one fix every ten minutes after the first.
        mLocationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                this.aMapLocation = aMapLocation;
                // isFirstLoc keeps later fixes from overwriting a pickup the user has chosen or
                // moving the camera away.
                if (isFirstLoc) {
                    startPlace = aMapLocation.getAddress();
                    startLat = aMapLocation.getLatitude();
                    startLng = aMapLocation.getLongitude();
                    startCode = aMapLocation.getCityCode();
                    startAdCode = aMapLocation.getAdCode();
                    placeView.setLoc(startPlace);
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    isFirstLoc = false;
                    city = aMapLocation.getCity();
                    tvMainCity.setText(city);
                }
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                locLat = aMapLocation.getLatitude();
                locLng = aMapLocation.getLongitude();
            } else {
                // Failed fixes are only logged with their error code and info; state is left as it
                // was.
                String errText = "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo();
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * Set by the map in activate and cleared in deactivate; null stops fix handling.
     */
    private OnLocationChangedListener mListener;

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Turns the reverse-geocode result into the pickup: formatted address, codes, and the
        // coordinates taken from searchLatLonPoint because the result is used only for text and
        // codes.
        RegeocodeAddress address = result.getRegeocodeAddress();
        if (address != null) {
            startPlace = address.getFormatAddress();
            startAdCode = address.getAdCode();
            startCode = address.getCityCode();
            startLat = searchLatLonPoint.getLatitude();
            startLng = searchLatLonPoint.getLongitude();
            placeView.setLoc(startPlace);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed along with the map so no further fixes arrive.
        super.onDestroy();
        map.onDestroy();
        mLocationClient.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    /**
     * Request code for InputSearchActivity; isLoc tells apart the two callers.
     */
    private static final int REQUEST_PLACE = 0x08;//选择地点界面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 0x0C counts as a picked place; other results from that screen are
        // ignored.
        if (resultCode == 0x0C) {
            if (requestCode == REQUEST_PLACE) {
                if (isLoc) {
                    // Coordinates come back as strings and are parsed; the ad code is read from
                    // the "endAdCode" extra for the pickup too.
                    startLat = Double.parseDouble(data.getStringExtra("searchLat"));
                    startLng = Double.parseDouble(data.getStringExtra("searchLng"));
                    startPlace = data.getStringExtra("searchName");
                    startCode = data.getStringExtra("cityCode");
                    startAdCode = data.getStringExtra("endAdCode");

                    placeView.setLoc(startPlace);
                    // In pickup-point mode the pickup's town is looked up on a worker thread, as
                    // in the tab click handler.
                    if (currentTab == 2) {
                        new Thread(new Runnable() {//查询上车地点所在城镇
                            @Override
                            public void run() {

                                String result = town.getAdressGDDetail(startLng, startLat);

                                HomePageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result != null && !result.split("_")[1].equals("[]")) {
                                            String[] str = result.split("_");
                                            placeView.setLoc(str[0]);
                                            startTown = str[1];

                                        } else {
                                            Toast.makeText(mContext, "获取城镇信息失败,请换个相邻的地点再试", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                } else {
                    endLat = Double.parseDouble(data.getStringExtra("searchLat"));
                    endLng = Double.parseDouble(data.getStringExtra("searchLng"));
                    endPlace = data.getStringExtra("searchName");
                    endAdCode = data.getStringExtra("endAdCode");
                    endCode = data.getStringExtra("cityCode");
                    placeView.setDes(endPlace);

                    // In pickup-point mode the destination's town is looked up the same way and
                    // saved as endTown.
                    if (currentTab == 2) {//选择了上客点
                        new Thread(new Runnable() {//查询目的地所在城镇
                            @Override
                            public void run() {

                                String result = town.getAdressGDDetail(endLng, endLat);

                                HomePageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result != null && !result.split("_")[1].equals("[]")) {
                                            String[] str = result.split("_");
                                            placeView.setDes(str[0]);
                                            endTown = str[1];

                                        } else {
                                            Toast.makeText(mContext, "获取城镇信息失败,请换个相邻的地点再试", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                });
                            }
                        }).start();

                    }
                }
                // Once both ends are set, ride mode moves to the passenger step and plans a route
                // for the estimate, while express mode shows the action row and plans a route for
                // distance and duration.
                if (startLat != 0 && startLng != 0 && endLng != 0 && endLat != 0) {
                    if (currentTab == 1) {//打车
                        if (placeView.isImmediate()) {
                            placeView.setChoosePeople();
                        } else {
                            if (!checkEmpty(startTime)) {
                                placeView.setChoosePeople();
                            }
                        }
                        searchRouteResult(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng), RouteSearch.DrivingDefault);
                        // A new destination resets the fare-adjust label, though raise_price and
                        // raise_type keep their values.
                        placeView.mTvXiaofei.setText("可付给司机小费");//选好目的地后可加钱

                    } else if (currentTab == 2) {

                    } else if (currentTab == 3) {//快运

                        placeView.llOpera.setVisibility(View.VISIBLE);
                        searchRouteResult(new LatLonPoint(startLat, startLng), new LatLonPoint(endLat, endLng), RouteSearch.DrivingDefault);

                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                city = data.getStringExtra("picked_city");
                tvMainCity.setText(city);
            }
        }
    }

    /**
     * 开始进行路线规划搜索
     *
     * @param mStartPoint
     * @param mEndPoint
     */
    public void searchRouteResult(LatLonPoint mStartPoint, LatLonPoint mEndPoint, int drivingMode) {
        // Starts an asynchronous drive-route query with start and end also passed as waypoints;
        // the one RouteSearch is reused and its listener replaced on every call.
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        List<LatLonPoint> wayList = new ArrayList<>();
        wayList.add(mStartPoint);
        wayList.add(mEndPoint);
        if (routeSearch == null) {
            routeSearch = new RouteSearch(mContext);
        }
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, drivingMode, wayList, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        routeSearch.calculateDriveRouteAsyn(query);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // Any result, success or not, ends the loading indicator.
                dismissLoading();
                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                    // true keeps the location layer while removing the centre marker and older
                    // routes.
                    aMap.clear(true);// 清理地图上的所有覆盖物
                    if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                        mDriveRouteResult = result;
                        final DrivePath drivePath = mDriveRouteResult.getPaths()
                                .get(0);
                        drivingRouteOverlay = new DrivingRouteOverlay(
                                mContext, aMap, drivePath,
                                mDriveRouteResult.getStartPos(),
                                mDriveRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                        drivingRouteOverlay.setThroughPointIconVisibility(true);//是否显示途经点
                        // Redraws the first path without node markers or traffic colours and zooms
                        // the camera to fit it.
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                        // The float metres are cast to int and then integer-divided by 1000, so
                        // 12345.6 m becomes 12 and anything under 1000 m becomes 0.
                        distance = (int) drivePath.getDistance() / 1000;
                        duration = drivePath.getDuration();
                        // Only ride mode asks for a price; express mode only needs distance and
                        // duration.
                        if (currentTab == 1) {
                            calaMount();
                        }

                    } else if (currentTab == 3) {
                        Toast.makeText(mContext, "对不起，没查询到结果", Toast.LENGTH_SHORT).show();
                    }
                } else if (rCode == 27) {
                    Toast.makeText(mContext, "net error", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    /**
     * 计算预估价格
     */
    private void calaMount() {
        Map<String, Object> map = new HashMap<>();
        // With distance 0 no request is sent and money keeps its previous value.
        if (distance == 0) return;
        map.put("persons", persons);
        map.put("distance", distance);
        HttpUtils.requestGet(mContext, Urls.request_forecastAmount, map, new JsonCallback<AmoutModel>(mContext, "计算价格中...") {
            @Override
            public void onSuccess(Response<AmoutModel> response) {
                model = response.body();
                if (model != null) {
                    // money follows the mode in placeView: the carpool estimate when isPD() is
                    // true, otherwise the normal one, and both are shown.
                    if (placeView.isPD()) {
                        money = Float.parseFloat(model.getPdYgAmont());
                    } else money = Float.parseFloat(model.getYgAmount());
                    placeView.setPrice(model.getYgAmount(), model.getPdYgAmont());
                }
            }
        });
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // Sends the complete ride request: price change, passengers, route distance, both ends,
        // departure time, estimate, carpool flag, ad codes and luggage/child flags.
        Map<String, Object> map = new HashMap<>();

        map.put("raiseType", raise_type);//  1是减价   0是加价
        map.put("raisePrice", raise_price);//加减价的金额
        map.put("passengers", persons);//乘客数量
        map.put("distance", distance);//距离
        map.put("startLongitude", startLng);
        map.put("startLatitude", startLat);
        map.put("endLongitude", endLng);
        map.put("endLatitude", endLat);
        map.put("reservationAddress", startPlace);
        map.put("destination", endPlace);
        map.put("setOutTime", startTime);
        map.put("ygAmount", money);
        map.put("pdFlag", placeView.isPD());
        map.put("startCode", startAdCode);
        map.put("endCode", endAdCode);
        map.put("largeSize", placeView.isHaveBig());
        map.put("children", placeView.isHaveChild());
        HttpUtils.requestGet(mContext, Urls.request_CreateOrder, map, new JsonCallback<OrderModel>(mContext, "创建订单中...") {

            @Override
            public void onSuccess(Response<OrderModel> response) {
                // After success the price change becomes "0"/"0" instead of empty, and the
                // passenger count in placeView is reset.
                raise_price = "0";
                raise_type = "0";
                placeView.initPeople();
                // initLogic's handler treats the "createOrder" type by resetting the form and
                // reloading running orders.
                EventBus.getDefault().post(new CommonEnity<>("createOrder"));
                startActivity(new Intent(mContext, WaitDriverActivity.class).putExtra("orderModel", response.body()));
            }

            @Override
            public void onError(Response<OrderModel> response) {
                super.onError(response);
                // 没绑定手机号
                if (response.getException().getMessage().equals("请先绑定手机号!")) {
                    if (checkEmpty(userModel.getWx_open_id())) {
                        //实例化
                        WeChatPayService weChatPayService = new WeChatPayService(mContext);
                        //调用第三方登录
                        weChatPayService.sendThridLogin("sudacheDriver_bind");
                    } else if (checkEmpty(userModel.getPhone())) {
                        startActivity(new Intent(mContext, RegisterActivity.class).putExtra("flag", 3));
                    }
                    showToast("请先绑定手机号!");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 获取运行中的客运订单、快运订单
     */
    private void getRunningOrder(int... position) {
        // Both icons are hidden until the reply, and orders are assigned only when the body is
        // non-null; a null body keeps the previous orderModel and suYunOrderModel. The arguments
        // are not read.
        gfExpressImgOrder.setVisibility(View.GONE);
        gfImgOrder.setVisibility(View.GONE);
        HttpUtils.requestGet(mContext, Urls.request_getRunningOrder, null, new JsonCallback<List<OrderModel>>() {
            @Override
            public void onSuccess(Response<List<OrderModel>> response) {
                if (response.body() != null) {
                    orderModel = null;
                    suYunOrderModel = null;
                    orderModels.clear();
                    orderModels.addAll(response.body());
                    // With two orders, classification 1 on the first marks it as the passenger
                    // order and the other as express; with one order its classification alone
                    // decides.
                    if (orderModels.size() == 2) {
                        if (orderModels.get(0).getClassification() == 1) {//人找人
                            orderModel = orderModels.get(0);
                            suYunOrderModel = orderModels.get(1);
                        } else {
                            orderModel = orderModels.get(1);
                            suYunOrderModel = orderModels.get(0);
                        }
                    } else if (orderModels.size() == 1) {
                        if (orderModels.get(0).getClassification() == 1) {//人找人
                            orderModel = orderModels.get(0);
                        } else {
                            suYunOrderModel = orderModels.get(0);
                        }
                    }
                }

                if (orderModel != null) {
                    gfImgOrder.setVisibility(View.VISIBLE);
                    // Status 5 on the passenger order opens payment automatically.
                    if (orderModel.getStatus() == 5) {
                        showPayDialog(1);
                    }
                } else gfImgOrder.setVisibility(View.GONE);


                if (suYunOrderModel != null) {
                    gfExpressImgOrder.setVisibility(View.VISIBLE);
                    // An express order with status 4 or higher opens payment only when its pay
                    // status is 6.
                    if (suYunOrderModel.getStatus() >= 4) {
                        if (suYunOrderModel.getPayStatus() == 6) {
                            showPayDialog(2);
                        }
                    }
                } else gfExpressImgOrder.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Set by showPayDialog; decides which rating dialog follows a payment and which finish URL is
     * used.
     */
    private int payIndex = -1;// 1是客运  2是快运

    /**
     * 跳转订单详情
     */
    private void jumpToActivity(int... position) {
        // With no argument nothing happens; 1 opens the passenger trip for statuses 2 to 4, any
        // other value opens the express trip for statuses 2 or 5.
        if (position != null && position.length != 0) {
            if (position[0] == 1) {//跳转我的出行界面
                if (orderModel.getStatus() == 2 || orderModel.getStatus() == 3 || orderModel.getStatus() == 4) {
                    startActivity(new Intent(mContext, MyTripActivity.class).putExtra("orderModel", orderModel));
                }
            } else {//跳转速运界面
                if (suYunOrderModel.getStatus() == 2 || suYunOrderModel.getStatus() == 5) {
                    startActivity(new Intent(mContext, SuYunTripActivity.class).putExtra("suYunOrderModel", suYunOrderModel));
                }
            }

        }
    }

    /**
     * 显示支付弹窗
     */
    private void showPayDialog(int flag) {
        // One PayDialog is reused, and a call while it is showing returns early, so repeated order
        // refreshes do not stack dialogs.
        if (payDialog == null) payDialog = new PayDialog(mContext);
        if (payDialog.isShowing()) return;
        payDialog.setCancelable(false);
        // Flag 1 pays the passenger order, any other value the express order; the amount and
        // orderId come from that order, and the cash option is hidden either way.
        if (flag == 1) {
            payIndex = 1;
            payDialog.setPayMoney(orderModel.getRealPay());
            orderId = orderModel.getOrderId();
            payDialog.setCashVisible(false);
        } else {
            payIndex = 2;
            orderId = suYunOrderModel.getOrderId();
            payDialog.setPayMoney(suYunOrderModel.getRealPay());
            payDialog.setCashVisible(false);
        }
        payDialog.setPayListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // isSelect() of 0 means no method chosen, and the dialog stays open.
                if (payDialog.isSelect() == 0) {
                    showToast("请选择支付方式!");
                    return;
                }
                if (flag == 1) requestPay();
                else requestSuYunPay();
            }
        });

        payDialog.show();
    }

    private void requestFinishOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        // Marks the order finished on the passenger or express URL according to payIndex, then
        // opens the matching rating dialog.
        String url = payIndex == 1 ? Urls.request_OrderFinish : Urls.request_SOrderFinish;
        HttpUtils.requestGet(mContext, url, map, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                orderId = orderModel.getOrderId();
                if (payIndex == 1) {
                    showOrderCommentDialog();
                } else {
                    showSuYunCommentDialog();
                }
            }
        });
    }

    /**
     * 请求支付
     */
    private void requestPay() {
        // The coupon id is always 0 and the dialog's selectMoney is sent as other charges.
        Map<String, Object> map = new HashMap<>();
        map.put("type", payDialog.isSelect());
        map.put("orderId", orderModel.getOrderId());
        map.put("cashCouponId", 0);
        map.put("otherCharges", payDialog.selectMoney());

        HttpUtils.requestGet(mContext, Urls.request_Pay, map, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                orderId = orderModel.getOrderId();
                // A zero or negative estimate counts as paid at once with no payment app: the
                // order is cleared and the rating dialog opens.
                if (orderModel.getYgAmount() <= 0) {
                    ToastUtils.showTextToast(mContext, "支付成功!");
                    orderModel = null;
                    gfImgOrder.setVisibility(View.GONE);
                    showOrderCommentDialog();
                    return;
                }
                // Method 1 passes the response to Alipay and 4 to WeChat Pay; any other method
                // counts as paid straight away.
                if (payDialog.isSelect() == 1) payALi(response.body());
                else if (payDialog.isSelect() == 4) payWX(response.body());
                else {
                    ToastUtils.showTextToast(mContext, "支付成功!");
                    orderModel = null;
                    gfImgOrder.setVisibility(View.GONE);
                    showOrderCommentDialog();
                }
            }
        });
    }


    /**
     * 请求快运支付
     */
    private void requestSuYunPay() {
        // Express payment uses its own parameter names with both coupons set to 0; only Alipay (1)
        // and WeChat (4) continue after the reply.
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payDialog.isSelect());
        map.put("expressOrderId", suYunOrderModel.getOrderId());
        map.put("coupon", 0);
        map.put("cashCoupon", 0);
        map.put("otherMoney", payDialog.selectMoney());
        HttpUtils.requestGet(mContext, Urls.request_SuYunPay, map, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                orderId = suYunOrderModel.getOrderId();
                if (payDialog.isSelect() == 1) {//支付宝
                    payALi(response.body());
                } else if (payDialog.isSelect() == 4) {//微信
                    payWX(response.body());
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payALi(final String callParamsMap) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and hands the
        // raw result string to mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HomePageActivity.this);
                String result = alipay.pay(callParamsMap, true);
                Message msg = new Message();
                msg.what = PAYFLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    private static final int PAYFLAG = 0x136;

    /**
     * Created on the UI thread with the activity, so handleMessage may touch views; only PAYFLAG
     * messages are handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PAYFLAG) {
                String result = (String) msg.obj;
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // On success both icons are hidden, orders reloaded and the rating dialog
                    // chosen by payIndex opens.
                    gfImgOrder.setVisibility(View.GONE);
                    gfExpressImgOrder.setVisibility(View.GONE);
                    getRunningOrder();
                    showToast("支付成功!");
                    if (payIndex == 1) {
                        showOrderCommentDialog();
                    } else {
                        showSuYunCommentDialog();
                    }
                } else {
                    // "8000" gets a "result being confirmed" toast without changing state; any
                    // other status is shown as failed.
                    if (TextUtils.equals(resultInfo, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中!", Toast.LENGTH_LONG).show();

                    } else {
                        showToast("支付失败!");
                    }
                }
            }
        }
    };

    /**
     * 微信支付
     *
     * @param callParamsMap
     */
    private void payWX(String callParamsMap) {
        // The server response is parsed into WXPay; when parsing gives null, no payment starts.
        WXPay result = JSON.parseObject(callParamsMap, WXPay.class);
        if (result != null) {
            WeChatPayService weChatPayService = new WeChatPayService(mContext, result);
            weChatPayService.pay();
        }
    }

    /**
     * 显示总评价
     */
    private void showOrderCommentDialog() {
        // Reloads orders and closes payDialog, which showPayDialog must have created. The four tag
        // toggles and the confirm action are re-registered on every call.
        getRunningOrder();
        payDialog.dismiss();
        if (orderCommentDialog == null) {
            orderCommentDialog = new CommentDialog(mContext);
        }
        orderCommentDialog.setCanConClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCommentDialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Selected tags join with commas, e.g. only two and four give ",活地图认路准,服务态度好", and
                // grandOrder strips the leading comma.
                String comText = orderCommentDialog.isOne ? "车内整洁" : "";
                comText = orderCommentDialog.isTwo ? (comText + ",活地图认路准") : comText;
                comText = orderCommentDialog.isThree ? (comText + ",驾驶平稳") : comText;
                comText = orderCommentDialog.isFour ? (comText + ",服务态度好") : comText;
                // Free text is added after the tags with no separator.
                if (orderCommentDialog.getComText() != null)
                    comText += orderCommentDialog.getComText();
                grandOrder(1, comText, orderCommentDialog.ratingBarDC.getRating());
            }
        });
        // Each tag toggles its flag and turns its text red when on, grey when off.
        orderCommentDialog.setComClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCommentDialog.isOne = !orderCommentDialog.isOne;
                if (orderCommentDialog.isOne)
                    orderCommentDialog.tvCom1DC.setTextColor(Color.rgb(249, 61, 90));
                else
                    orderCommentDialog.tvCom1DC.setTextColor(Color.rgb(104, 104, 104));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCommentDialog.isTwo = !orderCommentDialog.isTwo;
                if (orderCommentDialog.isTwo)
                    orderCommentDialog.tvCom2DC.setTextColor(Color.rgb(249, 61, 90));
                else
                    orderCommentDialog.tvCom2DC.setTextColor(Color.rgb(104, 104, 104));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCommentDialog.isThree = !orderCommentDialog.isThree;
                if (orderCommentDialog.isThree)
                    orderCommentDialog.tvCom3DC.setTextColor(Color.rgb(249, 61, 90));
                else
                    orderCommentDialog.tvCom3DC.setTextColor(Color.rgb(104, 104, 104));
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderCommentDialog.isFour = !orderCommentDialog.isFour;
                if (orderCommentDialog.isFour)
                    orderCommentDialog.tvCom4DC.setTextColor(Color.rgb(249, 61, 90));
                else
                    orderCommentDialog.tvCom4DC.setTextColor(Color.rgb(104, 104, 104));
            }
        });
        orderCommentDialog.setCancelable(false);
        orderCommentDialog.show();
    }

    /**
     * 显示快运评价
     */
    private void showSuYunCommentDialog() {
        // Same refresh and dismissal as the passenger dialog, but the express dialog hides the
        // tags and sets its listeners once, at creation.
        getRunningOrder();
        payDialog.dismiss();
        if (suYunCommentDialog == null) {
            suYunCommentDialog = new CommentDialog(mContext);
            suYunCommentDialog.setCommentVisible(false);
            suYunCommentDialog.setCanConClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    suYunCommentDialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    grandOrder(2, suYunCommentDialog.getComText(), suYunCommentDialog.ratingBarDC.getRating());
                }
            });
            suYunCommentDialog.setCancelable(false);

        }
        suYunCommentDialog.show();


    }

    /**
     * 评价订单
     */
    private void grandOrder(final int flag, String comText, float rating) {
        // Posts the rating for orderId; any leading comma from the tag list is removed first.
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        // 去掉开头多余的逗号
        if (comText != null && !checkEmpty(comText) && comText.startsWith(","))
            comText = comText.substring(1);
        map.put("content", comText);
        map.put("score", rating);
        HttpUtils.requestGet(mContext, Urls.request_Grand, map, new JsonCallback<String>(mContext, "评价中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog of the rated kind closes on success and on error, so a failed rating
                // is not retried.
                if (flag == 1) orderCommentDialog.dismiss();
                else suYunCommentDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (flag == 1) orderCommentDialog.dismiss();
                else suYunCommentDialog.dismiss();
            }
        });
    }


}
