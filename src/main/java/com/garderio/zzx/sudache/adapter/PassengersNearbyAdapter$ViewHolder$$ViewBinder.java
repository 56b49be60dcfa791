/*
 * Wires the tv_content view into a PassengersNearbyAdapter.ViewHolder's tvContent field on bind
 * and clears that field again on unbind.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class PassengersNearbyAdapter$ViewHolder$$ViewBinder<T extends PassengersNearbyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife puts the quoted field description in its error when tv_content is missing from
    // source.
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
  }
}
