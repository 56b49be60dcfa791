/*
 * Connects a MainActivity, or a subclass of it, to its inflated layout. bind looks up sixteen
 * views by resource id, casts each to its field's type and assigns it. It then attaches click
 * listeners to eight views, and all of them forward to the target's single onClick(View), so that
 * method has to tell the clicks apart by view id. unbind clears the sixteen fields again. The
 * fields and onClick are reached directly on the target, so they cannot be private there.
 */
package com.garderio.zzx.sudache.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.view.CircleView;
import com.youth.banner.Banner;

/**
 * The bound T extends MainActivity, so one binder serves that activity and any subclass of it
 * without casting the target.
 */
public class MainActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.MainActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which throws when the id is absent from
        // source and puts the quoted text naming the field in that error. castView then checks the
        // view against the field's declared type, so a layout that uses another widget class for
        // the same id fails here rather than later.
        target.navView = finder.castView(finder.findRequiredView(source, R.id.nav_view, "field 'navView'"), R.id.nav_view, "field 'navView'");
        target.drawer = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'"), R.id.drawer_layout, "field 'drawer'");
        target.tvMainCity = finder.castView(finder.findRequiredView(source, R.id.tvMainCity, "field 'tvMainCity'"), R.id.tvMainCity, "field 'tvMainCity'");
        target.tvMainLoc = finder.castView(finder.findRequiredView(source, R.id.tvMainLoc, "field 'tvMainLoc'"), R.id.tvMainLoc, "field 'tvMainLoc'");
        target.tvMainDestination = finder.castView(finder.findRequiredView(source, R.id.tvMainDestination, "field 'tvMainDestination'"), R.id.tvMainDestination, "field 'tvMainDestination'");
        target.cvMainTop = finder.castView(finder.findRequiredView(source, R.id.cvMainTop, "field 'cvMainTop'"), R.id.cvMainTop, "field 'cvMainTop'");
        // One local holds views that need both a field and a listener, or only a listener, so each
        // of those ids is looked up just once.
        View view;
        // The description names both the field and onClick because a missing cvMainCenter breaks
        // both bindings at once.
        view = finder.findRequiredView(source, R.id.cvMainCenter, "field 'cvMainCenter' and method 'onClick'");
        target.cvMainCenter = finder.castView(view, R.id.cvMainCenter, "field 'cvMainCenter'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has run the
        // re-enable step posted by the previous click, so a fast double tap runs onClick once;
        // doClick passes the clicked view on unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.civCenterHead = finder.castView(finder.findRequiredView(source, R.id.civCenterHead, "field 'civCenterHead'"), R.id.civCenterHead, "field 'civCenterHead'");
        target.tvMainTime = finder.castView(finder.findRequiredView(source, R.id.tvMainTime, "field 'tvMainTime'"), R.id.tvMainTime, "field 'tvMainTime'");
        target.tvMainStart = finder.castView(finder.findRequiredView(source, R.id.tvMainStart, "field 'tvMainStart'"), R.id.tvMainStart, "field 'tvMainStart'");
        target.tvMainEnd = finder.castView(finder.findRequiredView(source, R.id.tvMainEnd, "field 'tvMainEnd'"), R.id.tvMainEnd, "field 'tvMainEnd'");
        target.tvMainStatus = finder.castView(finder.findRequiredView(source, R.id.tvMainStatus, "field 'tvMainStatus'"), R.id.tvMainStatus, "field 'tvMainStatus'");
        target.cvMainBottom = finder.castView(finder.findRequiredView(source, R.id.cvMainBottom, "field 'cvMainBottom'"), R.id.cvMainBottom, "field 'cvMainBottom'");
        target.addressRecyclerView = finder.castView(finder.findRequiredView(source, R.id.addressRecyclerView, "field 'addressRecyclerView'"), R.id.addressRecyclerView, "field 'addressRecyclerView'");
        target.ivMainInvite = finder.castView(finder.findRequiredView(source, R.id.ivMainInvite, "field 'ivMainInvite'"), R.id.ivMainInvite, "field 'ivMainInvite'");
        target.mBanner = finder.castView(finder.findRequiredView(source, R.id.mBanner, "field 'mBanner'"), R.id.mBanner, "field 'mBanner'");
        // rlMainLeft and the six ids after it are click targets only: the view is neither cast nor
        // stored, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.rlMainLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMainCity, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlMainRight, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMainStart, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMainLoc, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMainDestination, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.llMainBotAddress, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind sets the same sixteen fields to null so the target stops holding views. The listeners
     * attached in bind are not removed from the views, so onClick cannot rely on these fields
     * after this call.
     */
    @Override
    public void unbind(T target) {
        target.navView = null;
        target.drawer = null;
        target.tvMainCity = null;
        target.tvMainLoc = null;
        target.tvMainDestination = null;
        target.cvMainTop = null;
        target.cvMainCenter = null;
        target.civCenterHead = null;
        target.tvMainTime = null;
        target.tvMainStart = null;
        target.tvMainEnd = null;
        target.tvMainStatus = null;
        target.cvMainBottom = null;
        target.addressRecyclerView = null;
        target.ivMainInvite = null;
        target.mBanner = null;
    }
}
