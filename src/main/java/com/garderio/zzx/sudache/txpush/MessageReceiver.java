/*
 * Reacts to Tencent XG push callbacks, mostly by logging, and turns shown notifications into app
 * events. Only onNotificationShowedResult does real work: it parses the notification's custom
 * content as JSON into a JpushModel and branches on its title code. For each code it posts a
 * CommonEnity with a string key to the default EventBus, and for some codes it also starts
 * SoundService through playSound. Subscribers elsewhere pick events by that key.
 */
package com.garderio.zzx.sudache.txpush;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.JpushModel;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.recriver.SoundService;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.greenrobot.eventbus.EventBus;

public class MessageReceiver extends XGPushBaseReceiver {
    @Override
    public void onRegisterResult(Context context, int i, XGPushRegisterResult xgPushRegisterResult) {
        // Registration, tag and account callbacks only write to the log; the int argument is
        // logged as-is.
        Log.e("XGPush", "onRegisterResult -> " + "token = " + xgPushRegisterResult.getToken());
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
        Log.e("XGPush", "onUnregisterResult -> " + "token = " + i);
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
        Log.e("XGPush", "onSetTagResult -> " + "token = " + i);
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
        Log.e("XGPush", "onDeleteTagResult -> " + "token = " + i);
    }

    @Override
    public void onSetAccountResult(Context context, int i, String s) {
       Log.e("XGPush", "onSetAccountResult -> " + i + "String = " + s);
    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {
        Log.e("XGPush", "onDeleteTagResult -> " + i + "String = " + s);
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        Log.e("XGPush", "onTextMessage -> " + "" + xgPushTextMessage.getContent());
        Log.e("透传消息",xgPushTextMessage.getContent());
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        Log.e("XGPush", "onNotifactionClickedResult -> " + xgPushClickedResult.getContent());
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult
            xgPushShowedResult) {
        Log.e("XGPush", "onNotifactionShowedResult -> " + xgPushShowedResult.getCustomContent());
        // Custom content must be JSON whose fields map onto JpushModel; when parsing gives null,
        // nothing is posted or played.
        JpushModel jpushModel = JSONObject.parseObject(xgPushShowedResult.getCustomContent(), JpushModel.class);
        if (jpushModel == null) {
            return;
        }
        if (jpushModel.getTitle().equals("23")) {//开始服务刷新列表

            // Only code "23" parses its content further, into an OrderModel; every other branch
            // forwards the content string unchanged.
            OrderModel orderModel = JSONObject.parseObject(jpushModel.getContent(), OrderModel.class);
            EventBus.getDefault().post(new CommonEnity<OrderModel>("haveBegin", orderModel));
            playSound(context,2);
        } else if (jpushModel.getTitle().equals("25")) {//服务完成
            EventBus.getDefault().post(new CommonEnity<String>("haveFinish", jpushModel.getContent()));
            playSound(context,3);
        } else if (jpushModel.getTitle().equals("22")) {//有订单
            // Code "22" posts no payload, so subscribers to "haveOrdered" must not read the value.
            EventBus.getDefault().post(new CommonEnity("haveOrdered", null));
            playSound(context,1);
        } else if (jpushModel.getTitle().equals("28")) {//订单已取消
            EventBus.getDefault().post(new CommonEnity<String>("dCancelOrder", jpushModel.getContent()));
        } else if (jpushModel.getTitle().equals("215")) {
            EventBus.getDefault().post(new CommonEnity<String>("haveSuYunOrdered", jpushModel.getContent()));
        } else if (jpushModel.getTitle().equals("214")) {
            EventBus.getDefault().post(new CommonEnity<String>("cancelOrder", jpushModel.getContent()));
        } else if (jpushModel.getTitle().equals("216")) {
            // Codes "216" and "218" both post "dCancelSuYunOrder", so subscribers cannot tell them
            // apart.
            EventBus.getDefault().post(new CommonEnity<String>("dCancelSuYunOrder", jpushModel.getContent()));
        } else if (jpushModel.getTitle().equals("218")) {
            EventBus.getDefault().post(new CommonEnity<String>("dCancelSuYunOrder", jpushModel.getContent()));
        } else if (jpushModel.getTitle().equals("221")) {
            EventBus.getDefault().post(new CommonEnity<String>("dStartSuYunOrder", jpushModel.getContent()));
        } else {
            // Any unlisted code, including "12" and "24", posts "refreshList" with the raw
            // content. Sound plays only for those two codes; for example title "30" refreshes
            // silently.
            EventBus.getDefault().post(new CommonEnity<String>("refreshList", jpushModel.getContent()));
            if (("12").equals(jpushModel.getTitle())){
                playSound(context,4);
            }else if (("24").equals(jpushModel.getTitle())){
                playSound(context,5);
            }
        }
    }

    /**
     * Passes the sound type as the "type" extra: 1 for "22", 2 for "23", 3 for "25", 4 for "12"
     * and 5 for "24". The lock is the receiver instance, so it serializes calls only on the same
     * object.
     */
    public  synchronized void playSound(Context context,int type) {
        context.startService(new Intent(context, SoundService.class)
                .putExtra("type", type));
    }
}
