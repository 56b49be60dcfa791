// Replacement for design NavigationView: a FrameLayout holding the header inflated from app:headerLayout.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class NavigationView extends FrameLayout {
    private final LinearLayout mHeaderLayout;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        mHeaderLayout = new LinearLayout(context);
        mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mHeaderLayout);
        // Only app:headerLayout is read; unlike the library class, app:menu items are never built
        // here.
        int header = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "headerLayout", 0);
        if (header != 0) LayoutInflater.from(context).inflate(header, mHeaderLayout);
    }

    public View getHeaderView(int index) {
        return mHeaderLayout.getChildAt(index);
    }
}
