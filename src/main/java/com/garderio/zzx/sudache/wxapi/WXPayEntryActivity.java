/*
 * Payment callback activity that inherits the SDK intent handling and reports the outcome.
 */
package com.garderio.zzx.sudache.wxapi;

import android.widget.Toast;

import com.garderio.zzx.sudache.model.CommonEnity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：成功发 wxpaysuccess（意图处理同 WXEntryActivity）
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // A success is posted for subscribers. Any other code shows a toast and posts nothing.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new CommonEnity<>("wxpaysuccess"));
        } else {
            // A user cancel gets its own message; every other error code gets the generic failure
            // message.
            Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
