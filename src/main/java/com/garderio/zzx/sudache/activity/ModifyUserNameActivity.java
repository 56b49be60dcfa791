/*
 * Lets the user change their nickname. The field is prefilled from the cached user, the clear icon
 * empties it, and submit sends the new name only when the field is not empty. On success the
 * cached UserModel takes the new name and is saved through AppContext. An event tagged "userName"
 * is then posted on the default EventBus, and the screen closes.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.app.UserModel;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称
 */

public class ModifyUserNameActivity extends BaseActivity {
    @Bind(R.id.edUserNameMN)
    EditText edUserNameMN;
    private UserModel userModel;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_modify_user_name);
    }

    @Override
    protected void initView() {
        setTitle("修改昵称");
        userModel = getUserInfo();
        // A missing nickname is shown as an empty field rather than passed to setText as null.
        edUserNameMN.setText(userModel.getNick_name() == null ? "" : userModel.getNick_name());
    }

    @Override
    protected void initLogic() {

    }

    @OnClick({R.id.ivCancleMN, R.id.tvModifySubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancleMN:
                edUserNameMN.setText("");
                break;
            case R.id.tvModifySubmit:
                // Only a non-empty field is sent; otherwise the toast asks for a nickname and no
                // request is made.
                if (!checkEmpty(edUserNameMN)) {
                    requestUpdateName();
                } else {
                    showToast("请输入您要修改的昵称!");
                }
                break;
        }
    }

    private void requestUpdateName() {
        Map<String, Object> map = new HashMap<>();
        map.put("headPortrait", null);
        map.put("nickName", edUserNameMN.getText().toString());
        HttpUtils.requestGet(mContext, Urls.request_UpdateUser, map, new JsonCallback<String>(mContext, "更改中...") {
            @Override
            public void onSuccess(Response<String> response) {
                showToast("修改成功!");
                // The name is read from the field again when the reply arrives and is saved before
                // the event is posted, so the stored user already has the new name when the event
                // goes out.
                userModel.setNick_name(edUserNameMN.getText().toString());
                AppContext.getInstance().saveUserInfo(userModel);
                EventBus.getDefault().post(new CommonEnity<>("userName"));
                finish();
            }
        });
    }
}
