/*
 * Vertical wheel picker: a LinearLayout with one child per visible slot, with the selection always
 * in the middle slot. rebuild maps slots to adapter indexes around currentItem and reuses the
 * existing children as convertViews. setCurrentItem clamps the index, rebuilds and notifies change
 * listeners. onTouchEvent turns drags and taps into whole-item moves through moveBy, which
 * brackets each gesture with scroll start and finish callbacks.
 */
package com.garderio.zzx.sudache.mywheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garderio.zzx.sudache.mywheeladapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的竖直滚轮：显示 visibleItems 项，当前项居中高亮；
 * 上下拖动按整项切换，点击上/下方的项选中该项。
 */
public class WheelView extends LinearLayout {

    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float lastY;
    /**
     * Set by the first move of a gesture and cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean scrolling;
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        removeAllViews();
        rebuild();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        adapter = viewAdapter;
        // Clamps the current index into the new range; an empty adapter yields 0.
        currentItem = Math.max(0, Math.min(currentItem, viewAdapter.getItemsCount() - 1));
        removeAllViews();
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = currentItem;
        currentItem = index;
        rebuild();
        if (old != index) {
            for (OnWheelChangedListener l : changingListeners) {
                l.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void rebuild() {
        // No adapter or no items leaves the wheel with no children, so onTouchEvent then ignores
        // touches.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            removeAllViews();
            return;
        }
        for (int i = 0; i < visibleItems; i++) {
            // With 5 visible items and currentItem 0, slots 0 to 4 map to indexes -2 to 2.
            int index = currentItem - visibleItems / 2 + i;
            boolean valid = index >= 0 && index < count;
            View old = i < getChildCount() ? getChildAt(i) : null;
            // Out-of-range slots still get a view, built from index 0 and then hidden, so each
            // slot keeps its height.
            View v = adapter.getItem(valid ? index : 0, old, this);
            if (v != old) {
                if (old != null) removeViewAt(i);
                // Weight 1 gives every slot the same height, which the height / visibleItems
                // division in onTouchEvent assumes.
                addView(v, i, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
            }
            v.setVisibility(valid ? VISIBLE : INVISIBLE);
            v.setAlpha(index == currentItem ? 1f : 0.5f);
        }
    }

    private void moveBy(int steps) {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : scrollingListeners) l.onScrollingStarted(this);
        }
        setCurrentItem(currentItem + steps);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() == 0) {
            return false;
        }
        float itemHeight = (float) getHeight() / visibleItems;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps scrolling parents from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward drags give positive steps. With height 500 and 5 items, itemHeight is
                // 100. Moving from lastY 300 to y 170 gives 130 / 100, truncated to 1, so the
                // wheel advances one item and lastY becomes 200, keeping the 30 pixel remainder.
                int steps = (int) ((lastY - event.getY()) / itemHeight);
                if (steps != 0) {
                    lastY -= steps * itemHeight;
                    moveBy(steps);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scrolling) {
                    // A tap without a drag selects the tapped slot. y 50 falls in slot 0, so with
                    // 5 items the move is 0 - 2 = -2; setCurrentItem clamps any overshoot.
                    int tapped = (int) (event.getY() / itemHeight);
                    if (tapped != visibleItems / 2) moveBy(tapped - visibleItems / 2);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // A tap that moved the wheel set scrolling in moveBy, so it gets a finish callback
                // too.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelScrollListener l : scrollingListeners) l.onScrollingFinished(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View center = getChildAt(visibleItems / 2);
        if (center != null) {
            // The lines are drawn after the children, so the lines at the middle slot's edges lie
            // on top.
            canvas.drawLine(0, center.getTop(), getWidth(), center.getTop(), linePaint);
            canvas.drawLine(0, center.getBottom(), getWidth(), center.getBottom(), linePaint);
        }
    }
}
