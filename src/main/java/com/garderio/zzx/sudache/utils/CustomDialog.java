/*
 * Confirmation dialog built on PromptDialog's layout. The constructor fills the title, the message
 * and both button texts, and attaches the given listener to the confirm button only.
 */
package com.garderio.zzx.sudache.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.dialog.PromptDialog;

/**
 * 通用确认框：标题、内容、确定(回调)、取消(关闭)
 */
public class CustomDialog extends PromptDialog {

    public CustomDialog(Context context, String title, String msg, String okText, View.OnClickListener okListener, String cancelText) {
        super(context);
        ((TextView) findViewById(R.id.tvTitleDP)).setText(title);
        tvContent.setText(msg);
        tvConfirm.setText(okText);
        tvConfirm.setOnClickListener(okListener);
        ((TextView) findViewById(R.id.tvCancelDP)).setText(cancelText);
    }

    /**
     * 返回键不能关闭
     */
    public void setCanotBackPress() {
        // A dialog that is not cancelable also cannot be closed by touching outside it.
        setCancelable(false);
    }
}
