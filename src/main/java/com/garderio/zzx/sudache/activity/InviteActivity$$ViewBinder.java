/*
 * Binds InviteActivity's views from its inflated layout and sends clicks on rlRight and tvCopyCode
 * to the activity's onClick. bind looks up each required view by id and casts it into the matching
 * field. Where a click handler is wanted, it attaches a debouncing listener. unbind clears the
 * four view fields so the activity stops holding those views.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class InviteActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted description if the id is not in source, so
    // every id used here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tvInviteCode, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tvInviteCode, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.tvInviteNum, "field 'tvInviteNum'");
    target.tvInviteNum = finder.castView(view, R.id.tvInviteNum, "field 'tvInviteNum'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    // One lookup both fills rlRight and gets the click listener, which is why its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'onClick'");
    target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    // tvCopyCode gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tvCopyCode, "method 'onClick'");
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
    target.tvInviteCode = null;
    target.tvInviteNum = null;
    target.imgRight = null;
    target.rlRight = null;
  }
}
