/*
 * Lets the user change a password: tapping submit validates the current, new and confirm fields in
 * order, and only when all pass posts the current and new password to the update-password
 * endpoint. A successful response shows a toast and closes the screen.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class UploadPwdActivity extends BaseActivity {


    @Bind(R.id.edPwdNow)
    EditText edPwdNow;
    @Bind(R.id.edPwdNew)
    EditText edPwdNew;
    @Bind(R.id.edPwdConfirmPwd)
    EditText edPwdConfirmPwd;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        // The layout must hold the ids bound to the three EditText fields and to the submit view.
        setContentView(R.layout.activity_upload_pwd);
    }

    @Override
    protected void initView() {
        setTitle("修改密码");
    }

    @Override
    protected void initLogic() {

    }


    @OnClick(R.id.tvPwdSubmit)
    public void onClick() {

        if(checkSubmit()){
            uploadPwd();
        }

    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast and returns
     * false. Lengths 6 to 16 are inclusive, so a 3-character current password fails the first
     * check even if the other fields are fine.
     */
    private boolean checkSubmit(){
        if(checkEmpty(edPwdNow) || edPwdNow.getText().toString().length() < 6 || edPwdNow.getText().toString().length() > 16){
            //原密码
            showToast("请输入6~16位原密码!");

        }else if(checkEmpty(edPwdNew) || edPwdNew.getText().toString().length() < 6 || edPwdNew.getText().toString().length() > 16){
            //新密码
            showToast("请输入6~16位新密码!");

        }else if(checkEmpty(edPwdConfirmPwd) || edPwdConfirmPwd.getText().toString().length() < 6 || edPwdConfirmPwd.getText().toString().length() > 16){
            //确认密码
            showToast("请输入6~16位确认密码!");
        }else if(edPwdNow.getText().toString().equals(edPwdNew.getText().toString())){
                // A new password equal to the current one is rejected, even when it is otherwise
                // valid.
                showToast("原密码与新密码不能一致,请重新输入!");
        }else if(!edPwdConfirmPwd.getText().toString().equals(edPwdNew.getText().toString())){
            showToast("新密码与确认密码不一致,请重新输入!");
        }else{
            return true;
        }
        return false;
    }

    private void uploadPwd(){
        Map<String,Object> map = new HashMap<>();
        map.put("password",edPwdNow.getText().toString());
        map.put("newPassword",edPwdNew.getText().toString());
        // This is the new field's value, which checkSubmit has already required to equal the
        // confirm field.
        map.put("rePassword",edPwdNew.getText().toString());
        // Only success is handled here; the callback gets the context and the loading message.
        HttpUtils.requestPosts(mContext, Urls.request_UpdatePwd, map, null,
                new JsonCallback<String>(mContext,"修改密码中...") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadPwdActivity.this.showToast("修改成功!");
                        // The screen closes only after a successful change.
                        UploadPwdActivity.this.finish();
                    }
                });
    }
}
