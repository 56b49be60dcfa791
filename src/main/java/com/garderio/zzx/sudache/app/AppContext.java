/*
 * Application singleton that sets up the HTTP and image-loading libraries at start, caches the
 * user and login credentials in memory while persisting them as JSON strings in preferences, and
 * counts started activities to tell whether any screen is visible. Other code reaches it through
 * getInstance(), which is null until onCreate runs. Reads load lazily from preferences on first
 * access. Saves write memory and preferences together, so both stay in step.
 */
package com.garderio.zzx.sudache.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garderio.zzx.sudache.storage.Preference;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class AppContext extends Application implements Application.ActivityLifecycleCallbacks {
    //客服电话
    public static final String KEFU = "400-000-0000";

    private static AppContext instance;
    /**
     * Started minus stopped activities, kept by the lifecycle callbacks below; e.g. A started, B
     * started, A stopped leaves 1.
     */
    private int startedActivities;
    /**
     * In-memory copies of the persisted JSON; null means not loaded yet or nothing stored.
     */
    private UserModel userModel;
    private LoginCallback loginCallback;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Without this registration the start and stop callbacks never run, and isTopActivity
        // stays false because the counter starts at 0.
        registerActivityLifecycleCallbacks(this);
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 用户信息（以json保存，重启后仍在）
     */
    public UserModel getUserInfo() {
        // Loads once and then reuses the cache; if the stored string is missing and the parse
        // yields null, the next call reads preferences again.
        if (userModel == null)
            userModel = JSON.parseObject(Preference.getStringPreferences(this, "userInfo", null), UserModel.class);
        return userModel;
    }

    public void saveUserInfo(UserModel userModel) {
        this.userModel = userModel;
        // Sets the cache first, then the JSON string, so getUserInfo returns the new object
        // without reparsing.
        Preference.saveStringPreferences(this, "userInfo", JSON.toJSONString(userModel));
    }

    /**
     * 登录凭证，未登录时为空对象
     */
    public LoginCallback getLoginCallback() {
        if (loginCallback == null)
            loginCallback = JSON.parseObject(Preference.getStringPreferences(this, "loginCallback", null), LoginCallback.class);
        // Falls back to a new empty object that is neither cached nor saved, so callers never get
        // null, but fields set on that object are not persisted.
        return loginCallback == null ? new LoginCallback() : loginCallback;
    }

    public void saveCallBack(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        Preference.saveStringPreferences(this, "loginCallback", JSON.toJSONString(loginCallback));
    }

    public void cleanLoginCallback() {
        loginCallback = null;
        // Clears both the cache and the stored string; user info is left in place, yet checkUser
        // still fails because the credential check runs first.
        Preference.saveStringPreferences(this, "loginCallback", null);
    }

    public boolean checkCallBackUser() {
        return !TextUtils.isEmpty(getLoginCallback().getToken()) && !TextUtils.isEmpty(getLoginCallback().getSecret());
    }

    /**
     * 是否已登录
     */
    public boolean checkUser() {
        // Needs a non-empty token, a non-empty secret and stored user info; && short-circuits, so
        // user info is not loaded when the credentials are missing.
        return checkCallBackUser() && getUserInfo() != null;
    }

    public void callUser(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context, such as this Application, needs
        // FLAG_ACTIVITY_NEW_TASK; ACTION_DIAL only opens the dialer with the number filled in and
        // does not place the call.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 本应用是否有界面在前台
     */
    public boolean isTopActivity() {
        return startedActivities > 0;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of null when the package lookup fails.
            return "";
        }
    }

    /**
     * Paired with onActivityStopped: every start raises the count and every stop lowers it. When
     * moving between two screens of this app the new one starts before the old one stops, so the
     * count stays above zero.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    /**
     * The remaining callbacks are required by the interface and have no effect here.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
