// Replacement for appcompat-v7 AlertDialog: a framework Dialog showing its title, message, custom view and positive button.
package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertDialog extends Dialog {
    private CharSequence mTitle, mMessage, mPositiveText;
    private DialogInterface.OnClickListener mPositiveListener;
    private View mView;

    AlertDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setView(View view) {
        mView = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context c = getContext();
        int pad = (int) (20 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (mTitle != null) addText(root, mTitle, 20, pad);
        if (mMessage != null) addText(root, mMessage, 16, pad);
        if (mView != null) root.addView(mView);
        if (mPositiveText != null) {
            Button positive = new Button(c);
            positive.setText(mPositiveText);
            positive.setOnClickListener(v -> {
                if (mPositiveListener != null) mPositiveListener.onClick(this, BUTTON_POSITIVE);
                dismiss();
            });
            root.addView(positive);
        }
        setContentView(root);
    }

    private static void addText(LinearLayout root, CharSequence text, int sp, int pad) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        root.addView(view);
    }

    public static class Builder {
        /**
         * One dialog is made along with the builder, so create and show return the same instance
         * each time; the appcompat Builder makes a new AlertDialog on every create, and its show
         * calls create.
         */
        private final AlertDialog mDialog;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            // A theme of 0 goes straight to Dialog, which then uses the framework's dialogTheme;
            // appcompat resolves its own alertDialogTheme.
            mDialog = new AlertDialog(context, themeResId);
        }

        public Builder setTitle(CharSequence title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mDialog.mMessage = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            mDialog.mPositiveText = text;
            mDialog.mPositiveListener = listener;
            return this;
        }

        public AlertDialog create() {
            return mDialog;
        }

        public AlertDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}
