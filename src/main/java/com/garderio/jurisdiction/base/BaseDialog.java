/*
 * Builds and shows a dialog with a custom layout through a fluent chain. Callers take an instance
 * from getInstance or getUnInstance, set the layout view and context, and optionally set size and
 * cancelability. They then call show for a centred AlertDialog or bottomShow for a full-width
 * dialog docked at the bottom. Each show method builds a new Dialog into a field that the click
 * helpers read when a click happens, so wired buttons act on the dialog shown most recently.
 * setLayoutView must come before either show method, because both read the stored view and
 * context.
 */
package com.garderio.jurisdiction.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garderio.jurisdiction.R;
import self.androidbase.utils.RegularCheckUtil;

import java.util.List;

public class BaseDialog {
    private Context mContext;
    private View mLayoutView;
    private Dialog dialog;
    /**
     * Shared instance handed out by getInstance and getUnInstance and returned by the listener
     * setters, setLayoutView, show, bottomShow and dissmissDialog, so a chain continues on it
     * rather than on the receiver.
     */
    private static BaseDialog mDiaolog;
    /**
     * Fractions of the screen's pixel width and height that show applies; bottomShow does not read
     * them.
     */
    private double weith = 0.7;
    private double height = 0.4;
    //设置弹框的高度
    private int dialogHegint = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Read only when show or bottomShow builds the dialog, so changing it later does not affect a
     * dialog already showing.
     */
    public boolean isCancelable = true;

    private BaseDialog.OnCancelClickListener OnCancelClickListener;
    /**
     * Overwritten by every setOnSureClickListener call, and the click handlers read this field, so
     * every view wired that way runs the listener set most recently.
     */
    private BaseDialog.OnSureClickListener OnSureClickListener;


    public BaseDialog setDialogHegint(int dilogHegint){
        this.dialogHegint = dilogHegint;
        return this;
    }


    public BaseDialog isCancelable(boolean isCancelable) {
        this.isCancelable = isCancelable;
        return this;
    }

    /**
     * 点击事件
     *
     * @return
     */
    public BaseDialog setOnClickListener(View view, final BaseDialog.OnClickListener onClickListener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    // dialog is read at click time, so the callback receives whichever dialog the
                    // latest show or bottomShow created.
                    onClickListener.onClick(view, dialog);
                }
            }
        });
        return mDiaolog;
    }

    /**
     * 取消按钮
     *
     * @return
     */
    public BaseDialog setOnCancelClickListener(View view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then passes the layout view and dialog to
                // RegularCheckUtil.animation with mode 1; bottomShow passes mode 0.
                dialog.dismiss();
                RegularCheckUtil.animation(1,mLayoutView,dialog);
            }
        });
        return mDiaolog;
    }
    /**
     * 取消按钮
     *
     * @return
     */
    public BaseDialog setOnCancelClickListener(View view, final BaseDialog.OnCancelClickListener onCancelClickListener) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the one-argument overload, this does not dismiss anything, so the
                // callback must close the dialog itself if it should close.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick(dialog);
                }
            }
        });
        return mDiaolog;
    }

    /**
     * 确定按钮
     *
     * @param view
     * @param onSureClickListener
     * @return
     */
    public BaseDialog setOnSureClickListener(View view, final BaseDialog.OnSureClickListener onSureClickListener) {
        this.OnSureClickListener = onSureClickListener;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (OnSureClickListener != null) {
                    OnSureClickListener.onClick(dialog);
                }
            }
        });
        return mDiaolog;
    }


    public static BaseDialog getInstance() {
        if (mDiaolog == null) {
            synchronized (BaseDialog.class) {
                // Double-checked lazy creation: the lock is taken only while no instance exists
                // yet.
                if (mDiaolog == null) mDiaolog = new BaseDialog();
            }
        }
        return mDiaolog;
    }

    public static BaseDialog getUnInstance() {
        // Replaces the shared instance with a fresh one, so sizes, height, cancelability and the
        // stored sure listener return to their defaults for every later getInstance caller.
        mDiaolog = new BaseDialog();
        return mDiaolog;
    }

    /**
     * 设置弹出框的宽度比例和高度比例
     *
     * @return 宽度为0时使用默认 0.7
     */
    public BaseDialog setWindow(double weith, double height) {
        // Only the width has a fallback: weith 0 becomes 0.7, while height 0 is stored as is and
        // show then computes a window height of 0 pixels.
        this.weith = weith == 0 ? 0.7 : weith;
        this.height = height;
        return this;
    }

    /**
     * @param mLayoutView 弹出框布局
     * @return
     */
    public BaseDialog setLayoutView(View mLayoutView, Context context) {
        this.mLayoutView = mLayoutView;
        this.mContext = context;
        return mDiaolog;
    }


    /**
     * 展示 正中间
     *
     * @return
     */
    public BaseDialog show() {
        // 自定义布局应该在这里添加，要在dialog.show()的后面
        dialog = new AlertDialog.Builder(mContext, R.style.SimpleDialogLight).create();
        dialog.setCancelable(isCancelable);
        dialog.show();
        dialog.getWindow().setContentView(mLayoutView);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();   //获取Window的LayoutParams
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Example: a 1080 by 1920 screen with the defaults 0.7 and 0.4 gives a 756 by 768 pixel
        // window.
        params.width = (int) (d.widthPixels * weith); //宽度 屏幕宽度 * weith
        params.height = (int) (d.heightPixels * height); //高度 屏幕高度 * height
        params.gravity = Gravity.CENTER;    //居中
        dialogWindow.setAttributes(params);
        return mDiaolog;
    }


    /**
     * 展示 底部
     *
     * @return
     */
    public BaseDialog bottomShow() {
        // Builds a plain Dialog rather than an AlertDialog and attaches the content before show,
        // with full width and a height taken from dialogHegint, which defaults to WRAP_CONTENT.
        dialog = new Dialog(mContext, R.style.SimpleDialogLight);
        // 宽度铺满屏幕
        dialog.setContentView(mLayoutView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dialogHegint));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 0; //距离底部位置
        window.setAttributes(lp);
        dialog.setCancelable(isCancelable);
        dialog.show();
        // Runs after show, so the animation helper receives a dialog that is already visible.
        RegularCheckUtil.animation(0,mLayoutView,dialog);
        return mDiaolog;
    }

    /**
     * 关闭Dialog
     */
    public BaseDialog dissmissDialog() {
        //判断是否为空
        if (null != mDiaolog && null != dialog) dialog.dismiss();
        return mDiaolog;
    }


    /**
     * 点击某一个的回调点击事件
     */
    public interface OnClickListener {
        void onClick(View v, Dialog dialog);
    }

    public interface OnAdapterChangeListener {
        void onClick(int pos, Object obj, Dialog dialog);
    }

    public interface OnCancelClickListener {
        void onClick(Dialog dialog);
    }

    public interface OnSureClickListener {
        void onClick(Dialog dialog);
    }

    /**
     * 根据adapter大小 动态显示recycleview大小
     *
     * @return
     */
    public static <T> int setViewHegith(Activity activity, float hegith, List<T> adapter, View recycleView, int size) {
        int viewHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Only lists longer than size are capped. For example, 12 items with size 5, hegith 0.5
        // and a 1920-pixel screen make the view 960 pixels tall and full width. With 5 or fewer
        // items the view is left untouched and WRAP_CONTENT is returned.
        if (adapter.size() > size) {
            // Uses the default display's full height, not the activity's content area.
            int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            viewHeight = (int) (screenHeight * hegith);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
            recycleView.setLayoutParams(layoutParams);
        }
        return viewHeight;
    }
}
