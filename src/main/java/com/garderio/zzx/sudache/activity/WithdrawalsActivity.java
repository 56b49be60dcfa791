/*
 * Withdrawal form: it shows the available balance passed in as the money extra, checks the typed
 * amount against it, and on server success posts withdrawalSuc and closes.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawalsActivity extends BaseActivity {

    private EditText edAmount;
    /**
     * Kept as text; it is shown unchanged and parsed only when an amount is compared against it.
     */
    private String money;//可提现金额

    @Override
    protected void getBundleExtras(Bundle extras) {
        money = extras.getString("money");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawals);
    }

    @Override
    protected void initView() {
        setTitle("提现");
        edAmount = (EditText) findViewById(R.id.edWithdrawalsAmount);
        ((TextView) findViewById(R.id.tvWithdrawalsMoney)).setText("可提现金额：" + money + "元");
        findViewById(R.id.tvWithdrawalsSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    /**
     * Checks run in order and the first failure stops: empty, not a number, zero or less, above
     * the balance.
     */
    private void submit() {
        if (checkEmpty(edAmount)) {
            showToast("请输入提现金额!");
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(edAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入正确的金额!");
            return;
        }
        if (amount <= 0) {
            showToast("提现金额必须大于0!");
        } else if (amount > Double.parseDouble(money)) {
            showToast("提现金额不能大于可提现金额!");
        } else {
            Map<String, Object> map = new HashMap<>();
            // The parsed number is sent, not the typed text, so "050" goes out as 50.0.
            map.put("amount", amount);
            HttpUtils.requestGet(mContext, Urls.request_Withdrawals, map, new JsonCallback<String>(mContext, "提交中...") {
                @Override
                public void onSuccess(Response<String> response) {
                    showToast("提现申请已提交");
                    // Other open screens receive withdrawalSuc through their BaseActivity
                    // subscription before this one finishes.
                    EventBus.getDefault().post(new CommonEnity<>("withdrawalSuc"));
                    finish();
                }
            });
        }
    }
}
