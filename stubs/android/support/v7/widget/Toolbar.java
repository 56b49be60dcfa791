// Replacement for appcompat-v7 Toolbar: a horizontal bar; its navigation button, once set, is child 0 before the XML children.
// The button shows its icon beside its word, the layout's android:navigationContentDescription.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows no title, subtitle or menu, only the navigation button and the XML children, unlike the
 * appcompat Toolbar.
 */
public class Toolbar extends LinearLayout {
    private final CharSequence mNavDescription;
    private TextView mNavButton;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.navigationContentDescription});
        mNavDescription = a.getText(0);
        a.recycle();
    }

    public void setNavigationIcon(int resId) {
        navButton().setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton().setOnClickListener(listener);
    }

    private TextView navButton() {
        if (mNavButton == null) {
            mNavButton = new TextView(getContext(), null, android.R.attr.actionButtonStyle);
            mNavButton.setText(mNavDescription);
            mNavButton.setContentDescription(mNavDescription);
            mNavButton.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
            addView(mNavButton, 0);
        }
        return mNavButton;
    }
}
