/*
 * Shows one order received through the launch extras and lets the user call the driver or station,
 * pay, and rate the order. getBundleExtras stores the order in suYunOrderModel, and initView then
 * reads it with no null check, so the extras must supply it. Payment runs from the button through
 * showPayDialog and requestPay to either Alipay or WeChat. An Alipay success arrives in mHandler,
 * and a WeChat success arrives as a "wxpaysuccess" event. Both open showCommentDialog, whose
 * submit calls grandOrder. The same status test appears in initView and in onClick, so the
 * button's label and its action stay in step.
 */
package com.garderio.zzx.sudache.activity;

import ali.PayResult;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.dialog.CommentDialog;
import com.garderio.zzx.sudache.dialog.PayDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.SuYunOrderModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.view.CircleView;
import com.garderio.zzx.sudache.wxapi.WXPay;
import com.garderio.zzx.sudache.wxapi.WeChatPayService;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StationDetailActivity extends BaseActivity {
    /**
     * ButterKnife binds these views from activity_station_detail, which initContentView sets as
     * the layout.
     */
    @Bind(R.id.tvOrderStart)
    TextView tvOrderStart;
    @Bind(R.id.tvOrderEnd)
    TextView tvOrderEnd;
    @Bind(R.id.tvOrderCreateTime)
    TextView tvOrderCreateTime;
    @Bind(R.id.tvOrderTime)
    TextView tvOrderTime;
    @Bind(R.id.tvOrderMoneyDes)
    TextView tvOrderMoneyDes;
    @Bind(R.id.tvOrderMoney)
    TextView tvOrderMoney;
    @Bind(R.id.civDriverHead)
    CircleView civDriverHead;
    @Bind(R.id.tvDriverName)
    TextView tvDriverName;
    @Bind(R.id.cvStationHead)
    CircleView cvStationHead;
    @Bind(R.id.tvStationName)
    TextView tvStationName;
    @Bind(R.id.tvStationDes)
    TextView tvStationDes;
    @Bind(R.id.tvStationAddress)
    TextView tvStationAddress;
    @Bind(R.id.llStation)
    LinearLayout llStation;
    @Bind(R.id.tvEvaluate)
    TextView tvEvaluate;

    /**
     * The order on display. It is set once from the extras, and only the Alipay success branch
     * changes it (pay_status).
     */
    private SuYunOrderModel suYunOrderModel;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_station_detail);
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        // Any field that checkEmpty rejects keeps the layout's default text instead of being
        // overwritten.
        if (!checkEmpty(suYunOrderModel.getReservation_address()))
            tvOrderStart.setText(suYunOrderModel.getReservation_address());
        if (!checkEmpty(suYunOrderModel.getDestination()))
            tvOrderEnd.setText(suYunOrderModel.getDestination());
        if (!checkEmpty(suYunOrderModel.getCreate_time()))
            tvOrderCreateTime.setText(suYunOrderModel.getCreate_time());
        if (!checkEmpty(suYunOrderModel.getSetouttime()))
            tvOrderTime.setText(suYunOrderModel.getSetouttime());

        if (suYunOrderModel.getPay_status() == 6) {//待支付状态
            tvOrderMoneyDes.setText("预估金额：");
            tvOrderMoney.setText(suYunOrderModel.getYg_amount() + "元");
        } else {
            // Any pay_status other than 6 shows real_pay as the paid amount instead of the
            // estimate.
            tvOrderMoneyDes.setText("实付金额：");
            tvOrderMoney.setText(suYunOrderModel.getReal_pay() + "元");
        }
        if (suYunOrderModel.getDriverInfo() != null) {
            // The head portrait is stored as a relative path, so Urls.mainUrl is prefixed to build
            // the image URL.
            displayImage(Urls.mainUrl + suYunOrderModel.getDriverInfo().getHead_portrait(), civDriverHead);
            if (!checkEmpty(suYunOrderModel.getDriverInfo().getNick_name()))
                tvDriverName.setText(suYunOrderModel.getDriverInfo().getNick_name());
        }

        // The station block appears only when person_or_station is 1 and a station object exists;
        // otherwise the whole block is removed from the layout with GONE.
        if (suYunOrderModel.getPerson_or_station() == 1 && suYunOrderModel.getStation() != null) {
            displayImage(Urls.mainUrl + suYunOrderModel.getStation().getPicture(), cvStationHead);
            if (!checkEmpty(suYunOrderModel.getStation().getName()))
                tvStationName.setText(suYunOrderModel.getStation().getName());
            if (!checkEmpty(suYunOrderModel.getStation().getDescription()))
                tvStationDes.setText(suYunOrderModel.getStation().getDescription());
            if (!checkEmpty(suYunOrderModel.getStation().getAddress()))
                tvStationAddress.setText(suYunOrderModel.getStation().getAddress());
        } else {
            llStation.setVisibility(View.GONE);
        }

        // The pay test runs first, so an order with status 5 and pay_status 6 shows "支付" (pay)
        // rather than "评论" (comment). When neither test matches, the button keeps its layout
        // visibility.
        if (suYunOrderModel.getStatus() >= 4 && suYunOrderModel.getStatus() != 7 && suYunOrderModel.getPay_status() == 6) {
            tvEvaluate.setText("支付");
            tvEvaluate.setVisibility(View.VISIBLE);
        } else if (suYunOrderModel.getStatus() == 5 && !suYunOrderModel.isGrade()) {
            tvEvaluate.setText("评论");
            tvEvaluate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initLogic() {
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // A WeChat payment success, delivered through the base activity's event interface,
                // opens the rating dialog just as the Alipay success branch does.
                if (enity.getType().equals("wxpaysuccess")) {
                    showCommentDialog();
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The order arrives as a serialized extra under the key "suYunOrderModel".
        suYunOrderModel = (SuYunOrderModel) extras.get("suYunOrderModel");
    }

    @OnClick({R.id.ivCallDriver, R.id.ivCallStation, R.id.tvEvaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCallDriver:
                // A driver exists only after the order has been accepted, so without driver info
                // the user gets a toast asking them to try again later.
                if (suYunOrderModel.getDriverInfo() != null)
                    AppContext.getInstance().callUser(mContext, suYunOrderModel.getDriverInfo().getPhone());
                else
                    ToastUtils.showTextToast(this, "暂无司机信息,待司机接单后再试");
                break;
            case R.id.ivCallStation:
                AppContext.getInstance().callUser(mContext, suYunOrderModel.getStation().getPhone());
                break;
            case R.id.tvEvaluate:
                // This must stay identical to the test in initView, so that a click does what the
                // button's label says.
                if (suYunOrderModel.getStatus() >= 4 && suYunOrderModel.getStatus() != 7 && suYunOrderModel.getPay_status() == 6) {
                    showPayDialog();
                } else if (suYunOrderModel.getStatus() == 5 && !suYunOrderModel.isGrade()) {
                    showCommentDialog();
                }
                break;
        }
    }

    /**
     * The dialog is created on first use and then reused, so the pay amount is fixed at yg_amount
     * as it was at creation.
     */
    private PayDialog payDialog;

    private void showPayDialog() {
        if (payDialog == null) {
            payDialog = new PayDialog(mContext);
            payDialog.setCancelable(false);
            payDialog.setCashVisible(false);
            payDialog.setPayMoney(suYunOrderModel.getYg_amount());
            payDialog.setPayListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // isSelect returns 0 while no payment method is chosen. Only the values 1 and
                    // 4 lead to a payment in requestPay.
                    if (payDialog.isSelect() == 0) {
                        showToast("请选择支付方式!");
                    } else {
                        requestPay();
                    }
                }
            });
        }
        payDialog.show();
    }

    private void requestPay() {
        // The request sends the chosen method as "type", the order id, a coupon id of 0, and the
        // dialog's selectMoney value as "otherCharges".
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("type", payDialog.isSelect());
        paramer.put("orderId", suYunOrderModel.getId());
        paramer.put("cashCouponId", 0);
        paramer.put("otherCharges", payDialog.selectMoney());
        HttpUtils.requestGet(mContext, Urls.request_Pay, paramer, new JsonCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response body is the payment order string. Selection 1 passes it to Alipay
                // and selection 4 parses it for WeChat. Any other selection only closes the
                // dialog.
                payDialog.dismiss();
                if (payDialog.isSelect() == 1) {
                    payALi(response.body());
                } else if (payDialog.isSelect() == 4) {
                    payWX(response.body());
                }
            }
        });
    }

    private void payALi(final String msg) {
        // PayTask.pay waits for the Alipay flow, so it runs on a new thread. Its result string
        // comes back to the UI as a PAYFLAG message through mHandler.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(StationDetailActivity.this);
                String result = alipay.pay(msg, true);
                Message message = new Message();
                message.what = PAYFLAG;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        payThread.start();
    }

    private void payWX(String msg) {
        // If the body does not parse into a WXPay, no payment is started and the user sees no
        // message.
        WXPay wxPay = JSON.parseObject(msg, WXPay.class);
        if (null != wxPay) {
            WeChatPayService weChatPayService = new WeChatPayService(mContext, wxPay);
            weChatPayService.pay();
        }
    }

    /**
     * PAYFLAG is the "what" value that marks Alipay result messages for mHandler.
     */
    private static final int PAYFLAG=310;

    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * it. Here that is the thread building the activity, so handleMessage may update views
     * directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAYFLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // On the success status the order is marked pay_status 1 locally, so later
                    // clicks no longer choose payment. The button switches to rating and stays
                    // visible only when status is 5. Other screens are notified with
                    // "aliPaySuccess".
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showToast("支付成功!");
                        EventBus.getDefault().post(new CommonEnity("aliPaySuccess"));
                        suYunOrderModel.setPay_status(1);
                        tvEvaluate.setText("评论");
                        tvEvaluate.setVisibility(suYunOrderModel.getStatus() == 5 ? View.VISIBLE : View.GONE);
                        showCommentDialog();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中!", Toast.LENGTH_LONG).show();
                    } else {
                        showToast("支付失败!");
                    }
                    break;
            }
        }
    };

    /**
     * Like payDialog, this dialog is created once and reused for every later rating attempt.
     */
    private CommentDialog commentDialog;

    private void showCommentDialog() {
        if (commentDialog == null) {
            commentDialog = new CommentDialog(mContext);
            commentDialog.setCommentVisible(false);
            // The first listener just closes the dialog. The second sends the typed text and the
            // star rating to grandOrder.
            commentDialog.setCanConClick(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    commentDialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    grandOrder(commentDialog.getComText(), commentDialog.ratingBarDC.getRating());
                }
            });
            commentDialog.setCancelable(false);
        }
        commentDialog.show();
    }

    /**
     * The request sends the rating text and score for this order. On success it posts
     * "comSuccess", closes the dialog and hides the button. On error it only closes the dialog, so
     * the button stays visible for another try.
     */
    private void grandOrder(String text, float rating) {
        Map<String, Object> paramer = new HashMap<>();
        paramer.put("expressOrderId", suYunOrderModel.getId());
        paramer.put("content", text);
        paramer.put("score", rating);
        HttpUtils.requestGet(mContext, Urls.request_SuYunGrand, paramer, new JsonCallback<String>(mContext, "评价中...") {
            @Override
            public void onSuccess(Response<String> response) {
                EventBus.getDefault().post(new CommonEnity("comSuccess"));
                commentDialog.dismiss();
                tvEvaluate.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                commentDialog.dismiss();
            }
        });
    }
}
