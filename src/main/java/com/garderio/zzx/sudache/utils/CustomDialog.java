package com.garderio.zzx.sudache.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;

/**
 * 通用确认框：标题、内容、确定(回调)、取消(关闭)
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, String title, String msg, String okText, View.OnClickListener okListener, String cancelText) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_prompt);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tvTitleDP)).setText(title);
        ((TextView) findViewById(R.id.tvContentDP)).setText(msg);
        TextView tvConfirm = (TextView) findViewById(R.id.tvConfirmDP);
        tvConfirm.setText(okText);
        tvConfirm.setOnClickListener(okListener);
        TextView tvCancel = (TextView) findViewById(R.id.tvCancelDP);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 返回键不能关闭
     */
    public void setCanotBackPress() {
        setCancelable(false);
    }
}
