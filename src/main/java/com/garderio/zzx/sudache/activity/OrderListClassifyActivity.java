/*
 * Shows the user's orders as swipeable pages, with one tab per order type. Each tab title and its
 * fragment are stored together as a pair in one list. The pager adapter reads both page content
 * and titles from that list, so tab order and labels always match. The tab strip gets middle
 * dividers before the tabs are linked to the pager.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Pair;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.fragment.NormalOrderFragment;
import com.garderio.zzx.sudache.fragment.SuYunOrderFragment;

import java.util.ArrayList;
import java.util.List;

import self.androidbase.utils.DensityUtils;

/**
 * 我的订单
 */


public class OrderListClassifyActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    TabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    private NormalOrderFragment normalOrderFragment;
    private SuYunOrderFragment suYunOrderFragment;

    /**
     * The list order fixes page positions: index 0 is the normal trips and index 1 is the express
     * orders.
     */
    private List<Pair<String, Fragment>> items;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list_classify);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        setTitle("我的订单");

        normalOrderFragment = new NormalOrderFragment();
        suYunOrderFragment   = new SuYunOrderFragment();

        items = new ArrayList<>();
        items.add(new Pair<String, Fragment>("普通行程", normalOrderFragment));
        items.add(new Pair<String, Fragment>("快件订单", suYunOrderFragment));

        // The adapter must be set before setupWithViewPager, because the tabs are built from its
        // count and page titles.
        viewPager.setAdapter(new OrderAdapter(getSupportFragmentManager()));

        // The first child of a TabLayout is the strip that holds the tab views, so dividers set on
        // it appear between tabs.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_divider));
        // The 10 dp padding is converted to pixels for the current screen density, e.g. 20 px at
        // density 2.0.
        linearLayout.setDividerPadding(DensityUtils.dip2px(mContext, 10));

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initLogic() {

    }


    /**
     * Serves the fragment instances already stored in items rather than creating new ones. Valid
     * positions run from 0 to items.size() - 1.
     */
    private class OrderAdapter extends FragmentPagerAdapter {
        public OrderAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return items.get(position).second;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return items.get(position).first;
        }
    }
}
