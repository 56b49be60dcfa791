/*
 * The home screen of a ride-booking client. It sets up a navigation drawer with the user's
 * profile, a server-fed banner and invite image, a list of saved addresses, and a card for the
 * user's current order. initLogic starts three HTTP callbacks (banner, running order, saved
 * addresses), and events delivered through an EventInterface later re-fetch or patch the same
 * fields. orderModel is the shared state: getRunningOrder clears and refills it, initRuningOrder
 * renders it, and status 5 opens the pay dialog. From there requestPay goes to Alipay or WeChat
 * and then to the comment dialog, which posts a rating through grandOrder. Location permission is
 * checked in initView, and once it is granted a location request fills the city label.
 */
package com.garderio.zzx.sudache.activity;

import ali.PayResult;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.AddressAdapter;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.dialog.CommentDialog;
import com.garderio.zzx.sudache.dialog.PayDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.layoutmanager.AutoLinearLayoutManager;
import com.garderio.zzx.sudache.model.AddressModel;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.MainModel;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.utils.GlideImageLoader;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.view.CircleView;
import com.garderio.zzx.sudache.wxapi.WXPay;
import com.garderio.zzx.sudache.wxapi.WeChatPayService;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.meiqia.core.MQManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zaaach.citypicker.CityPickerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import self.androidbase.utils.DensityUtils;
import self.androidbase.utils.SelfMapUtils;

public class MainActivity extends BaseActivity {
    //侧边栏-------------------
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer;
    @Bind(R.id.nav_view)
    NavigationView navView;
    private CircleView civMainHead;
    private View viewLeft;
    /**
     * Cached result of getUserInfo; it may be null. It is reloaded whenever a userName or userHead
     * event arrives.
     */
    private UserModel userModel;
    private TextView tvMainName;

    @Bind(R.id.tvMainCity)
    TextView tvMainCity;

    //轮播图-------------------
    @Bind(R.id.mBanner)
    Banner mBanner;
    /**
     * Rebuilt from scratch by each initBanner call; every entry is Urls.mainUrl followed by a
     * picture path from mainModel.
     */
    private List<String> bannerUrls;
    /**
     * Last banner response. The banner and invite click listeners read it when the click happens,
     * so a banner position indexes into its current banner list.
     */
    private MainModel mainModel;
    @Bind(R.id.ivMainInvite)
    ImageView ivMainInvite;

    //常用地址------------------
    @Bind(R.id.addressRecyclerView)
    RecyclerView addressRecyclerView;
    /**
     * Backing list shared by reference with addressAdapter. getComList only appends to it, so
     * callers must clear it first or entries are duplicated.
     */
    private List<AddressModel> addressModels;
    private AddressAdapter addressAdapter;

    //自驾中部---------------------
    private CommentDialog commentDialog;
    /**
     * Created lazily and only once by showPayDialog. Its amount is set only at creation; later the
     * selectFee event updates it.
     */
    private PayDialog payDialog;
    @Bind(R.id.cvMainCenter)
    CardView cvMainCenter;
    @Bind(R.id.cvMainTop)
    CardView cvMainTop;
    @Bind(R.id.cvMainBottom)
    CardView cvMainBottom;
    @Bind(R.id.tvMainTime)
    TextView tvMainTime;
    @Bind(R.id.tvMainStart)
    TextView tvMainStart;
    @Bind(R.id.tvMainEnd)
    TextView tvMainEnd;
    @Bind(R.id.civCenterHead)
    CircleView civCenterHead;
    @Bind(R.id.tvMainStatus)
    TextView tvMainStatus;

    //最新发单
    @Bind(R.id.tvMainLoc)
    TextView tvMainLoc;
    @Bind(R.id.tvMainDestination)
    TextView tvMainDestination;

    /**
     * Holds the last order with classification 1 from the server. Null means no running order, and
     * then the top card shows instead of the center card; initRuningOrder, showPayDialog and
     * requestPay all dereference it.
     */
    private OrderModel orderModel;//运行中的订单
    /**
     * Copied from orderModel when the pay request succeeds, because orderModel may be nulled right
     * afterwards; grandOrder sends this id with the rating.
     */
    private String orderId;//订单id

