/*
 * Fills the activity's five driver-detail fields by looking each resource id up in the source and
 * casting the view to the field's declared type, then sets them all back to null on unbind. No
 * listeners are attached here, so the activity itself fills these views with data.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.view.CircleView;

public class DriverDetialActivity$$ViewBinder<T extends DriverDetialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order, and each is required: if one id is absent or has the wrong view
   * type, the exception stops bind there, leaving the earlier fields set and the later ones
   * untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civDriverHeadBig, "field 'civDriverHeadBig'");
    target.civDriverHeadBig = finder.castView(view, R.id.civDriverHeadBig, "field 'civDriverHeadBig'");
    view = finder.findRequiredView(source, R.id.tvvDriverName, "field 'tvvDriverName'");
    target.tvvDriverName = finder.castView(view, R.id.tvvDriverName, "field 'tvvDriverName'");
    view = finder.findRequiredView(source, R.id.civDriverHeadSmall, "field 'civDriverHeadSmall'");
    target.civDriverHeadSmall = finder.castView(view, R.id.civDriverHeadSmall, "field 'civDriverHeadSmall'");
    view = finder.findRequiredView(source, R.id.tvvDriverCar, "field 'tvvDriverCar'");
    target.tvvDriverCar = finder.castView(view, R.id.tvvDriverCar, "field 'tvvDriverCar'");
    view = finder.findRequiredView(source, R.id.ratingDriverScore, "field 'ratingDriverScore'");
    target.ratingDriverScore = finder.castView(view, R.id.ratingDriverScore, "field 'ratingDriverScore'");
  }

  /**
   * Only clears the references so the activity no longer holds the views; after this the fields
   * must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.civDriverHeadBig = null;
    target.tvvDriverName = null;
    target.civDriverHeadSmall = null;
    target.tvvDriverCar = null;
    target.ratingDriverScore = null;
  }
}
