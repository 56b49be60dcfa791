/*
 * One screen handles three phone-based account flows, chosen by the integer "flag" extra: 1
 * registers, 2 resets the password and 3 binds a phone number. initView needs flag to be set
 * already by getBundleExtras, because it uses flag to show or hide the gender and invite fields
 * and to set the submit label. Tapping the code button checks the phone field, requests a
 * verification code and, on success, locks the button behind a 60-second countdown. Tapping submit
 * validates every field and then sends the request for the current mode. Each successful request
 * saves the phone number under the "phone" preference and closes the screen.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.storage.Preference;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.utils.UIStatusBarHelper;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.edRegPhone)
    EditText edRegPhone;
    @Bind(R.id.edRegCode)
    EditText edRegCode;
    @Bind(R.id.tvRegCode)
    TextView tvRegCode;
    @Bind(R.id.edRegPwd)
    EditText edRegPwd;
    @Bind(R.id.edRegFrmPwd)
    EditText edRegFrmPwd;
    @Bind(R.id.edRegInvite)
    EditText edRegInvite;
    @Bind(R.id.tvRegSubmit)
    TextView tvRegSubmit;
    @Bind(R.id.checkboxR)
    CheckBox checkboxR;
    @Bind(R.id.rlRegisterFinish)
    RelativeLayout rlRegisterFinish;

    @Bind(R.id.radioButton_male)
    RadioButton radioButtonMale;
    @Bind(R.id.radioButton_female)
    RadioButton radioButtonFemale;
    @Bind(R.id.radioGroup_gender)
    RadioGroup radioGroupGender;
    @Bind(R.id.tvRegAgreement)
    TextView tvRegAgreement;
    @Bind(R.id.llKuangR4)
    LinearLayout llKuangR4;

    /**
     * Mode selector: 1, 2 or 3. Any other value keeps the default layout, and submit then sends
     * nothing after validation passes.
     */
    private int flag;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent, and 0 matches no mode.
        flag = extras.getInt("flag");
    }

    @Override
    protected void initView() {
        UIStatusBarHelper.translucent(this);
        // The gender choice is hidden first and shown again only for registration, so the reset
        // and bind modes never display it.
        radioGroupGender.setVisibility(View.GONE);
        if (flag == 1) {
            tvRegSubmit.setText("注    册");
            radioGroupGender.setVisibility(View.VISIBLE);
        } else if (flag == 2) {
            edRegInvite.setVisibility(View.GONE);
            tvRegSubmit.setText("确    定");
        } else if (flag == 3) {
            edRegInvite.setVisibility(View.GONE);
            tvRegSubmit.setText("绑定手机号");
        }

        // Prefills the number saved by the last successful request in any mode, or leaves the
        // field empty if none was saved.
        edRegPhone.setText(Preference.getStringPreferences(mContext, "phone", ""));

    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this bind call runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever sent. Cancelling it keeps onTick and onFinish from
        // updating a destroyed view.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tvRegCode, R.id.tvRegSubmit, R.id.rlRegisterFinish,R.id.tvRegAgreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRegCode:
                // Only checks that the phone field is non-empty; its format is not checked here.
                if (checkCode()) {
                    getCode();
                }
                break;
            case R.id.tvRegSubmit:
                if (checkSubmit()) {
                    // All three modes pass through the same validation before their own request is
                    // sent.
                    if (flag == 1) {
                        requestRegister();
                    } else if (flag == 2) {
                        requestResetPwd();
                    } else if (flag == 3) {
                        requestBindPhone();
                    }
                }
                break;
            case R.id.rlRegisterFinish:
                finish();
                break;
            case R.id.tvRegAgreement:
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", Urls.request_Agreement));
                break;
        }
    }

    private boolean checkCode() {
        if (checkEmpty(edRegPhone)) {
            showToast("请输入手机号!");
            return false;
        } else {
            return true;
        }
    }

    private boolean checkSubmit() {
        if (checkEmpty(edRegPhone)) {
            showToast("请输入手机号!");
            return false;
        }
        if (checkEmpty(edRegCode)) {
            showToast("请输入验证码!");
            return false;
        }
        if (checkEmpty(edRegPwd)) {
            showToast("请输入密码!");
            return false;
        }
        if (checkEmpty(edRegFrmPwd)) {
            showToast("请输入确认密码!");
            return false;
        }
        // Length counts the raw text, so 5 characters fail and 6 or 16 pass. The empty checks come
        // first, so a blank field gets its own specific message.
        if (!(edRegPwd.getText().toString().length() >= 6 && edRegPwd.getText().toString().length() <= 16)) {
            showToast("请输入6~16位密码");
            return false;
        }
        if (!edRegPwd.getText().toString().equals(edRegFrmPwd.getText().toString())) {
            showToast("两次密码输入不一致");
            return false;
        }
        // The agreement box is required in every mode, including password reset and binding.
        if (!checkboxR.isChecked()) {
            showToast("请勾选用户协议!");
            return false;
        }
        return true;
    }


    private void getCode() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edRegPhone.getText().toString());
        // 绑定手机号时验证码类型为 7，其余沿用 flag
        if (flag != 3) {
            // For example, registration sends type 1 and reset sends type 2.
            map.put("type", flag);
        } else {
            map.put("type", 7);
        }

        HttpUtils.requestGet(mContext, Urls.request_getCode, map, new JsonCallback<String>(mContext, "获取中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // The button is disabled only after the request succeeds, so a failed request
                // leaves it clickable for a retry.
                tvRegCode.setClickable(false);
                countDown();
            }

        });
    }

    private CountDownTimer timer;

    /**
     * 倒计时,到时恢复重新发送
     */
    private void countDown() {
        // Runs 60 seconds with 1-second ticks. Integer division floors the label, so 59 400 ms
        // left shows "59S". Each call replaces the field, but the button stays unclickable while a
        // countdown runs, so normally only one timer is active at a time.
        timer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                tvRegCode.setText((millisUntilFinished / 1000) + "S");
            }

            public void onFinish() {
                tvRegCode.setClickable(true);
                tvRegCode.setText("获取验证码");
            }
        };
        timer.start();
    }

    /**
     * 绑定手机号
     */
    private void requestBindPhone() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edRegPhone.getText().toString());
        map.put("code", edRegCode.getText().toString());
        map.put("password", edRegPwd.getText().toString());
        // referralCode is sent only when the invite field holds text. That field is hidden in this
        // mode, so it is normally left out.
        if (!checkEmpty(edRegInvite)) {
            map.put("referralCode", edRegInvite.getText().toString());
        }

        HttpUtils.requestPosts(mContext, Urls.request_bindPhone, map, null, new JsonCallback<String>(mContext, "注册中...") {

            @Override
            public void onSuccess(Response<String> response) {
                showToast("绑定成功！");
                Preference.saveStringPreferences(mContext, "phone", edRegPhone.getText().toString());
                // Copies the new number into the stored user info, so the saved profile matches
                // what the server now holds.
                UserModel userInfo = getUserInfo();
                userInfo.setPhone(edRegPhone.getText().toString());
                AppContext.getInstance().saveUserInfo(userInfo);

                // Tells subscribers that a phone was bound before this screen closes.
                EventBus.getDefault().post(new CommonEnity("wxBindPhone"));

                finish();
            }
        });
    }

    /**
     * 用户注册
     */
    private void requestRegister() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edRegPhone.getText().toString());
        map.put("code", edRegCode.getText().toString());
        map.put("password", edRegPwd.getText().toString());
        if (!checkEmpty(edRegInvite)) {
            map.put("referralCode", edRegInvite.getText().toString());
        }
        // Sends "1" only when male is checked, so "0" goes out whenever female is chosen or
        // nothing is selected.
        map.put("gender", radioButtonMale.isChecked() ? "1" : "0");

        HttpUtils.requestPosts(mContext, Urls.request_Register, map, null, new JsonCallback<String>(mContext, "注册中...") {

            @Override
            public void onSuccess(Response<String> response) {
                showToast("注册成功！");
                Preference.saveStringPreferences(mContext, "phone", edRegPhone.getText().toString());
                // Saving the phone here means the field is prefilled the next time this screen
                // opens.
                finish();
            }
        });
    }

    /**
     * 重置密码
     */
    private void requestResetPwd() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", edRegPhone.getText().toString());
        map.put("code", edRegCode.getText().toString());
        // A reset sends only the phone, the code and the new password, with no referral code or
        // gender.
        map.put("password", edRegPwd.getText().toString());

        HttpUtils.requestPosts(mContext, Urls.request_ResetPwd, map, null, new JsonCallback<String>(mContext, "重置密码中...") {

            @Override
            public void onSuccess(Response<String> response) {
                showToast("密码重置成功！");
                Preference.saveStringPreferences(mContext, "phone", edRegPhone.getText().toString());
                finish();
            }
        });
    }

}
