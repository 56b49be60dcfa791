// Replacement for support-v4 DrawerLayout: content plus drawer children (layout_gravity start/end) shown on open, gone on close.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private DrawerListener mListener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int g : new int[]{Gravity.LEFT, Gravity.RIGHT}) {
            View drawer = findDrawer(g);
            if (drawer != null) drawer.setVisibility(GONE);
        }
    }

    @Deprecated
    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    /**
     * A gravity with no matching drawer child throws NullPointerException in setOpen; the support
     * DrawerLayout throws IllegalArgumentException instead.
     */
    public void openDrawer(int gravity) {
        setOpen(findDrawer(gravity), true);
    }

    public void closeDrawer(int gravity) {
        setOpen(findDrawer(gravity), false);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    private void setOpen(View drawer, boolean open) {
        if ((drawer.getVisibility() == VISIBLE) == open) return;
        // Shows or hides the drawer at once, with no slide or scrim, and tells the listener
        // straight away; the support layout animates and reports when it settles.
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (mListener == null) return;
        if (open) mListener.onDrawerOpened(drawer);
        else mListener.onDrawerClosed(drawer);
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            int g = ((LayoutParams) getChildAt(i).getLayoutParams()).gravity;
            if (g != LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == side) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Has only open and closed; the support interface also has onDrawerSlide and
     * onDrawerStateChanged.
     */
    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }
}
