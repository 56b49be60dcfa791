/*
 * Express-delivery order form. It shows the route passed in from the previous screen, asks the
 * server for an estimated fee and arrival time, collects the recipient, pickup time and payment
 * options, then sends one order that combines all of these. Every extra received is copied into
 * the order request, and submit stays blocked until the estimate has arrived. A successful order
 * is announced with a createSuYunOrder event before the screen closes.
 */
package com.garderio.zzx.sudache.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.dialog.AddressTimeDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.ContactsInfo;
import com.garderio.zzx.sudache.model.SuYunAmoutModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 速运下单
 */
public class CreatGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Must be supplied as extras: initView and requestAmount read it, and submit copies every key
     * of it into the order.
     */
    private Bundle goods;//首页传来的起终点、距离等
    private EditText edName, edPhone;
    private CheckBox cbStation;
    private TextView tvTime, tvAmount, tvArrive;
    private RadioButton rbSender;
    /**
     * Full date and time as yyyy-MM-dd HH:mm; it stays null until the user picks a time, and in
     * that case submit uses the current time.
     */
    private String setOutTime;
    /**
     * Null until the estimate arrives; submit refuses to order while it is null.
     */
    private SuYunAmoutModel amoutModel;
    private AddressTimeDialog timeDialog;

    @Override
    protected void getBundleExtras(Bundle extras) {
        goods = extras;
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_creat_goods);
    }

    @Override
    protected void initView() {
        setTitle("寄快件");
        ((TextView) findViewById(R.id.tvGoodsStart)).setText("起点：" + goods.getString("reservationAddress"));
        ((TextView) findViewById(R.id.tvGoodsEnd)).setText("终点：" + goods.getString("destination"));
        edName = (EditText) findViewById(R.id.edGoodsName);
        edPhone = (EditText) findViewById(R.id.edGoodsPhone);
        cbStation = (CheckBox) findViewById(R.id.cbGoodsStation);
        tvTime = (TextView) findViewById(R.id.tvGoodsTime);
        tvAmount = (TextView) findViewById(R.id.tvGoodsAmount);
        tvArrive = (TextView) findViewById(R.id.tvGoodsArrive);
        rbSender = (RadioButton) findViewById(R.id.rbGoodsSender);
        tvTime.setOnClickListener(this);
        findViewById(R.id.tvGoodsContact).setOnClickListener(this);
        findViewById(R.id.tvGoodsDeal).setOnClickListener(this);
        findViewById(R.id.tvGoodsSubmit).setOnClickListener(this);
    }

    @Override
    protected void initLogic() {
        requestAmount();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // Fills the recipient fields from a contact posted as a contactsInfo event, e.g.
                // one chosen after the contact list opened below.
                if (enity.getType().equals("contactsInfo")) {//通讯录选中收件人
                    ContactsInfo info = (ContactsInfo) enity.getData();
                    edName.setText(info.getName());
                    edPhone.setText(info.getPhone());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvGoodsContact:
                startActivity(MailListActivity.class);
                break;
            case R.id.tvGoodsTime:
                showTimeDialog();
                break;
            case R.id.tvGoodsDeal:
                startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", Urls.goods_deal).putExtra("flag", 1));
                break;
            case R.id.tvGoodsSubmit:
                submit();
                break;
        }
    }

    private void showTimeDialog() {
        // The dialog and its button listener are built once and reused on later taps.
        if (timeDialog == null) {
            timeDialog = new AddressTimeDialog(mContext);
            timeDialog.setButton(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog text is split on ':' into hour and minute; day, month and year
                    // stay today's.
                    String[] hm = timeDialog.getData().split(":");
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
                    c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
                    // A time already past today moves to tomorrow: at 15:30, picking 09:00 gives
                    // tomorrow 09:00, while picking 18:00 stays today.
                    if (c.getTimeInMillis() < System.currentTimeMillis()) {//已过的时间算明天
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    setOutTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
                    tvTime.setText("取件时间：" + setOutTime);
                    timeDialog.dismiss();
                }
            });
        }
        timeDialog.show();
    }

    //预估费用和送达时间
    private void requestAmount() {
        Map<String, Object> map = new HashMap<>();
        // The estimate depends only on these route values from the extras: type, distance,
        // duration and the start and end codes.
        map.put("type", goods.getInt("type"));
        map.put("distance", goods.getInt("distance"));
        map.put("duration", goods.getLong("duration"));
        map.put("startCode", goods.getString("startCode"));
        map.put("endCode", goods.getString("endCode"));
        HttpUtils.requestGet(mContext, Urls.request_forecastSuyunAmount, map, new JsonCallback<SuYunAmoutModel>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<SuYunAmoutModel> response) {
                amoutModel = response.body();
                // A null body leaves amoutModel null, so submit keeps asking for a new estimate.
                if (amoutModel != null) {
                    tvAmount.setText("预估费用：" + amoutModel.getAmount() + "元");
                    tvArrive.setText("预计送达：" + amoutModel.getArrivelTime());
                }
            }
        });
    }

    private void submit() {
        // Checks run in order and stop at the first failure; a missing estimate also starts a new
        // request, so a later tap can succeed.
        if (checkEmpty(edName)) {
            showToast("请输入收件人姓名!");
        } else if (checkEmpty(edPhone)) {
            showToast("请输入收件人电话!");
        } else if (amoutModel == null) {
            showToast("费用计算中,请稍后再试!");
            requestAmount();
        } else {
            Map<String, Object> map = new HashMap<>();
            // Every extra is sent as it is; the fields put after this loop win over any extra with
            // the same key.
            for (String key : goods.keySet()) {
                map.put(key, goods.get(key));
            }
            map.put("addresseeName", edName.getText().toString().trim());
            map.put("recipientPhone", edPhone.getText().toString().trim());
            // Flags are sent as numbers: personOrStation is 1 when the station box is checked,
            // else 0; senderOrConsigneePay is 1 when the sender pays, else 2.
            map.put("personOrStation", cbStation.isChecked() ? 1 : 0);
            map.put("setOutTime", setOutTime != null ? setOutTime
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Calendar.getInstance().getTime()));
            map.put("senderOrConsigneePay", rbSender.isChecked() ? 1 : 2);
            // The estimated amount, arrival time and maximum timeout are sent back as the server
            // returned them.
            map.put("ygAmount", amoutModel.getAmount());
            map.put("estimatedTimeArrival", amoutModel.getArrivelTime());
            map.put("maxTimeOut", amoutModel.getMaxTimeOut());
            HttpUtils.requestGet(mContext, Urls.request_suyunCreateOrder, map, new JsonCallback<String>(mContext, "下单中...") {
                @Override
                public void onSuccess(Response<String> response) {
                    showToast("下单成功");
                    // The event goes out before finish, so other open screens can react to the new
                    // order.
                    EventBus.getDefault().post(new CommonEnity<>("createSuYunOrder"));
                    finish();
                }
            });
        }
    }
}
