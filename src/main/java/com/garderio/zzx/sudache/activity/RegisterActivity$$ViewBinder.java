/*
 * Connects the registration screen's views to fields of a RegisterActivity or subclass, and sends
 * clicks on four of them to its onClick. bind looks up each view by resource id inside source
 * through the finder, casts it to the field's type and stores it on the target. unbind sets every
 * one of those fields back to null. The fields are only filled once bind has run, so they should
 * be read after it and not after unbind.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

/**
 * The type parameter lets one binder serve RegisterActivity and any subclass, since the fields and
 * onClick are reached through T.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each listener below is attached to the view
        // found just before it.
        View view;
        // The description text names the field, and the method where there is one, so a lookup
        // failure for a missing id says what could not be bound.
        view = finder.findRequiredView(source, R.id.edRegPhone, "field 'edRegPhone'");
        target.edRegPhone = finder.castView(view, R.id.edRegPhone, "field 'edRegPhone'");
        view = finder.findRequiredView(source, R.id.edRegCode, "field 'edRegCode'");
        target.edRegCode = finder.castView(view, R.id.edRegCode, "field 'edRegCode'");
        view = finder.findRequiredView(source, R.id.tvRegCode, "field 'tvRegCode' and method 'onClick'");
        target.tvRegCode = finder.castView(view, R.id.tvRegCode, "field 'tvRegCode'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the code button
        // does not call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edRegPwd, "field 'edRegPwd'");
        target.edRegPwd = finder.castView(view, R.id.edRegPwd, "field 'edRegPwd'");
        view = finder.findRequiredView(source, R.id.edRegFrmPwd, "field 'edRegFrmPwd'");
        target.edRegFrmPwd = finder.castView(view, R.id.edRegFrmPwd, "field 'edRegFrmPwd'");
        view = finder.findRequiredView(source, R.id.edRegInvite, "field 'edRegInvite'");
        target.edRegInvite = finder.castView(view, R.id.edRegInvite, "field 'edRegInvite'");
        view = finder.findRequiredView(source, R.id.tvRegSubmit, "field 'tvRegSubmit' and method 'onClick'");
        target.tvRegSubmit = finder.castView(view, R.id.tvRegSubmit, "field 'tvRegSubmit'");
        // The submit button shares the same onClick as the other clickable views, so the target
        // must tell them apart by the view passed in, such as by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The checkbox, radio buttons and radio group are bound without listeners, so the target
        // reads their state itself.
        view = finder.findRequiredView(source, R.id.checkboxR, "field 'checkboxR'");
        target.checkboxR = finder.castView(view, R.id.checkboxR, "field 'checkboxR'");
        view = finder.findRequiredView(source, R.id.rlRegisterFinish, "field 'rlRegisterFinish' and method 'onClick'");
        target.rlRegisterFinish = finder.castView(view, R.id.rlRegisterFinish, "field 'rlRegisterFinish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.radioButton_male, "field 'radioButtonMale'");
        target.radioButtonMale = finder.castView(view, R.id.radioButton_male, "field 'radioButtonMale'");
        view = finder.findRequiredView(source, R.id.radioButton_female, "field 'radioButtonFemale'");
        target.radioButtonFemale = finder.castView(view, R.id.radioButton_female, "field 'radioButtonFemale'");
        view = finder.findRequiredView(source, R.id.radioGroup_gender, "field 'radioGroupGender'");
        target.radioGroupGender = finder.castView(view, R.id.radioGroup_gender, "field 'radioGroupGender'");
        view = finder.findRequiredView(source, R.id.tvRegAgreement, "field 'tvRegAgreement' and method 'onClick'");
        target.tvRegAgreement = finder.castView(view, R.id.tvRegAgreement, "field 'tvRegAgreement'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llKuangR4, "field 'llKuangR4'");
        target.llKuangR4 = finder.castView(view, R.id.llKuangR4, "field 'llKuangR4'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the target's references to its views; any field read after
        // this is null.
        target.edRegPhone = null;
        target.edRegCode = null;
        target.tvRegCode = null;
        target.edRegPwd = null;
        target.edRegFrmPwd = null;
        target.edRegInvite = null;
        target.tvRegSubmit = null;
        target.checkboxR = null;
        target.rlRegisterFinish = null;
        target.radioButtonMale = null;
        target.radioButtonFemale = null;
        target.radioGroupGender = null;
        target.tvRegAgreement = null;
        target.llKuangR4 = null;
    }
}
