/*
 * Signs a user in either with phone and password or with a code that arrives through the event
 * interface, then opens the home page. The password path makes two requests in order: requestLogin
 * stores the login result, and requestUserInfo then saves the phone, the optional password and the
 * remember flag, stores the user info and posts a "login" event on EventBus. The code path does
 * the same work in one request, requestWxLogin, after a "wxLogin" event delivers the code. Both
 * paths register the login id with the JPush and XGPush services before leaving the screen.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.LoginCallback;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.WxLoginModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.storage.Preference;
import com.garderio.zzx.sudache.wxapi.WeChatPayService;
import com.lzy.okgo.model.Response;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.utils.UIStatusBarHelper;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {

    /**
     * Sent as "username" by requestLogin and saved to preferences only after the user-info request
     * succeeds.
     */
    @Bind(R.id.edLogPhone)//手机
    EditText edLogPhone;
    @Bind(R.id.edLogPwd)//密码
    EditText edLogPwd;
    @Bind(R.id.checkboxL)
    CheckBox checkbox;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        UIStatusBarHelper.translucent(this);

        // The "remember" flag defaults to false, so the password field stays empty until a login
        // with the box checked has stored both the flag and the password.
        checkbox.setChecked(Preference.getBoolPreferences(mContext,"remember",false));
        if (checkbox.isChecked()){
            edLogPwd.setText(Preference.getStringPreferences(mContext,"pwd",""));
        }




    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the stored phone (empty string if none) replaces whatever the
        // field held before the screen was left.
        edLogPhone.setText(Preference.getStringPreferences(mContext,"phone",""));
    }

    @Override
    protected void initLogic() {



        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // Only events typed "wxLogin" are handled, and their data is cast to String and
                // used as the login code.
                if (enity.getType().equals("wxLogin")){
                    String code = (String) enity.getData();
                    requestWxLogin(code);
                }
            }
        });
    }

    private void requestWxLogin(String code) {
        Map<String,Object> params = new HashMap<>();
        params.put("code",code);

        HttpUtils.requestGet(mContext, Urls.request_WxLogin, params, new JsonCallback<WxLoginModel>(mContext,"登录中...") {
            @Override
            public void onSuccess(Response<WxLoginModel> response) {

                // Every part dereferenced below is checked first; if any is null the callback does
                // nothing, so the user stays here with no message.
                if (response!=null && response.body()!=null
                        && response.body().getDto()!=null
                        && response.body().getMemberInfo()!=null
                        ){


                    // The JPush alias comes from the dto login id, while the XGPush account below
                    // comes from the member info login id.
                    JPushInterface.setAlias(mContext, response.body().getDto().getLoginId(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });

                    XGPushManager.bindAccount(getApplicationContext(),response.body().getMemberInfo().getLogin_id()+"");

                    AppContext.getInstance().saveCallBack(response.body().getDto());

                    JPushInterface.resumePush(mContext);

                    // Only the phone is saved on this path, and only when the server returns one;
                    // the stored password and remember flag are left unchanged.
                    if (response.body().getMemberInfo().getPhone()!=null){
                        Preference.saveStringPreferences(mContext,"phone",response.body().getMemberInfo().getPhone());
                    }

                    EventBus.getDefault().post(new CommonEnity<>("login"));

                    AppContext.getInstance().saveUserInfo(response.body().getMemberInfo());

                    showToast("登录成功!");
                    startActivity(HomePageActivity.class);
                    finish();

                    Log.e("loginid=",""+response.body().getMemberInfo().getLogin_id());

                }
            }
        });
    }

    @OnClick({R.id.rlLogFinish, R.id.tvLogForPwd, R.id.tvLogLogin, R.id.tvLogRegister, R.id.ivWxLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlLogFinish://返回
                finish();
                break;
            case R.id.tvLogForPwd://忘记密码
                // Flag 2 opens the register screen for password recovery; the register button
                // passes flag 1.
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("flag", 2));
                break;
            case R.id.tvLogLogin: //登录

                if (checkLogin()) {

                    requestLogin();
                }

                break;
            case R.id.tvLogRegister://注册
                startActivity(new Intent(mContext, RegisterActivity.class).putExtra("flag", 1));
                break;


            case R.id.ivWxLogin://微信登录

                // This activity continues only when a "wxLogin" event carrying a code reaches the
                // handler set in initLogic.
                new WeChatPayService(mContext).sendThridLogin("sudache_login");

            break;
        }
    }

    /**
     * 检测登录的合法性
     *
     * @return
     */
    private boolean checkLogin() {

        if (checkEmpty(edLogPhone)) {
            showToast("请输入手机号!");
            return false;
        }

        if (checkEmpty(edLogPwd)) {
            showToast("请输入密码!");
            return false;
        }

        // The checks run in order, so only the first failing message is shown; lengths 6 and 16
        // pass, 5 and 17 fail.
        if (edLogPwd.getText().toString().length() < 6
                || edLogPwd.getText().toString().length() > 16) {
            showToast("请输入6~16位密码");
            return false;
        }

        return true;
    }

    /**
     * 登录
     */
    private void requestLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("username", edLogPhone.getText().toString());
        params.put("password", edLogPwd.getText().toString());

        HttpUtils.requestPosts(mContext, Urls.request_Login, params, null, new JsonCallback<LoginCallback>(mContext, "登录中...") {
            @Override
            public void onSuccess(Response<LoginCallback> response) {

                JPushInterface.setAlias(getApplicationContext(), response.body().getLoginId(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int i, String s, Set<String> set) {

                    }
                });

                XGPushManager.bindAccount(getApplicationContext(),response.body().getLoginId()+"");

                AppContext.getInstance().saveCallBack(response.body());

                JPushInterface.resumePush(getApplicationContext());

                //请求用户信息
                requestUserInfo();

                Log.e("loginid=",""+response.body().getLoginId());
            }
        });

    }


    /**
     * 获取用户信息
     */
    private void requestUserInfo() {

        HttpUtils.requestGet(mContext, Urls.request_Userinfo, null, new JsonCallback<UserModel>(mContext, "获取信息中...") {
            @Override
            public void onSuccess(Response<UserModel> response) {

                // Saving here, after both requests succeed, means a failed login leaves the
                // previously stored phone and password in place.
                Preference.saveStringPreferences(mContext,"phone",edLogPhone.getText().toString());

                // An unchecked box stores an empty string, so the password cannot be restored next
                // time even if the flag were read as true.
                Preference.saveStringPreferences(mContext,"pwd",checkbox.isChecked() ? edLogPwd.getText().toString() : "");
                if (checkbox.isChecked()) {
                    Preference.saveBoolPreferences(mContext, "remember", true);
                } else {
                    Preference.saveBoolPreferences(mContext, "remember", false);
                }

                EventBus.getDefault().post(new CommonEnity<>("login"));

                AppContext.getInstance().saveUserInfo(response.body());

                showToast("登录成功!");
                startActivity(HomePageActivity.class);
                // Finishing removes the login screen, so going back from the home page does not
                // return here.
                finish();
            }
        });
    }
}
