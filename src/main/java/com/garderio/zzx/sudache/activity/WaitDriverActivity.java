/*
 * Shows a passenger's pending ride order while it waits for a driver: departure time, destination,
 * estimated fare and a list of drivers going the same way, loaded for the order's id. The order
 * arrives as the "orderModel" extra and is read by initView, every request method and the
 * customer-service handler, so it has to be set before any of them run. Events delivered through
 * the base class's event interface drive the rest: invites, reloading the driver list, and
 * reloading running orders, which can open MyTripActivity and then closes this screen. Cancelling
 * goes through a confirm dialog, then posts a cancelOrder event and finishes. Tapping a driver row
 * fetches a number from the server and calls it.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.WaitDriverAdapter;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.model.TripModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.myinterface.OnMyTClickListener;
import com.garderio.zzx.sudache.utils.MQXIntentBuilder;
import com.lzy.okgo.model.Response;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;

import iosdialog.dialog.listener.OnBtnClickL;
import iosdialog.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.json.FastJsonUtil;
import self.androidbase.log.XLog;

public class WaitDriverActivity extends BaseActivity {


    /**
     * These fields are filled by the generated binder, which assigns them directly, so they cannot
     * be private.
     */
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.tvWaitStart)
    TextView tvWaitStart;
    @Bind(R.id.tvWaitEnd)
    TextView tvWaitEnd;
    @Bind(R.id.tvWaitMoneyNP)
    TextView tvWaitMoneyNP;
    @Bind(R.id.tvWaitMoneyP)
    TextView tvWaitMoneyP;
    @Bind(R.id.tvDriverNum)
    TextView tvDriverNum;
    /**
     * Backs the adapter: requestDriver replaces its contents and requestInvite indexes into it by
     * adapter position, so a position only matches the most recently loaded list.
     */
    private List<TripModel> models;
    private WaitDriverAdapter adapter;
    /**
     * Starts as the order from the extras; getRunningOrder replaces it with a running order picked
     * by classification, or leaves it null when none qualifies.
     */
    private OrderModel orderModel;
    private NormalDialog promptDialog;
    /**
     * getRunningOrder appends each response here and picks orderModel from its first one or two
     * entries.
     */
    private List<OrderModel> orderModels;
    @Bind(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;
    @Bind(R.id.tv_marquee)
    TextView tvMarquee;
    /**
     * Captured once in initView; onViewClicked uses it to decide whether client info goes with the
     * customer-service intent.
     */
    private UserModel userModel;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wait_driver);
    }

    @Override
    protected void initView() {
        setTitle("");
        userModel = getUserInfo();
        // The toolbar subtitle acts as the cancel-order button and opens the confirmation dialog.
        toolbar_subtitle.setText("取消订单");
        toolbar_subtitle.setVisibility(View.VISIBLE);
        orderModels = new ArrayList<>();
        toolbar_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromptDialog();
            }
        });


        models = new ArrayList<>();
        adapter = new WaitDriverAdapter(models);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        if (adapter != null) {
            // The adapter passes an object whose toString is sent as loginId to fetch the number
            // to dial; the position is not used.
            adapter.setOnMyTClickListener(new OnMyTClickListener() {
                @Override
                public void onClick(int position, Object o) {
                    getSmallCallPhone(o.toString());

                }
            });
        }
        // These lines read orderModel directly, so getBundleExtras must already have stored a
        // non-null order; the leading "" turns the departure time into a string whatever its type.
        tvWaitStart.setText("" + orderModel.getSetOutTime());
        tvWaitEnd.setText("去" + orderModel.getCEndPlace());
        tvWaitMoneyNP.setText(orderModel.getYgAmount() + "元");

        // Registers the passenger's phone and avatar as client info with the customer-service SDK;
        // a failure only shows a toast and the screen carries on.
        HashMap<String, String> constomInfoMap = new HashMap<>();
        constomInfoMap.put("name", getUserInfo().getPhone());
        constomInfoMap.put("avatar", getUserInfo().getHead_portrait());
        MQManager.getInstance(this).setClientInfo(constomInfoMap, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
                XLog.e("用户信息设置成功");
            }

            @Override
            public void onFailure(int i, String s) {
                showToast(s);
            }
        });

        getTel();
    }

    private void getSmallCallPhone(String loginId) {
        // LinkedHashMap keeps the parameters in insertion order in the query.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("loginId", loginId);
        HttpUtils.requestGet(mContext, Urls.VIRTUAL_TRUMPET, params, new JsonCallback<String>(mContext, "") {
            @Override
            public void onSuccess(Response<String> response) {
                XLog.d("虚拟小号===", FastJsonUtil.toJSONString(response.body()));
                String phone = response.body();
                // The response body is used as the number passed to callUser as it is, with no
                // parsing.
                AppContext.getInstance().callUser(mContext, phone);
            }
        });
    }

    public void getTel() {
        Map<String, Object> params = new HashMap<>();
        HttpUtils.requestGet(mContext, Urls.ParamValueMember, params, new JsonCallback<String>(mContext, "") {
            @Override
            public void onSuccess(Response<String> response) {
                // Reads the "name" field of the JSON body and shows that value in the marquee.
                String phone = FastJsonUtil.getString(response.body(), "name");
                tvMarquee.setText(phone);

            }
        });

    }


    @Override
    protected void initLogic() {
        // The driver list is requested before the event handler is registered, so the first load
        // does not depend on any event.
        requestDriver();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // Types are matched by string. inviteDriver carries the adapter position as an
                // Integer payload, haveOrdered reloads running orders with status 1, and
                // refreshList reloads the driver list; any other type is ignored.
                if (enity.getType().equals("inviteDriver")) {
                    //邀请车主
                    int positon = (int) enity.getData();
                    requestInvite(positon);
                } else if (enity.getType().equals("haveOrdered")) {
                    getRunningOrder(1);


                } else if (enity.getType().equals("refreshList")) {
                    //刷新列表
                    requestDriver();
                }
            }
        });
    }

    /**
     * The status varargs are only passed through to jumpToActivity once the response arrives; the
     * request itself has no parameters.
     */
    private void getRunningOrder(final int... status) {
        HttpUtils.requestGet(mContext, Urls.request_getRunningOrder, null, new JsonCallback<List<OrderModel>>() {
            @Override
            public void onSuccess(Response<List<OrderModel>> response) {
                if (response.body() != null) {
                    orderModel = null;
                    orderModels.addAll(response.body());
                    // With two orders, e.g. classifications [2, 1], index 0 fails the check and
                    // the second entry is taken, without its classification being checked. With
                    // one order it is taken only when its classification is 1, otherwise
                    // orderModel stays null.
                    if (orderModels.size() == 2) {
                        if (orderModels.get(0).getClassification() == 1) {
                            orderModel = orderModels.get(0);
                        } else {
                            orderModel = orderModels.get(1);
                        }
                    } else if (orderModels.size() == 1) {
                        if (orderModels.get(0).getClassification() == 1) {
                            orderModel = orderModels.get(0);
                        }
                    }
                }
                // Runs even when the body is null; the jump check then sees a null orderModel and
                // the activity only finishes.
                jumpToActivity(status);
            }
        });

    }

    private void jumpToActivity(int... status) {
        // With no status nothing happens. With any status the activity finishes, and when the
        // first status is 1 it first opens MyTripActivity if the order's status is 2, 3 or 4.
        if (status == null || status.length == 0) {
            return;
        }
        if (status[0] == 1) {
            if (orderModel != null && (orderModel.getStatus() == 2 || orderModel.getStatus() == 3 || orderModel.getStatus() == 4)) {
                startActivity(new Intent(mContext, MyTripActivity.class).putExtra("orderModel", orderModel));
            }
        }

        finish();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Stores the order the caller passed under "orderModel"; every request here takes its
        // orderId from it.
        orderModel = (OrderModel) extras.get("orderModel");
    }


    private void requestDriver() {

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_getMeetRequiredDriver, params, new JsonCallback<List<TripModel>>(mContext, "") {
            @Override
            public void onSuccess(Response<List<TripModel>> response) {
                // The list is cleared before the body is checked, so a null body shows an empty
                // list and a count of 0.
                models.clear();
                if (response.body() != null) {
                    models.addAll(response.body());
                }
                adapter.notifyDataSetChanged();
                tvDriverNum.setText(models.size() + "位顺路车主");

            }
        });


    }

    private void requestInvite(final int posion) {
        // The flag and trip id are read from the list as it is now, and the callback reuses flag
        // and posion. For example, flag 1 sends the accept request and then reloads running orders
        // with status 1, which ends this screen. Any other flag sends the invite request and marks
        // that row as invited.
        final int flag = models.get(posion).getInviteFlag();
        Map<String, Object> params = new HashMap<>();
        params.put("driverTripId", models.get(posion).getId());
        params.put("orderId", orderModel.getOrderId());


        HttpUtils.requestGet(mContext, flag == 1 ? Urls.PASSENGERS_ACCEPT_INVITATION : Urls.request_InviteOwner, params, new JsonCallback<String>(mContext, "邀请中...") {
            @Override
            public void onSuccess(Response<String> response) {
                if (flag == 1) {
                    getRunningOrder(1);
                } else {
                    // Only the local row is marked as invited and redrawn; the list is not
                    // reloaded from the server.
                    models.get(posion).setHasInvited(1);
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    private void requestCancelOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderModel.getOrderId());


        HttpUtils.requestGet(mContext, Urls.request_CancelOrder, params, new JsonCallback<String>(mContext, "取消中...") {
            @Override
            public void onSuccess(Response<String> response) {

                showToast("取消成功!");

                // Posts a cancelOrder event on the default EventBus so subscribed screens can
                // react, then closes this one.
                EventBus.getDefault().post(new CommonEnity("cancelOrder"));
                finish();
            }
        });
    }

    private void showPromptDialog() {

        // The dialog is built on first use and kept in promptDialog for later calls, so its text
        // and listeners are set only once.
        if (promptDialog == null) {
            promptDialog = new NormalDialog(mContext);
            promptDialog.content("正在通知司机中，确定取消吗？")
                    .isTitleShow(false).show();
            promptDialog.setLeftText("取消");
            promptDialog.setRightText("确认");
            // The first listener belongs to the left button and only dismisses. The second belongs
            // to the right button and dismisses, then sends the cancel request.
            promptDialog.setOnBtnClickL(new OnBtnClickL() {
                                            @Override
                                            public void onBtnClick() {
                                                promptDialog.dismiss();

                                            }
                                        },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            promptDialog.dismiss();
                            requestCancelOrder();

                        }
                    });
        }

        promptDialog.show();


    }



    @OnClick(R.id.tv_contact_customer_service)
    public void onViewClicked() {
        // Pre-fills the chat message with the order number, start, end, departure time and the
        // passenger's phone, which is read from getUserInfo at click time.
        String content = "订单号：" + orderModel.getNo() + "\n"
                + "起点：" + orderModel.getCStartPlace() + "\n"
                + "终点：" + orderModel.getCEndPlace() + "\n"
                + "出发时间：" + orderModel.getSetOutTime() + "\n"
                + "乘客手机号：" + getUserInfo().getPhone();

        // When initView captured no user, the chat opens without client info. Otherwise the phone
        // and avatar are sent again with the intent.
        if (userModel == null){
            startActivity(new MQXIntentBuilder(this, content).build());
        }else {
            HashMap<String, String> constomInfoMap = new HashMap<>();
            constomInfoMap.put("name", userModel.getPhone());
            constomInfoMap.put("avatar", userModel.getHead_portrait());
            startActivity(new MQXIntentBuilder(this, content).updateClientInfo(constomInfoMap).build());
        }
    }
}
