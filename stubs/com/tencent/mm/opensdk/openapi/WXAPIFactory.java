// Stand-in for the WeChat OpenSDK (sign-in and billing): WeChat is not installed here, so sendReq sends nothing
// and returns false (no sign-in code, nothing paid). Test hook: handleIntent delivers a response only when the
// Intent carries the extras a test put in it: int "wx_resp_type" (ConstantsAPI.COMMAND_SENDAUTH or
// COMMAND_PAY_BY_WX), int "wx_resp_errcode" (default 0 = ERR_OK); for sign-in String "wx_resp_code" and
// "wx_resp_state" (the state the app sent).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                int type = intent.getIntExtra("wx_resp_type", 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra("wx_resp_code");
                    auth.state = intent.getStringExtra("wx_resp_state");
                    resp = auth;
                } else if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    resp = new PayResp();
                } else {
                    return false;
                }
                resp.errCode = intent.getIntExtra("wx_resp_errcode", BaseResp.ErrCode.ERR_OK);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
