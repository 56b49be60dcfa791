/*
 * Bottom-sheet rating dialog with a star bar, four tappable tag labels, a text box and cancel and
 * submit buttons. Every click lands in onClick, which picks the listener registered for that view
 * and calls it with this dialog and 0. The dialog never reads the rating or the tags itself, so
 * callers read ratingBarDC, the public labels and getComText from inside their listeners.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;

/**
 * 订单评价：星级 + 4个标签 + 文字
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    public boolean isOne, isTwo, isThree, isFour;
    public TextView tvCom1DC, tvCom2DC, tvCom3DC, tvCom4DC;
    public RatingBar ratingBarDC;
    private EditText etComDC;
    private DialogInterface.OnClickListener cancelListener, submitListener;
    /**
     * Starts as four nulls so onClick can index it before setComClick is called; a null entry
     * makes that tag tap do nothing.
     */
    private DialogInterface.OnClickListener[] comListeners = new DialogInterface.OnClickListener[4];

    public CommentDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_comment);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, content height, pinned to the bottom; setAttributes must follow these
        // changes for them to take effect.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        tvCom1DC = (TextView) findViewById(R.id.tvCom1DC);
        tvCom2DC = (TextView) findViewById(R.id.tvCom2DC);
        tvCom3DC = (TextView) findViewById(R.id.tvCom3DC);
        tvCom4DC = (TextView) findViewById(R.id.tvCom4DC);
        ratingBarDC = (RatingBar) findViewById(R.id.ratingBarDC);
        etComDC = (EditText) findViewById(R.id.etComDC);
        // All six clickable views share this dialog as their listener, and onClick tells them
        // apart by id.
        for (View v : new View[]{tvCom1DC, tvCom2DC, tvCom3DC, tvCom4DC, findViewById(R.id.tvCancelDC), findViewById(R.id.tvSubmitDC)}) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Either may be null: a null cancel listener falls back to dismiss, while a null submit
     * listener leaves submit doing nothing.
     */
    public void setCanConClick(DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener submit) {
        cancelListener = cancel;
        submitListener = submit;
    }

    public void setComClick(DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2,
                            DialogInterface.OnClickListener l3, DialogInterface.OnClickListener l4) {
        // Replaces the whole array, so all four must be passed each time; passing null for one
        // clears that tag's handler.
        comListeners = new DialogInterface.OnClickListener[]{l1, l2, l3, l4};
    }

    /**
     * 快运订单不显示司机服务标签
     */
    public void setCommentVisible(boolean visible) {
        // GONE hides the tag row and removes its space, so its tags can no longer be tapped.
        findViewById(R.id.llComTagsDC).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public String getComText() {
        // Trimmed, so a box holding only spaces returns an empty string.
        return etComDC.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        DialogInterface.OnClickListener l;
        switch (v.getId()) {
            case R.id.tvCom1DC:
                l = comListeners[0];
                break;
            case R.id.tvCom2DC:
                l = comListeners[1];
                break;
            case R.id.tvCom3DC:
                l = comListeners[2];
                break;
            case R.id.tvCom4DC:
                l = comListeners[3];
                break;
            case R.id.tvSubmitDC:
                l = submitListener;
                break;
            // Any other id, including the cancel button, uses the cancel listener.
            default:
                l = cancelListener;
                break;
        }
        if (l != null) {
            l.onClick(this, 0);
        } else if (v.getId() == R.id.tvCancelDC) {
            dismiss();
        }
    }
}
