/*
 * Connects a StationDetailActivity's layout views to its fields and its click handling. bind looks
 * up each id in the source through the ButterKnife Finder, casts the view to the field's type and
 * stores it, then attaches listeners that send clicks on three views to the activity's single
 * onClick. unbind clears the same fourteen fields, so the fields hold views only between a bind
 * call and the next unbind call. Every lookup is required, so a missing id or a view of the wrong
 * type makes bind fail instead of leaving a field null.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class StationDetailActivity$$ViewBinder<T extends StationDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text passed with each id only describes the binding, for the Finder's error message
   * when the view is absent or cannot be cast. target is final so that the anonymous listeners
   * below can capture it and call back into the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a view that needs both a field and a listener, so its id is searched only once.
    View view;
    target.tvOrderStart = finder.castView(finder.findRequiredView(source, R.id.tvOrderStart, "field 'tvOrderStart'"), R.id.tvOrderStart, "field 'tvOrderStart'");
    target.tvOrderEnd = finder.castView(finder.findRequiredView(source, R.id.tvOrderEnd, "field 'tvOrderEnd'"), R.id.tvOrderEnd, "field 'tvOrderEnd'");
    target.tvOrderCreateTime = finder.castView(finder.findRequiredView(source, R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'"), R.id.tvOrderCreateTime, "field 'tvOrderCreateTime'");
    target.tvOrderTime = finder.castView(finder.findRequiredView(source, R.id.tvOrderTime, "field 'tvOrderTime'"), R.id.tvOrderTime, "field 'tvOrderTime'");
    target.tvOrderMoneyDes = finder.castView(finder.findRequiredView(source, R.id.tvOrderMoneyDes, "field 'tvOrderMoneyDes'"), R.id.tvOrderMoneyDes, "field 'tvOrderMoneyDes'");
    target.tvOrderMoney = finder.castView(finder.findRequiredView(source, R.id.tvOrderMoney, "field 'tvOrderMoney'"), R.id.tvOrderMoney, "field 'tvOrderMoney'");
    target.civDriverHead = finder.castView(finder.findRequiredView(source, R.id.civDriverHead, "field 'civDriverHead'"), R.id.civDriverHead, "field 'civDriverHead'");
    target.tvDriverName = finder.castView(finder.findRequiredView(source, R.id.tvDriverName, "field 'tvDriverName'"), R.id.tvDriverName, "field 'tvDriverName'");
    target.cvStationHead = finder.castView(finder.findRequiredView(source, R.id.cvStationHead, "field 'cvStationHead'"), R.id.cvStationHead, "field 'cvStationHead'");
    target.tvStationName = finder.castView(finder.findRequiredView(source, R.id.tvStationName, "field 'tvStationName'"), R.id.tvStationName, "field 'tvStationName'");
    target.tvStationDes = finder.castView(finder.findRequiredView(source, R.id.tvStationDes, "field 'tvStationDes'"), R.id.tvStationDes, "field 'tvStationDes'");
    target.tvStationAddress = finder.castView(finder.findRequiredView(source, R.id.tvStationAddress, "field 'tvStationAddress'"), R.id.tvStationAddress, "field 'tvStationAddress'");
    target.llStation = finder.castView(finder.findRequiredView(source, R.id.llStation, "field 'llStation'"), R.id.llStation, "field 'llStation'");
    // tvEvaluate is found once, then the same instance is cast into its field and given the click
    // listener.
    view = finder.findRequiredView(source, R.id.tvEvaluate, "field 'tvEvaluate' and method 'onClick'");
    target.tvEvaluate = finder.castView(view, R.id.tvEvaluate, "field 'tvEvaluate'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap reaches onClick
    // once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ivCallDriver has no field and is found only to attach the listener. Because all three
    // listeners call the same onClick, the activity must tell them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.ivCallDriver, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCallStation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; ivCallDriver and ivCallStation never had fields,
   * so there is nothing to clear for them. The click listeners stay attached to the views and
   * still point at target.
   */
  @Override public void unbind(T target) {
    target.tvOrderStart = null;
    target.tvOrderEnd = null;
    target.tvOrderCreateTime = null;
    target.tvOrderTime = null;
    target.tvOrderMoneyDes = null;
    target.tvOrderMoney = null;
    target.civDriverHead = null;
    target.tvDriverName = null;
    target.cvStationHead = null;
    target.tvStationName = null;
    target.tvStationDes = null;
    target.tvStationAddress = null;
    target.llStation = null;
    target.tvEvaluate = null;
  }
}
