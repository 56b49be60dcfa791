// Replacement for design TabLayout: a scrollable strip (child 0, a LinearLayout) of clickable tabs that switch a ViewPager;
// the selected tab's title takes the theme's accent colour.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout mStrip;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mStrip = new LinearLayout(context);
        addView(mStrip);
    }

    public void setupWithViewPager(final ViewPager pager) {
        mStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // Only the selected tab's title colour marks it; the design TabLayout also draws an
        // indicator line under the selected tab.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{a.getColor(0, Color.BLACK), Color.GRAY});
        a.recycle();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(colors);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            mStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void select(int position) {
        for (int i = 0; i < mStrip.getChildCount(); i++) mStrip.getChildAt(i).setSelected(i == position);
    }
}
