/*
 * Shows a full-width dialog pinned to the bottom of the screen with an amount, three radio-button
 * choices and cancel and submit controls. The constructor inflates the layout and looks up the
 * views, so setPayMoney, setCashVisible and isSelect work right after construction. Cancel
 * dismisses the dialog, while submit leaves it open and hands control to the caller's listener,
 * which can read isSelect.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;

public class PayDialog extends Dialog implements View.OnClickListener{
    private RelativeLayout rlPayCancel;
    private TextView tvPayMoney;
    private TextView tvPaySubmit;
    /**
     * Stays null until setPayListener is called, and submit taps do nothing while it is null.
     */
    private DialogInterface.OnClickListener payListener;

    private RadioButton rb_01Pay;
    private RadioButton rb_02Pay;
    private RadioButton rb_03Pay;

    private Context mContext;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();//获得window窗口的属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//窗口的宽
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//窗口的高
        window.setGravity(Gravity.BOTTOM);
        // The width, height and gravity changes apply only once the params are written back here.
        window.setAttributes(lp);

        mContext = context;
        // Must run after setContentView, since findViewById searches the inflated layout and would
        // otherwise return null.
        initView();
        initData();
    }

    public int selectMoney(){
       return 0;
    }
    public void setCashVisible(boolean cashVisible){
        if (cashVisible){
            rb_03Pay.setVisibility(View.VISIBLE);
        }else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            rb_03Pay.setVisibility(View.GONE);
        }
    }

    private void initView() {
        rlPayCancel = (RelativeLayout) findViewById(R.id.rlPayCancel);
        tvPayMoney = (TextView) findViewById(R.id.tvPayMoney);
        tvPaySubmit = (TextView) findViewById(R.id.tvPaySubmit);
        rb_01Pay = (RadioButton) findViewById(R.id.rb_01Pay);
        rb_02Pay = (RadioButton) findViewById(R.id.rb_02Pay);
        rb_03Pay = (RadioButton) findViewById(R.id.rb_03Pay);
        rlPayCancel.setOnClickListener(this);
        tvPaySubmit.setOnClickListener(this);
    }

    /**
     * Checks the buttons in order and returns the code of the first checked one, so rb_02Pay
     * checked gives 4, and no button checked gives 0.
     */
    public int isSelect() {
        if(rb_01Pay.isChecked()){
            return 1;
        }else if(rb_02Pay.isChecked()){
            return 4;
        }else if(rb_03Pay.isChecked()){
            return 2;
        }else{
            return 0;
        }
    }

    private void initData() {

    }

    public void setPayMoney(float payMoney) {
        // Float concatenation keeps a decimal, so 12f shows "12.0" and 12.5f shows "12.5".
        tvPayMoney.setText(payMoney + "");
        tvPaySubmit.setText("支付" + payMoney + "元");
    }

    public void setPayListener(DialogInterface.OnClickListener listener){
        payListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlPayCancel:
                dismiss();
                break;
            case R.id.tvPaySubmit:
                if (payListener != null){
                    // Passes this dialog and which 0, and the dialog is not dismissed here.
                    payListener.onClick(this,0);
                }
                break;
        }
    }
}
