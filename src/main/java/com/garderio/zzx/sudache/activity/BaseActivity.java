/*
 * Base for the app's screens. onCreate registers the activity with a shared stack and with
 * EventBus, hands any intent extras to getBundleExtras, then runs initContentView, initView and
 * initLogic in that order. Subclasses must call setContentView inside initContentView, because the
 * override binds ButterKnife fields and finds the toolbar views that setTitle and the later hooks
 * rely on. Each posted CommonEnity reaches every live subclass on the main thread and goes to the
 * one EventInterface that subclass set, so handlers filter by type string. It also owns a lazy
 * TakePhoto helper, a reusable loading dialog and small toast, image and navigation helpers.
 */
package com.garderio.zzx.sudache.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.garderio.zzx.sudache.utils.ActivityStackManager;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    protected Context mContext;
    protected Toolbar mToolbar;
    protected TextView toolbar_subtitle;
    protected RelativeLayout rlRight;
    private TextView toolbar_title;
    /**
     * Created on the first getTakePhoto call and then reused; it needs the lifecycle calls
     * forwarded in onCreate, onSaveInstanceState and onActivityResult.
     */
    private TakePhoto takePhoto;
    /**
     * Holds one handler per activity; a later setEventInterface replaces the earlier one.
     */
    private EventInterface eventInterface;
    private ProgressDialog loadingDialog;

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initContentView(Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void initLogic();

    //是否可侧滑返回
    protected boolean enableSliding() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityStackManager.getInstance().addActivity(this);
        // TakePhoto restores its pending state from savedInstanceState here, before any subclass
        // hook can start a capture.
        getTakePhoto().onCreate(savedInstanceState);
        // Registration works for every subclass because onEvent below is a @Subscribe method;
        // EventBus rejects a class that has none.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, getBundleExtras is not called at all, so the subclass fields it would
        // set keep their defaults.
        if (extras != null) {
            getBundleExtras(extras);
        }
        initContentView(savedInstanceState);
        initView();
        initLogic();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolBar);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_subtitle = (TextView) findViewById(R.id.toolbar_subtitle);
        rlRight = (RelativeLayout) findViewById(R.id.rlRight);
        // A layout without a toolBar view gets no action bar setup; when the view is present, its
        // back icon finishes the activity.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(R.mipmap.img_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Only writes into the custom toolbar title view; in a layout without one, the call does
     * nothing.
     */
    public void setTitle(String title) {
        if (toolbar_title != null) {
            toolbar_title.setText(title);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean checkEmpty(EditText editText) {
        return checkEmpty(editText.getText().toString());
    }

    /**
     * Whitespace counts as empty: "  " trims to length 0 and returns true, as null does.
     */
    public boolean checkEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public UserModel getUserInfo() {
        return AppContext.getInstance().getUserInfo();
    }

    public void displayImage(String url, ImageView imageView) {
        Glide.with(getApplicationContext()).load(url).into(imageView);
    }

    public void displayImage(String url, ImageView imageView, int defRes) {
        // A null or empty URL shows defRes directly without starting a Glide load.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defRes);
        } else {
            Glide.with(getApplicationContext()).load(url).placeholder(defRes).error(defRes).dontAnimate().into(imageView);
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(new Intent(this, cls).putExtras(bundle));
    }

    public void showLoading(String msg) {
        // One dialog per activity, created on first use; later calls only change its message and
        // show it again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setEventInterface(EventInterface eventInterface) {
        this.eventInterface = eventInterface;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommonEnity enity) {
        if (eventInterface != null) {
            eventInterface.setEvent(enity);
        }
    }

    public long getFileSize(File file) {
        return file.length();
    }

    public static void finishAll() {
        ActivityStackManager.getInstance().killAllActivity();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    //拍照/选图回调,由子类覆盖
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Photo results go to TakePhoto first, so a subclass that overrides this must call super
        // for capture results to arrive.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the window goes away, since a dialog still showing at that
        // point is reported as a leaked window.
        dismissLoading();
        // Unregistering stops delivery to a destroyed activity and lets the bus drop its
        // reference.
        EventBus.getDefault().unregister(this);
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
