/*
 * Finds UploadPwdActivity's three password inputs in source, stores them in its fields, and routes
 * taps on the submit view to its onClick method. bind must run before those fields are read, and
 * findRequiredView fails if any of the ids is absent.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class UploadPwdActivity$$ViewBinder<T extends UploadPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edPwdNow, "field 'edPwdNow'");
    target.edPwdNow = finder.castView(view, R.id.edPwdNow, "field 'edPwdNow'");
    view = finder.findRequiredView(source, R.id.edPwdNew, "field 'edPwdNew'");
    target.edPwdNew = finder.castView(view, R.id.edPwdNew, "field 'edPwdNew'");
    view = finder.findRequiredView(source, R.id.edPwdConfirmPwd, "field 'edPwdConfirmPwd'");
    target.edPwdConfirmPwd = finder.castView(view, R.id.edPwdConfirmPwd, "field 'edPwdConfirmPwd'");
    view = finder.findRequiredView(source, R.id.tvPwdSubmit, "method 'onClick'");
    // The debouncing listener ignores taps that arrive right after an accepted one, so a quick
    // double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field references are cleared; the click listener set in bind stays on the
    // submit view.
    target.edPwdNow = null;
    target.edPwdNew = null;
    target.edPwdConfirmPwd = null;
  }
}
