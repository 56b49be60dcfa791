/*
 * Binds LoginActivity's phone field, password field and checkbox from the layout, and sends clicks
 * on five views to its single onClick, which tells them apart by view id. Every lookup uses
 * findRequiredView, so a missing id stops binding with the quoted description. Each listener is a
 * DebouncingOnClickListener, which ignores repeat taps that arrive in quick succession. unbind
 * clears only the three fields, because the click-only views are never stored.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class LoginActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edLogPhone, "field 'edLogPhone'");
    target.edLogPhone = finder.castView(view, R.id.edLogPhone, "field 'edLogPhone'");
    view = finder.findRequiredView(source, R.id.edLogPwd, "field 'edLogPwd'");
    target.edLogPwd = finder.castView(view, R.id.edLogPwd, "field 'edLogPwd'");
    // The field is named checkbox but the layout id is checkboxL, so renaming either one means
    // updating this lookup.
    view = finder.findRequiredView(source, R.id.checkboxL, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkboxL, "field 'checkbox'");
    // rlLogFinish, tvLogForPwd, tvLogLogin, tvLogRegister and ivWxLogin get listeners but no
    // fields. The activity reaches them only through the View passed to onClick.
    view = finder.findRequiredView(source, R.id.rlLogFinish, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogForPwd, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogLogin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tvLogRegister, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ivWxLogin, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.edLogPhone = null;
    target.edLogPwd = null;
    target.checkbox = null;
  }
}
