// Replacement for support-v4 ViewPager: instantiates all its adapter's pages into itself and shows the current one.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<Object> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        for (int i = 0; i < mItems.size(); i++) mAdapter.destroyItem(this, i, mItems.get(i));
        mItems.clear();
        mAdapter = adapter;
        mCurItem = 0;
        // A null adapter throws NullPointerException here, while the support ViewPager accepts
        // null.
        for (int i = 0; i < adapter.getCount(); i++) mItems.add(adapter.instantiateItem(this, i));
        showCurrent();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, mItems.size() - 1));
        if (item == mCurItem) return;
        mCurItem = item;
        showCurrent();
        // There is no swipe or scroll, so listeners get one onPageScrolled with zero offset and
        // never onPageScrollStateChanged, unlike the support ViewPager.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0f, 0);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    private void showCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(mAdapter.isViewFromObject(child, mItems.get(mCurItem)) ? VISIBLE : GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
