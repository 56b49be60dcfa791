/*
 * Simple confirm dialog sized to full width and content height. Callers put the message in
 * tvContent and attach their own click handling to tvConfirm, which the dialog itself leaves
 * unwired.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;

/**
 * 确认提示框：确定按钮由调用方设置，取消关闭自身
 */
public class PromptDialog extends Dialog {

    public TextView tvContent;
    public TextView tvConfirm;

    public PromptDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_prompt);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tvContent = (TextView) findViewById(R.id.tvContentDP);
        tvConfirm = (TextView) findViewById(R.id.tvConfirmDP);
        // Cancel is the only built-in action, and it just dismisses.
        findViewById(R.id.tvCancelDP).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
