/*
 * Wires OrderListActivity's list and pull-to-refresh views into its fields. bind looks up each id
 * in the source as a required view, casts it to the field's type and stores it on the target.
 * unbind later nulls both fields so the activity stops referencing those views.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class OrderListActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
