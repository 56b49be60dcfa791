/*
 * Bottom-sheet dialog with WeChat friend, moments and cancel buttons, all routed through one
 * onClick that forwards a tap on either share target to the caller's listener for it.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garderio.zzx.sudache.R;

/**
 * 分享到微信好友 / 朋友圈
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Both are null until setClick is called, and either may stay null.
     */
    private DialogInterface.OnClickListener weChatListener, momentsListener;

    public ShareDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        findViewById(R.id.tvWeChatDS).setOnClickListener(this);
        findViewById(R.id.tvMomentsDS).setOnClickListener(this);
        findViewById(R.id.tvCancelDS).setOnClickListener(this);
    }

    public void setClick(DialogInterface.OnClickListener weChat, DialogInterface.OnClickListener moments) {
        weChatListener = weChat;
        momentsListener = moments;
    }

    @Override
    public void onClick(View v) {
        // Cancel maps to null, so it always dismisses; a share tap whose listener is null
        // dismisses too.
        DialogInterface.OnClickListener l = v.getId() == R.id.tvWeChatDS ? weChatListener
                : v.getId() == R.id.tvMomentsDS ? momentsListener : null;
        if (l != null) {
            // The dialog stays open here; the listener receives this dialog and 0 and must dismiss
            // it itself if needed.
            l.onClick(this, 0);
        } else {
            dismiss();
        }
    }
}
