/*
 * Binds ModifyUserNameActivity's nickname EditText by id and sends clicks on the clear icon and
 * the submit text to the target's onClick(View) through debouncing listeners; unbind clears only
 * the one field.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class ModifyUserNameActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.ModifyUserNameActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.edUserNameMN = finder.castView(finder.findRequiredView(source, R.id.edUserNameMN, "field 'edUserNameMN'"), R.id.edUserNameMN, "field 'edUserNameMN'");
        View view;
        // ivCancleMN and tvModifySubmit are looked up only to attach listeners. Neither is stored,
        // and both reach the same onClick, which switches on the view id.
        view = finder.findRequiredView(source, R.id.ivCancleMN, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvModifySubmit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edUserNameMN = null;
    }
}
