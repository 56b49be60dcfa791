// Replacement for appcompat-v7 Toolbar: a horizontal bar; its navigation button, once set, is child 0 before the XML children.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    private ImageButton mNavButton;

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setNavigationIcon(int resId) {
        navButton().setImageResource(resId);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navButton().setOnClickListener(listener);
    }

    private ImageButton navButton() {
        if (mNavButton == null) {
            mNavButton = new ImageButton(getContext(), null, android.R.attr.actionButtonStyle);
            addView(mNavButton, 0);
        }
        return mNavButton;
    }
}
