/*
 * Butter Knife view binder for UserinfoActivity. bind looks up each required view by resource id
 * in the source, casts it to the type of the matching activity field and stores it there. For
 * eight of those views it also attaches a debouncing click listener that forwards to the
 * activity's single onClick. unbind later clears every field that bind assigned. bind has to run
 * after the layout is in place and before the activity touches these fields.
 */
package com.garderio.zzx.sudache.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.view.CircleView;

/**
 * T is bounded by the activity class so bind can assign its fields directly, which means each
 * bound field must be visible from this package rather than private.
 */
public class UserinfoActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.UserinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below is attached to the view found
    // just before it, not to any earlier one.
    View view;
    // findRequiredView fails with an error quoting the description string if the id is absent from
    // the source, so a layout without civUserHead stops binding here.
    view = finder.findRequiredView(source, R.id.civUserHead, "field 'civUserHead'");
    // castView converts the found view to the field's declared type, here CircleView, and fails
    // with the same kind of description if the layout's view is of another class.
    target.civUserHead = finder.castView(view, R.id.civUserHead, "field 'civUserHead'");
    view = finder.findRequiredView(source, R.id.tvUserNickName, "field 'tvUserNickName'");
    target.tvUserNickName = finder.castView(view, R.id.tvUserNickName, "field 'tvUserNickName'");
    view = finder.findRequiredView(source, R.id.tvUserInvite, "field 'tvUserInvite'");
    target.tvUserInvite = finder.castView(view, R.id.tvUserInvite, "field 'tvUserInvite'");
    view = finder.findRequiredView(source, R.id.tvUserWxStatus, "field 'tvUserWxStatus'");
    target.tvUserWxStatus = finder.castView(view, R.id.tvUserWxStatus, "field 'tvUserWxStatus'");
    view = finder.findRequiredView(source, R.id.tvUserType, "field 'tvUserType'");
    target.tvUserType = finder.castView(view, R.id.tvUserType, "field 'tvUserType'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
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
    // The description names both the field and onClick because this view is used for a field and
    // for a click handler, and the error text reports both.
    view = finder.findRequiredView(source, R.id.llUserHead, "field 'llUserHead' and method 'onClick'");
    target.llUserHead = finder.castView(view, R.id.llUserHead, "field 'llUserHead'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // an earlier click, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view to the same onClick, so the activity must branch
        // on the view's id to tell the eight sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUserNickName, "field 'llUserNickName' and method 'onClick'");
    target.llUserNickName = finder.castView(view, R.id.llUserNickName, "field 'llUserNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUserSex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tvUserSex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.llUserSex, "field 'llUserSex' and method 'onClick'");
    target.llUserSex = finder.castView(view, R.id.llUserSex, "field 'llUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUserPwd, "field 'llUserPwd' and method 'onClick'");
    target.llUserPwd = finder.castView(view, R.id.llUserPwd, "field 'llUserPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llUserWx, "field 'llUserWx' and method 'onClick'");
    target.llUserWx = finder.castView(view, R.id.llUserWx, "field 'llUserWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llUserInvite is bound as a field only, with no click listener, unlike the other ll rows.
    view = finder.findRequiredView(source, R.id.llUserInvite, "field 'llUserInvite'");
    target.llUserInvite = finder.castView(view, R.id.llUserInvite, "field 'llUserInvite'");
    // tvLogout is a TextView that also acts as a click target through onClick.
    view = finder.findRequiredView(source, R.id.tvLogout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = finder.castView(view, R.id.tvLogout, "field 'tvLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btVote, "field 'btVote' and method 'onClick'");
    target.btVote = finder.castView(view, R.id.btVote, "field 'btVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btPause is the last of the eight views given a listener; binding ends after it.
    view = finder.findRequiredView(source, R.id.btPause, "field 'btPause' and method 'onClick'");
    target.btPause = finder.castView(view, R.id.btPause, "field 'btPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the references; listeners set in bind stay on the views themselves. All 21
    // fields assigned in bind are cleared here, so a field added to bind needs a matching line in
    // this list.
    target.civUserHead = null;
    target.tvUserNickName = null;
    target.tvUserInvite = null;
    target.tvUserWxStatus = null;
    target.tvUserType = null;
    target.tvCount = null;
    target.toolbarSubtitle = null;
    target.imgRight = null;
    target.rlRight = null;
    target.toolbarTitle = null;
    target.toolBar = null;
    target.llUserHead = null;
    target.llUserNickName = null;
    target.tvUserSex = null;
    target.llUserSex = null;
    target.llUserPwd = null;
    target.llUserWx = null;
    target.llUserInvite = null;
    target.tvLogout = null;
    target.btVote = null;
    target.btPause = null;
  }
}
