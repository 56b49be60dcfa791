/*
 * Sends WeChat sign-in and payment requests through one SDK handle registered under APP_ID. Both
 * requests first check that the WeChat app is installed; if it is not, they show a toast and send
 * nothing. No result comes back here: WeChat answers in WXEntryActivity or WXPayEntryActivity,
 * which post EventBus events.
 */
package com.garderio.zzx.sudache.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录 / 绑定 / 支付请求，结果由 WXEntryActivity / WXPayEntryActivity 回调
 */
public class WeChatPayService {

    public static final String APP_ID = "wxsudache";

    private Context context;
    private IWXAPI api;
    private WXPay wxPay;

    public WeChatPayService(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        // Registration makes the SDK accept sendReq calls for this app id.
        api.registerApp(APP_ID);
    }

    /**
     * pay reads every field of wxPay, so only instances built with this constructor can pay.
     */
    public WeChatPayService(Context context, WXPay wxPay) {
        this(context);
        this.wxPay = wxPay;
    }

    /**
     * @param state sudache_login 登录，sudache_bind / sudacheDriver_bind 绑定
     */
    public void sendThridLogin(String state) {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WXEntryActivity reads this state back from the response to choose between the login and
        // bind events.
        req.state = state;
        api.sendReq(req);
    }

    public void pay() {
        if (!checkInstalled()) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.packageValue = wxPay.packageValue;
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = wxPay.timestamp;
        req.sign = wxPay.sign;
        // Each PayReq field is copied from the matching WXPay field without checks.
        api.sendReq(req);
    }

    private boolean checkInstalled() {
        // Under Robolectric this returns false, which the tests use to observe the install toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请安装微信客户端!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
