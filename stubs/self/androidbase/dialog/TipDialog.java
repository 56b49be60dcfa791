// Replacement for the private androidbase library (not served): a title/content dialog with cancel and sure buttons.
package self.androidbase.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import self.androidbase.utils.OnMyTClickListener;

public class TipDialog extends Dialog {
    private final double windowWith;

    private TipDialog(Builder b) {
        super(b.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        windowWith = b.windowWith;
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);
        addText(root, b.title, 18).setGravity(Gravity.CENTER);
        addText(root, b.contentStr, 15).setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(b.context);
        root.addView(buttons);
        addButton(buttons, b.cancelStr, b.cancelColor, b.cancelVisible, b.onCancelTClickListener);
        addButton(buttons, b.sureStr, b.sureColor, b.sureVisible, b.onMyTClickListener);
        setContentView(root);
    }

    private TextView addText(ViewGroup parent, String text, int sp) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setTextColor(Color.BLACK);
        parent.addView(tv);
        return tv;
    }

    private void addButton(LinearLayout parent, String text, int colorRes, boolean visible, final OnMyTClickListener listener) {
        TextView tv = addText(parent, text, 16);
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (48 * getContext().getResources().getDisplayMetrics().density), 1));
        tv.setGravity(Gravity.CENTER);
        if (colorRes != 0) tv.setTextColor(getContext().getResources().getColor(colorRes));
        tv.setVisibility(visible ? View.VISIBLE : View.GONE);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onClick(0, null);
            }
        });
    }

    @Override
    public void show() {
        super.show();
        if (windowWith > 0) getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * windowWith),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private Context context;
        private String title, contentStr, cancelStr = "取消", sureStr = "确定";
        private double windowWith;
        private boolean cancelVisible = true, sureVisible = true;
        private int cancelColor, sureColor;
        private OnMyTClickListener onMyTClickListener, onCancelTClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setWindowWith(double windowWith) {
            this.windowWith = windowWith;
            return this;
        }

        public Builder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSureColor(int sureColor) {
            this.sureColor = sureColor;
            return this;
        }

        public Builder setSureStr(String sureStr) {
            this.sureStr = sureStr;
            return this;
        }

        public Builder setSureVisible(boolean sureVisible) {
            this.sureVisible = sureVisible;
            return this;
        }

        public Builder setOnMyTClickListener(OnMyTClickListener onMyTClickListener) {
            this.onMyTClickListener = onMyTClickListener;
            return this;
        }

        public Builder setOnCancelTClickListener(OnMyTClickListener onCancelTClickListener) {
            this.onCancelTClickListener = onCancelTClickListener;
            return this;
        }

        public TipDialog build() {
            return new TipDialog(this);
        }
    }
}
