/*
 * Looks up the map view and the content layout in the given source by resource id and stores them
 * on the activity, then sets both back to null on unbind. A missing id or a view of the wrong type
 * makes bind throw, with the quoted field name in the message.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.amap.api.maps.MapView;
import com.garderio.zzx.sudache.R;

public class CustomAddFreeRideActivity$$ViewBinder<T extends CustomAddFreeRideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.rlContentCA, "field 'rlContentCA'");
    target.rlContentCA = finder.castView(view, R.id.rlContentCA, "field 'rlContentCA'");
  }

  @Override public void unbind(T target) {
    target.mMapView = null;
    target.rlContentCA = null;
  }
}
