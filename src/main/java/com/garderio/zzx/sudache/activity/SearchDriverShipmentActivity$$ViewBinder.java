/*
 * Binds the activity's seven view fields to their layout views by id, and clears them again on
 * unbind.
 */
package com.garderio.zzx.sudache.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class SearchDriverShipmentActivity$$ViewBinder<T extends SearchDriverShipmentActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Looks up each view in source and casts it to the field's declared type. findRequiredView fails
   * with an error naming the field if an id is absent, so every one of these views must exist in
   * the layout passed in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tvWaitStart, "field 'tvWaitStart'");
    target.tvWaitStart = finder.castView(view, R.id.tvWaitStart, "field 'tvWaitStart'");
    view = finder.findRequiredView(source, R.id.tvWaitEnd, "field 'tvWaitEnd'");
    target.tvWaitEnd = finder.castView(view, R.id.tvWaitEnd, "field 'tvWaitEnd'");
    view = finder.findRequiredView(source, R.id.tvWaitMoneyNP, "field 'tvWaitMoneyNP'");
    target.tvWaitMoneyNP = finder.castView(view, R.id.tvWaitMoneyNP, "field 'tvWaitMoneyNP'");
    view = finder.findRequiredView(source, R.id.tvWaitMoneyP, "field 'tvWaitMoneyP'");
    target.tvWaitMoneyP = finder.castView(view, R.id.tvWaitMoneyP, "field 'tvWaitMoneyP'");
    view = finder.findRequiredView(source, R.id.tv_marquee, "field 'tvMarquee'");
    target.tvMarquee = finder.castView(view, R.id.tv_marquee, "field 'tvMarquee'");
    view = finder.findRequiredView(source, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'");
    target.tvContactCustomerService = finder.castView(view, R.id.tv_contact_customer_service, "field 'tvContactCustomerService'");
  }

  /**
   * Nulls every field set in bind, so the activity stops holding references to views from a layout
   * that is being torn down.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvWaitStart = null;
    target.tvWaitEnd = null;
    target.tvWaitMoneyNP = null;
    target.tvWaitMoneyP = null;
    target.tvMarquee = null;
    target.tvContactCustomerService = null;
  }
}
