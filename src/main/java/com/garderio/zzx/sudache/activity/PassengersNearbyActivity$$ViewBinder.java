/*
 * Wires seven views used by PassengersNearbyActivity into its fields: the toolbar title, subtitle,
 * right-hand image and container, the toolbar itself, the list and the refresh layout. bind looks
 * up each id in the source as a required view, using the quoted field name to describe a missing
 * one, then casts it to the field's declared type.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class PassengersNearbyActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.PassengersNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'");
    target.toolbarSubtitle = finder.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubtitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding views after they are released;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.rlRight = null;
    target.toolbarTitle = null;
    target.toolBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
