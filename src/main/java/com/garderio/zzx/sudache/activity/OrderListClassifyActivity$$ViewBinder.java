/*
 * Wires OrderListClassifyActivity's tab layout and view pager into its fields. bind finds each
 * required view by id in the source, casts it and assigns it to the target. unbind nulls both
 * fields so they stop referencing the views.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class OrderListClassifyActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.OrderListClassifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
