/*
 * Shows a pending order's route and estimate, fetches driver trips that match it, and lets the
 * passenger invite a listed driver, contact customer service or cancel. getBundleExtras stores the
 * order that initView, requestDriver, requestInvite and requestCancelOrder all read, so it must
 * run before them. The trip list in models backs the adapter. Its indexes are the positions that
 * "inviteSuYunDriver" events carry into requestInvite. Successful cancellation posts
 * "cancelSuYunOrder" on the default EventBus and closes the screen, as does a "haveSuYunOrdered"
 * event.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.SearchShipmentAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.model.TripModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.utils.MQXIntentBuilder;
import com.lzy.okgo.model.Response;

import iosdialog.dialog.listener.OnBtnClickL;
import iosdialog.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.json.FastJsonUtil;

public class SearchDriverShipmentActivity extends BaseActivity {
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
    @Bind(R.id.tv_marquee)
    TextView tvMarquee;
    @Bind(R.id.tv_contact_customer_service)
    TextView tvContactCustomerService;
    private OrderModel suYunOrderModel;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_driver_shipment);
    }

    @Override
    protected void initView() {
        // The toolbar subtitle becomes the cancel action, and it asks for confirmation instead of
        // cancelling at once.
        setTitle("");
        toolbar_subtitle.setText("取消订单");
        toolbar_subtitle.setVisibility(View.VISIBLE);
        toolbar_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPromptDialog();
            }
        });
        // The list and adapter are created before initLogic's request fills models, so
        // notifyDataSetChanged always has an adapter to notify.
        models = new ArrayList<>();
        adapter = new SearchShipmentAdapter(models);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Concatenating with "" turns a null place into the text "null" rather than throwing.
        tvWaitStart.setText(suYunOrderModel.getCStartPlace() + "");
        tvWaitEnd.setText(suYunOrderModel.getCEndPlace() + "");
        // An estimate of 35 is shown as "35元".
        tvWaitMoneyNP.setText(suYunOrderModel.getYgAmount() + "元");
    }

    @Override
    protected void initLogic() {
        requestDriver();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity event) {
                // The event's data must be a boxed Integer position into models. Any other type
                // fails the cast.
                if (event.getType().equals("inviteSuYunDriver")) {
                    int position = (int) event.getData();
                    requestInvite(position);
                } else if (event.getType().equals("haveSuYunOrdered")) {
                    finish();
                }

            }
        });

        getTel();
        tvContactCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String start = "起点：" + suYunOrderModel.getCStartPlace();
                String end = "终点：" + suYunOrderModel.getCEndPlace();
                String time = "出发时间：" + suYunOrderModel.getSetOutTime();
                // When no user is logged in, the phone line reads "乘客手机号：" with nothing after it.
                String phone = "乘客手机号：" + (getUserInfo() == null ? "" : getUserInfo().getPhone());
                String content = start + "\n" + end + "\n" + time + "\n" + phone;
                // Both branches send the same summary text. A logged-in user also has their phone
                // and avatar passed as client info under "name" and "avatar".
                if (getUserInfo() == null) {
                    Intent intent = new MQXIntentBuilder(getBaseContext(), content).build();
                    startActivity(intent);
                } else {
                    HashMap<String, String> clientInfo = new HashMap<String, String>();
                    clientInfo.put("name", getUserInfo().getPhone());
                    clientInfo.put("avatar", getUserInfo().getHead_portrait());
                    Intent intent = new MQXIntentBuilder(getBaseContext(), content)
                            .updateClientInfo(clientInfo).build();
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * Sends a GET with no parameters and writes the response body's "name" field into the marquee
     * text.
     */
    public void getTel() {
        HashMap<String, Object> params = new HashMap<>();
        HttpUtils.requestGet(mContext, Urls.ParamValueMember, params, new JsonCallback<String>(mContext, "") {
            @Override
            public void onSuccess(Response<String> response) {
                String tel = FastJsonUtil.getString(response.body(), "name");
                tvMarquee.setText(tel);
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads the order under the "suYunOrderModel" key. A missing extra leaves the field null,
        // and the later dereferences then fail.
        suYunOrderModel = (OrderModel) extras.get("suYunOrderModel");
    }

    private SearchShipmentAdapter adapter;
    /**
     * Holds the trips in the order the server returned them. It is the same list the adapter
     * displays, so indexes match row positions.
     */
    private List<TripModel> models;

    /**
     * Matches drivers by the order's start code, end code and departure time.
     */
    private void requestDriver() {
        Map<String, Object> params = new HashMap<>();
        params.put("startCode", suYunOrderModel.getOrderStartCode());
        params.put("endCode", suYunOrderModel.getOrderEndCode());
        params.put("setOutTime", suYunOrderModel.getSetOutTime());
        HttpUtils.requestGet(mContext, Urls.request_searchDriverTrip, params, new JsonCallback<List<TripModel>>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<List<TripModel>> response) {
                // A null body leaves models unchanged, but the adapter is still notified. Repeated
                // calls append, so duplicates would appear.
                if (response.body() != null) {
                    models.addAll(response.body());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void requestInvite(int position) {

        Map<String, Object> params = new HashMap<>();
        // An out-of-range position throws IndexOutOfBoundsException here, before any request is
        // sent.
        params.put("driverTripId", models.get(position).getId());
        params.put("orderId", suYunOrderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_InviteOwner, params, new JsonCallback<String>(mContext, "邀请中...") {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    private void requestCancelOrder() {
        Map<String, Object> params = new HashMap<>();
        // The cancel endpoint takes the order id under the key "expressOrderId".
        params.put("expressOrderId", suYunOrderModel.getOrderId());
        HttpUtils.requestGet(mContext, Urls.request_cancelSuYunOrder, params, new JsonCallback<String>(mContext, "取消中...") {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("取消成功!");
                // Other EventBus subscribers learn of the cancellation before this screen
                // finishes.
                EventBus.getDefault().post(new CommonEnity<>("cancelSuYunOrder"));
                finish();
            }
        });
    }

    private NormalDialog promptDialog;

    private void showPromptDialog() {
        // Builds the dialog only once and reuses it on later clicks. The left button just
        // dismisses it. The right button dismisses it and then sends the cancel request.
        if (promptDialog == null) {
            promptDialog = new NormalDialog(mContext);
            promptDialog.content("正在通知司机中，确定取消吗？")
                    .isTitleShow(false)
                    .show();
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
                    }
            );
        }
        promptDialog.show();

    }
}
