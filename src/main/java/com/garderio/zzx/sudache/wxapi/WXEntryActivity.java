/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to the SDK,
 * which dispatches to onReq or onResp. finish is called when the SDK rejects the intent and at the
 * end of both callbacks. A successful sign-in response becomes an EventBus event whose name
 * depends on the request's state, carrying the authorization code for whichever screen subscribes.
 * WXPayEntryActivity reuses this intent handling and overrides only onResp.
 */
package com.garderio.zzx.sudache.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garderio.zzx.sudache.model.CommonEnity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权回调：登录发 wxLogin，绑定发 wxBind，数据为 code
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same APP_ID as WeChatPayService. If handleIntent returns false, the intent was
        // not one the SDK could handle, so the activity closes at once.
        api = WXAPIFactory.createWXAPI(this, WeChatPayService.APP_ID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the intent being handled when the
        // activity is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests started by WeChat are not handled; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only successful sign-in responses post an event. Failures, cancels and other response
        // types just close the activity.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            SendAuth.Resp auth = (SendAuth.Resp) resp;
            // Only the state "sudache_login" yields wxLogin. Any other state, including both bind
            // states and a null state, yields wxBind.
            EventBus.getDefault().post(new CommonEnity<>("sudache_login".equals(auth.state) ? "wxLogin" : "wxBind", auth.code));
        }
        finish();
    }
}
