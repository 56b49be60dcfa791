/*
 * Binds MailListActivity's search field and RecyclerView from the layout, and stops with the
 * quoted description if either id is missing. It attaches no click handlers, and unbind nulls both
 * fields.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class MailListActivity$$ViewBinder<T extends MailListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edSearch, "field 'edSearch'");
    target.edSearch = finder.castView(view, R.id.edSearch, "field 'edSearch'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.edSearch = null;
    target.mRecyclerView = null;
  }
}
