package com.garderio.zzx.sudache.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;

public class PassengersNearbyActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.PassengersNearbyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_subtitle, "field 'toolbarSubtitle'");
    target.toolbarSubtitle = (TextView) finder.castView(view, R.id.toolbar_subtitle, "field 'toolbarSubtitle'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = (ImageView) finder.castView(view, R.id.img_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight'");
    target.rlRight = (RelativeLayout) finder.castView(view, R.id.rlRight, "field 'rlRight'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolBar, "field 'toolBar'");
    target.toolBar = (Toolbar) finder.castView(view, R.id.toolBar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
  }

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
