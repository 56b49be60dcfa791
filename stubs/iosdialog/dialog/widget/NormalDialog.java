// Replacement for the FlycoDialog fork's NormalDialog (not served): a real two-button dialog built in code.
package iosdialog.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import iosdialog.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final TextView title, content, left, right;
    private OnBtnClickL[] listeners = {};

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        title = text(root, "温馨提示", 18);
        content = text(root, "", 15);
        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons);
        left = button(buttons, "取消", 0);
        right = button(buttons, "确定", 1);
        setContentView(root);
    }

    private TextView text(ViewGroup parent, String s, int sp) {
        TextView v = new TextView(getContext());
        int pad = (int) (15 * getContext().getResources().getDisplayMetrics().density);
        v.setPadding(pad, pad, pad, pad);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(sp);
        v.setText(s);
        parent.addView(v);
        return v;
    }

    private TextView button(ViewGroup parent, String s, final int index) {
        TextView v = text(parent, s, 16);
        v.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                else dismiss();
            }
        });
        return v;
    }

    public NormalDialog content(String s) {
        content.setText(s);
        return this;
    }

    public NormalDialog isTitleShow(boolean show) {
        title.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public void setLeftText(String s) {
        left.setText(s);
    }

    public void setRightText(String s) {
        right.setText(s);
    }

    /** Listeners in button order: left, right. */
    public void setOnBtnClickL(OnBtnClickL... l) {
        // Unlike FlycoDialog, whose setOnBtnClickL throws IllegalStateException for fewer than one
        // or more than three listeners and takes a third as the middle button's, this stub takes
        // any count, uses only the first two, and lets a button without one dismiss the dialog.
        listeners = l;
    }
}