    /**
     * onActivityResult recognises the city picker result by this code.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private static final int REQUEST_PLACE = 2;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    public void initView() {
        // The toggle links the drawer to the action bar indicator; syncState aligns the indicator
        // with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        //左侧抽屉 对应控件id
        View headView = navView.getHeaderView(0);
        // Every header entry shares leftListener, which tells them apart by view id.
        civMainHead = (CircleView) headView.findViewById(R.id.civMainHead);
        viewLeft = headView.findViewById(R.id.viewLeft);
        tvMainName = (TextView) headView.findViewById(R.id.tvMainName);
        civMainHead.setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainDiscount).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainTrip).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainRoute).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainFQA).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainSet).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainWallet).setOnClickListener(leftListener);
        headView.findViewById(R.id.llMainInvite).setOnClickListener(leftListener);
        // The spacer's height is the screen height minus 460dp. For example, a 1920px screen at
        // density 3 gives 1920 - 1380 = 540px.
        ViewGroup.LayoutParams layoutParams = viewLeft.getLayoutParams();
        layoutParams.height = (int) (DensityUtils.getHeightInPx(mContext) - DensityUtils.dip2px(mContext, 460));
        viewLeft.setLayoutParams(layoutParams);

        //侧边栏获取用户信息
        userModel = getUserInfo();
        // Falls back to an empty label when there is no user or no nick name.
        tvMainName.setText(userModel != null && userModel.getNick_name() != null ? userModel.getNick_name() : "");
        // Passes null instead of a URL when no user is cached, together with the img_head
        // placeholder resource.
        displayImage(userModel != null ? Urls.mainUrl + userModel.getHead_portrait() : null, civMainHead, R.mipmap.img_head);

        //判断是否具有定位权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 缺少定位权限 申请定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        } else {
            // 已有定位权限
            initLocation();
            // Location starts here only when the permission is already held; otherwise it waits
            // for onRequestPermissionsResult with request code 200.
            Toast.makeText(MainActivity.this, "已开启定位权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 200 is the same request code used in initView. An empty grantResults array, which
        // happens when the request is interrupted, is treated as a denial.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 申请成功 执行相应操作
                initLocation();
            } else {
                //申请失败
                Toast.makeText(MainActivity.this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void initLogic() {
        //常用地址
        addressModels = new ArrayList<>();
        // The adapter is built over the shared addressModels list, so adding to that list plus
        // notifyDataSetChanged is enough to refresh the rows.
        addressAdapter = new AddressAdapter(addressModels);
        addressRecyclerView.setLayoutManager(new AutoLinearLayoutManager(mContext));
        addressRecyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped saved address to the ride screen. The cast to Serializable is
                // needed so that putExtra accepts the model.
                startActivity(new Intent(mContext, CustomAddFreeRideActivity.class)
                        .putExtra("addressModel", (Serializable) addressModels.get(position)));
            }
        });

        // These three requests are independent and asynchronous, so the order in which they
        // complete is not fixed.
        getBannerList();//加载轮播图
        getRunningOrder();//获取运行中的订单
        getComList();//获取常用地址

        //监听事件
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // Dispatches on the event's type string; getType must not return null, or equals
                // throws.
                if (enity.getType().equals("exit")) {
                    finish();
                } else if (enity.getType().equals("userName")) {//修改昵称
                    userModel = getUserInfo();
                    tvMainName.setText(userModel != null && userModel.getNick_name() != null ? userModel.getNick_name() : "");
                } else if (enity.getType().equals("userHead")) {//修改头像
                    userModel = getUserInfo();
                    displayImage(userModel != null ? Urls.mainUrl + userModel.getHead_portrait() : null, civMainHead, R.mipmap.img_head);
                } else if (enity.getType().equals("delComSuccess") || enity.getType().equals("addCom")) {//删除和添加了常用地址
                    // Clearing first is needed because getComList appends to the list.
                    addressModels.clear();
                    getComList();
                } else if (enity.getType().equals("otherLogin")) {//其他设备登陆
                    // runOnUiThread makes sure the toast is shown on the main thread, whichever
                    // thread delivers the event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("登录已过期，请重新登录!");
                        }
                    });
                    // Cancels every pending OkGo request and clears the login callback before
                    // opening the login screen and finishing all activities.
                    OkGo.getInstance().cancelAll();
                    AppContext.getInstance().cleanLoginCallback();
                    MainActivity.this.startActivity(LoginActivity.class);
                    BaseActivity.finishAll();
                } else if (enity.getType().equals("haveBegin")) {//师傅已开始行程
                    // This event carries the order itself as data, so the card is redrawn without
                    // a network fetch.
                    orderModel = (OrderModel) enity.getData();
                    initRuningOrder();
                } else if (enity.getType().equals("haveStart") && orderModel != null) {//已开始
                    // Only the local status changes, to 4, which matches the label initRuningOrder
                    // uses for status 4; the event is ignored when no order is held.
                    orderModel.setStatus(4);
                    tvMainStatus.setText("行程中");
                } else if (enity.getType().equals("haveFinish")) {//已完成 待支付
                    String orderId = (String) enity.getData();
                    // The event data is an order id string. Both ids are compared as integers, so
                    // "012" matches "12", and a non-numeric id throws NumberFormatException. The
                    // dialog opens only when AppContext.isTopActivity() returns false.
                    if (orderModel != null && Integer.parseInt(orderModel.getOrderId()) == Integer.parseInt(orderId) && !AppContext.getInstance().isTopActivity()) {
                        showPayDialog();
                    }
                } else if (enity.getType().equals("createOrder")||enity.getType().equals("haveOrdered")) {//新订单
                    // New or accepted orders are not carried in the event, so the running order is
                    // fetched again.
                    getRunningOrder();
                } else if (enity.getType().equals("cancelOrder")) {//手动取消订单
                    getRunningOrder();
                } else if (enity.getType().equals("dCancelOrder")) {//司机取消订单了
                    String orderId = (String) enity.getData();
                    // Reacts only when the cancelled id matches the held order, using the same
                    // integer comparison as the finish event.
                    if (orderModel != null && Integer.parseInt(orderModel.getOrderId()) == Integer.parseInt(orderId)) {
                        showToast("司机取消订单，请重新下单！");
                        getRunningOrder();
                    }
                } else if (enity.getType().equals("paySuccess")) {//支付成功
                    getRunningOrder();
                } else if (enity.getType().equals("selectFee")) {//点击添加费用
                    if (payDialog != null && payDialog.isShowing() && orderModel != null) {
                        // The shown amount is the estimated fare plus the extra fees picked in the
                        // dialog; for example, 30 + 5 shows 35.
                        payDialog.setPayMoney(orderModel.getYgAmount() + payDialog.selectMoney());
                    }
                }else if(enity.getType().equals("wxpaysuccess")){//微信支付成功

                    // Depending on what isTopActivity() returns, this either opens the comment
                    // dialog, which also re-fetches the order, or only re-fetches the order.
                    if(!AppContext.getInstance().isTopActivity()){
                        showCommentDialog();
                    }else{
                        getRunningOrder();
                    }
                }else if(enity.getType().equals("haveSuYunOrdered")){
                }
            }
        });
    }

    @OnClick({R.id.ivMainInvite,R.id.llMainStart, R.id.llMainDestination, R.id.cvMainCenter, R.id.llMainBotAddress, R.id.rlMainRight, R.id.llMainCity, R.id.rlMainLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlMainRight://右边上按钮
                startActivity(MessageActivity.class);
                break;
            case R.id.rlMainLeft://左边上按钮
                drawer.openDrawer(Gravity.LEFT);
                break;
            case R.id.llMainCity://选择城市
                startActivityForResult(new Intent(mContext, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.llMainStart://选择出发点
                startActivity(CustomAddFreeRideActivity.class);
                break;
            case R.id.llMainDestination://选择目的地
                // Opens the place search with flag 2 and a fixed city name, under the
                // REQUEST_PLACE code.
                startActivityForResult(new Intent(mContext, InputSearchActivity.class).putExtra("flag", 2).putExtra("city", "合肥市"), REQUEST_PLACE);
                break;
            case R.id.cvMainCenter://自驾中部订单详情
                // Routes by order status: 1 opens the waiting screen, 2 to 4 open the trip screen,
                // and 5 or 6 do nothing here.
                if (orderModel != null) {
                    if (orderModel.getStatus() == 1) {//待接单

                        startActivity(new Intent(mContext, WaitDriverActivity.class).putExtra("orderModel", orderModel));
                    } else if (orderModel.getStatus() == 2 || orderModel.getStatus() == 3 || orderModel.getStatus() == 4) {//行程中
                        startActivity(new Intent(mContext, MyTripActivity.class).putExtra("orderModel", orderModel));
                    } else if (orderModel.getStatus() == 5) {//待支付

                    } else if (orderModel.getStatus() == 6) {//已完成

                    }
                }
                break;
            case R.id.llMainBotAddress://底部常用地址
                startActivity(CommonAddressActivity.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; the activity only handles back normally when the
        // drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handles the drawer header entries. The head image and settings open the same user-info
     * screen, and the FAQ entry places a call to AppContext's KEFU number through callUser.
     */
    private View.OnClickListener leftListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.civMainHead://头像
                    startActivity(UserinfoActivity.class);
                    break;
                case R.id.llMainSet://设置
                    startActivity(UserinfoActivity.class);
                    break;
                case R.id.llMainDiscount://优惠券
                    startActivity(DiscountActivity.class);
                    break;
                case R.id.llMainRoute://常用路线
                    startActivity(CommonAddressActivity.class);
                    break;
                case R.id.llMainTrip://我的行程
                    startActivity(OrderListActivity.class);
                    break;
                case R.id.llMainWallet://我的钱包
                    startActivity(WalletActivity.class);
                    break;
                case R.id.llMainInvite://邀请有惠
                    startActivity(InviteActivity.class);
                    break;
                case R.id.llMainFQA://常见问题 客服电话
                    AppContext.getInstance().callUser(mContext,AppContext.getInstance().KEFU);
                    break;

            }
        }
    };

    /**********************************
     * 方法
     **********************************/


    /**
     * 获取常用地址
     */
    private void getComList() {
        // On success the result is appended to addressModels. notifyDataSetChanged runs even when
        // the body is null, so the list is redrawn either way.
        HttpUtils.requestGet(mContext, Urls.request_ComList, null, new JsonCallback<List<AddressModel>>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<List<AddressModel>> response) {
                if (response.body() != null) {
                    addressModels.addAll(response.body());
                }
                addressAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 获取进行中订单 以便显示在首页中部
     */
    private void getRunningOrder() {
        // Clearing first keeps a stale order from surviving the refresh. Until the response
        // arrives, orderModel is null, so events that check it are ignored during that window.
        orderModel = null;
        HttpUtils.requestGet(mContext, Urls.request_getRunningOrder, null, new JsonCallback<List<OrderModel>>() {
            @Override
            public void onSuccess(Response<List<OrderModel>> response) {
                // Keeps the last match. For example, orders [A(1), B(2), C(1)] leave C in
                // orderModel, and no match leaves it null.
                if (response.body() != null) for (OrderModel model : response.body()) {
                    if (model.getClassification() == 1) orderModel = model;//人找人
                }
                // The center card and the top card are swapped so that exactly one of them is
                // visible.
                if (orderModel != null) {//显示行程中的订单
                    cvMainCenter.setVisibility(View.VISIBLE);
                    cvMainTop.setVisibility(View.GONE);
                    initRuningOrder();
                } else {//无进行中的订单
                    cvMainCenter.setVisibility(View.GONE);
                    cvMainTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 有行程中的订单 数据设置
     */
    private void initRuningOrder() {
        // A null field leaves the view's previous text in place rather than blanking it.
        if (orderModel.getSetOutTime() != null) {
            tvMainTime.setText(orderModel.getSetOutTime());
        }
        if (orderModel.getCStartPlace() != null) {
            tvMainStart.setText(orderModel.getCStartPlace());
        }
        if (orderModel.getCEndPlace() != null) {
            tvMainEnd.setText(orderModel.getCEndPlace());
        }
        // Status 1 shows a fixed waiting image, and 2 to 6 show the driver's portrait. Status 5
        // also opens the pay dialog, and any other status leaves the label unchanged.
        if (orderModel.getStatus() == 1) {//待接单
            tvMainStatus.setText("等待接单");
            civCenterHead.setBackgroundResource(R.mipmap.img_center_wait);
        } else if (orderModel.getStatus() == 2) {//待开始
            tvMainStatus.setText("待开始");
            displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civCenterHead);
        } else if (orderModel.getStatus() == 3) {//待上车
            tvMainStatus.setText("待上车");
            displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civCenterHead);
        } else if (orderModel.getStatus() == 4) {//行程中
            tvMainStatus.setText("行程中");
            displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civCenterHead);
        } else if (orderModel.getStatus() == 5) {//待支付
            tvMainStatus.setText("待支付");
            displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civCenterHead);
            showPayDialog();
        } else if (orderModel.getStatus() == 6) {//已完成
            tvMainStatus.setText("已完成");
            displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civCenterHead);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker result is read; the chosen name comes from the "picked_city" extra,
        // and a cancelled pick leaves the label unchanged.
        if (requestCode == REQUEST_CODE_PICK_CITY) {//选择城市
            if (resultCode == RESULT_OK && data != null) {
                String city = data.getStringExtra("picked_city");
                tvMainCity.setText(city);
            }
        }
    }

    /**
     * Runs on the main thread and receives the Alipay result string that payALi's worker thread
     * posts under PAYFLAG.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Per the existing comment, "9000" means success and leads to the comment dialog.
            // "8000" only shows a pending message without re-fetching, and any other status is
            // reported as a failure.
            if (msg.what == PAYFLAG) {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功!");
                    showCommentDialog();
                    getRunningOrder();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(mContext, "支付结果确认中!", Toast.LENGTH_LONG).show();
                } else {
                    showToast("支付失败!");
                }

            }
        }
    };

    /**
     * Tags the messages passed from payALi's thread to mHandler; no other message kind is sent to
     * this handler.
     */
    private static final int PAYFLAG = 310;

    /**
     * 显示支付框
     */
    private void showPayDialog() {
        // Building the dialog only once keeps a single listener and a non-cancelable dialog; later
        // calls just show it again.
        if (payDialog == null) {
            payDialog = new PayDialog(mContext);
            payDialog.setCancelable(false);
            payDialog.setPayMoney(orderModel.getYgAmount());
            payDialog.setPayListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // isSelect() returning 0 means no payment method is chosen, so the request is
                    // not sent.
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

    /**
     * 支付请求   1支付宝 4微信
     */
    private void requestPay() {
        // The payload has type set to the chosen method (1 Alipay, 4 WeChat, per the method
        // comment), a coupon id fixed at 0, and the extra fees picked in the dialog.
        Map<String, Object> map = new HashMap<>();
        map.put("type", payDialog.isSelect());
        map.put("orderId", orderModel.getOrderId());
        map.put("cashCouponId", 0);
        map.put("otherCharges", payDialog.selectMoney());
        HttpUtils.requestGet(mContext, Urls.request_Pay, map, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // Saved before any branch below can null orderModel, so the later rating still
                // knows which order it belongs to.
                orderId = orderModel.getOrderId();
                //钱包抵扣为总额
                if (orderModel.getYgAmount() <= 0) {
                    ToastUtils.showTextToast(mContext, "支付成功!");
                    orderModel = null;
                    cvMainCenter.setVisibility(View.GONE);
                    cvMainTop.setVisibility(View.VISIBLE);
                    showCommentDialog();
                    return;
                }
                // The response body is handed to Alipay as the order string, or parsed as JSON for
                // WeChat; any other method completes locally.
                if (payDialog.isSelect() == 1) {//支付宝支付
                    payALi(response.body());
                } else if (payDialog.isSelect() == 4) {
                    //微信支付
                    payWX(response.body());
                } else {//如果都不是则直接支付完成
                    ToastUtils.showTextToast(mContext, "支付成功!");
                    orderModel = null;
                    cvMainCenter.setVisibility(View.GONE);
                    cvMainTop.setVisibility(View.VISIBLE);
                    showCommentDialog();
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    private void payALi(final String orderInfo) {
        // PayTask.pay blocks until the user finishes, so it runs on a new thread and reports back
        // through mHandler instead of touching views directly.
        Thread pay_thread = new Thread() {
            public void run() {
                PayTask alipay = new PayTask(MainActivity.this);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = PAYFLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        pay_thread.start();
    }

    /**
     * 微信支付
     */
    private void payWX(String payInfo) {
        // If the body does not parse into a WXPay, nothing happens and no message is shown.
        WXPay wxPay = JSON.parseObject(payInfo, WXPay.class);
        if (wxPay != null) {
            WeChatPayService weChatPayService = new WeChatPayService(mContext, wxPay);
            weChatPayService.pay();
        }
    }


    /**
     * 显示评论框
     */
    private void showCommentDialog() {
        // Resets the home card, re-fetches the running order and closes the pay dialog before
        // showing the rating dialog. The listeners are reassigned on every call, while the tag
        // flags stay on the reused dialog.
        cvMainCenter.setVisibility(View.GONE);
        cvMainTop.setVisibility(View.VISIBLE);
        getRunningOrder();
        payDialog.dismiss();
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext);
        }
        commentDialog.setCanConClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commentDialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {//提交
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Selected tags are joined with leading commas, and grandOrder strips a leading
                // comma. For example, tags two and four alone give ",活地图认路准,服务态度好", which is sent
                // without its first comma. Free text is appended with no separator.
                String strBiaoqian = "";
                if (commentDialog.isOne) {
                    strBiaoqian = "车内整洁";
                }
                if (commentDialog.isTwo) {
                    strBiaoqian += ",活地图认路准";
                }
                if (commentDialog.isThree) {
                    strBiaoqian += ",驾驶平稳";
                }
                if (commentDialog.isFour) {
                    strBiaoqian += ",服务态度好";
                }
                if (commentDialog.getComText() != null) {
                    strBiaoqian += commentDialog.getComText();
                }
                grandOrder(strBiaoqian, commentDialog.ratingBarDC.getRating());
            }
        });
        commentDialog.setComClick(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each tag button flips its flag and recolours its text, to rgb(249,61,90) when
                // selected and grey rgb(104,104,104) when not.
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
        // The rating is read only when the user submits, so this listener does nothing.
        commentDialog.ratingBarDC.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            }
        });
        // Not cancelable, so only the dialog's own buttons close it.
        commentDialog.setCancelable(false);
        commentDialog.show();
    }

    /**
     * 评论订单
     */
    private void grandOrder(String biaoqian, float score) {
        // Sends the id saved in requestPay, the tag text with three trailing spaces, and the star
        // rating as a float.
        Map map = new HashMap();
        map.put("orderId", orderId);
        // Strips the comma left by the first selected tag when that tag is not the first one; for
        // example ",驾驶平稳" becomes "驾驶平稳   ".
        if (biaoqian.startsWith(",")) {
            map.put("content", biaoqian.substring(1) + "   ");
        } else {
            map.put("content", biaoqian + "   ");
        }
        map.put("score", score);

        HttpUtils.requestGet(mContext, Urls.request_Grand, map, new JsonCallback<String>(mContext, "评价中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed on success and on error alike, so a failed rating is not
                // retried.
                commentDialog.dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                commentDialog.dismiss();
            }
        });
    }

    /**
     * 获取轮播图
     */
    private void getBannerList() {
        // A null body leaves mainModel and the banner untouched.
        HttpUtils.requestGet(mContext, Urls.request_getAd, null, new JsonCallback<MainModel>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<MainModel> response) {
                if (response.body() != null) {
                    mainModel = response.body();
                    initBanner();//初始化轮播图
                }
            }
        });
    }

    /**
     * 初始化轮播框
     */
    private void initBanner() {
        bannerUrls = new ArrayList<>();
        // Each banner URL is Urls.mainUrl joined with the banner's picture path, kept in server
        // order so positions line up with mainModel.
        for (int i = 0; i < mainModel.getBanner().size(); i++) {
            bannerUrls.add(Urls.mainUrl + mainModel.getBanner().get(i).getPic());
        }
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);//设置banner样式
        mBanner.setImageLoader(new GlideImageLoader());//设置图片加载器
        mBanner.setBannerAnimation(Transformer.Default);//动画
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);//设置轮播时间
        mBanner.setIndicatorGravity(BannerConfig.CENTER);//设置指示器位置（当banner模式中有指示器时）
        mBanner.setImages(bannerUrls);
        //设置点击事件
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The target URL is looked up from mainModel by the clicked position, and flag 1
                // is passed to WebViewActivity.
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", Urls.mainUrl + mainModel.getBanner().get(position).getUrl())
                        .putExtra("flag", 1));
            }
        });
        mBanner.start();//banner设置方法全部调用完毕时最后调用

        // The invite image uses the same URL scheme, with img_invite passed as the placeholder
        // resource; its click opens WebViewActivity with flag 2.
        displayImage(Urls.mainUrl + mainModel.getInvitationPic().getPic(), ivMainInvite, R.mipmap.img_invite);
        //邀请注册
        ivMainInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", Urls.mainUrl + mainModel.getInvitationPic().getUrl())
                        .putExtra("flag", 2));
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The Meiqia service is closed whenever the activity stops and reopened in onRestart; the
        // first start does not reopen it here.
        MQManager.getInstance(this).closeMeiqiaService();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MQManager.getInstance(this).openMeiqiaService();
    }

    private void initLocation() {
        // The location result arrives on this handler as an AMapLocation. Null or a zero latitude
        // or longitude counts as failure; otherwise the city label shows the located city.
        SelfMapUtils.getInstance(MainActivity.this).startLocation(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                AMapLocation aMapLocation = (AMapLocation) msg.obj;
                if (aMapLocation == null || aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
                    ToastUtils.showTextToast(mContext, "定位失败,请打开定位权限!");
                } else {
                    tvMainCity.setText(aMapLocation.getCity());
                }
            }
        });
    }
}
