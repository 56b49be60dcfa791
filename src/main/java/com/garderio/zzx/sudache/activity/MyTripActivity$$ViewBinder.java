/*
 * Connects a MyTripActivity, or a subclass of it, to its layout. bind looks up twenty views by id,
 * casts each one and assigns it to a field on the target. It also attaches listeners to four
 * views, and all of them call the target's single onClick(View), which must tell them apart by
 * view id. Three of those four are also stored as fields; the call icon is a click target only.
 * unbind nulls the twenty fields.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.garderio.zzx.sudache.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的行程
 */

public class MyTripActivity$$ViewBinder<T extends com.garderio.zzx.sudache.activity.MyTripActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every id here is required: a missing one makes findRequiredView throw with the quoted field
     * text, and a view of a class other than the field's makes castView fail. The layout and these
     * fields therefore have to change together.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The field name mMapView and the id map differ, so a search for either name alone will
        // not find this pairing.
        target.mMapView = finder.castView(finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
        View view;
        // The head image is both stored and clickable. One lookup serves the field and the
        // listener, and its description names both uses so a missing view reports each of them.
        view = finder.findRequiredView(source, R.id.civTripHead, "field 'civTripHead' and method 'onClick'");
        target.civTripHead = finder.castView(view, R.id.civTripHead, "field 'civTripHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTripName = finder.castView(finder.findRequiredView(source, R.id.tvTripName, "field 'tvTripName'"), R.id.tvTripName, "field 'tvTripName'");
        target.tvTripFrequency = finder.castView(finder.findRequiredView(source, R.id.tvTripFrequency, "field 'tvTripFrequency'"), R.id.tvTripFrequency, "field 'tvTripFrequency'");
        target.tvTripPlate = finder.castView(finder.findRequiredView(source, R.id.tvTripPlate, "field 'tvTripPlate'"), R.id.tvTripPlate, "field 'tvTripPlate'");
        target.tvTripBrand = finder.castView(finder.findRequiredView(source, R.id.tvTripBrand, "field 'tvTripBrand'"), R.id.tvTripBrand, "field 'tvTripBrand'");
        target.ratingTripBar = finder.castView(finder.findRequiredView(source, R.id.ratingTripBar, "field 'ratingTripBar'"), R.id.ratingTripBar, "field 'ratingTripBar'");
        target.tvTripScore = finder.castView(finder.findRequiredView(source, R.id.tvTripScore, "field 'tvTripScore'"), R.id.tvTripScore, "field 'tvTripScore'");
        // tvTripLookMore and tvTripSubmit follow the same pattern as the head image: the same view
        // object is cast into the field and given the debouncing listener.
        view = finder.findRequiredView(source, R.id.tvTripLookMore, "field 'tvTripLookMore' and method 'onClick'");
        target.tvTripLookMore = finder.castView(view, R.id.tvTripLookMore, "field 'tvTripLookMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTripTime = finder.castView(finder.findRequiredView(source, R.id.tvTripTime, "field 'tvTripTime'"), R.id.tvTripTime, "field 'tvTripTime'");
        target.tvTripStatus = finder.castView(finder.findRequiredView(source, R.id.tvTripStatus, "field 'tvTripStatus'"), R.id.tvTripStatus, "field 'tvTripStatus'");
        target.tvTripStart = finder.castView(finder.findRequiredView(source, R.id.tvTripStart, "field 'tvTripStart'"), R.id.tvTripStart, "field 'tvTripStart'");
        target.tvTripStartRoute = finder.castView(finder.findRequiredView(source, R.id.tvTripStartRoute, "field 'tvTripStartRoute'"), R.id.tvTripStartRoute, "field 'tvTripStartRoute'");
        target.tvTripEnd = finder.castView(finder.findRequiredView(source, R.id.tvTripEnd, "field 'tvTripEnd'"), R.id.tvTripEnd, "field 'tvTripEnd'");
        target.tvTripEndRoute = finder.castView(finder.findRequiredView(source, R.id.tvTripEndRoute, "field 'tvTripEndRoute'"), R.id.tvTripEndRoute, "field 'tvTripEndRoute'");
        target.tvTripMoneyNP = finder.castView(finder.findRequiredView(source, R.id.tvTripMoneyNP, "field 'tvTripMoneyNP'"), R.id.tvTripMoneyNP, "field 'tvTripMoneyNP'");
        target.tvTripMoneyP = finder.castView(finder.findRequiredView(source, R.id.tvTripMoneyP, "field 'tvTripMoneyP'"), R.id.tvTripMoneyP, "field 'tvTripMoneyP'");
        target.llTripMsg = finder.castView(finder.findRequiredView(source, R.id.llTripMsg, "field 'llTripMsg'"), R.id.llTripMsg, "field 'llTripMsg'");
        target.tvTripPrompt = finder.castView(finder.findRequiredView(source, R.id.tvTripPrompt, "field 'tvTripPrompt'"), R.id.tvTripPrompt, "field 'tvTripPrompt'");
        view = finder.findRequiredView(source, R.id.tvTripSubmit, "field 'tvTripSubmit' and method 'onClick'");
        target.tvTripSubmit = finder.castView(view, R.id.tvTripSubmit, "field 'tvTripSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivTripCall is looked up only to attach a listener; it is not cast or stored, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.ivTripCall, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * unbind nulls the twenty fields so the target stops referencing views. The four click
     * listeners are not removed, so onClick cannot rely on these fields after this call.
     */
    @Override
    public void unbind(T target) {
        target.mMapView = null;
        target.civTripHead = null;
        target.tvTripName = null;
        target.tvTripFrequency = null;
        target.tvTripPlate = null;
        target.tvTripBrand = null;
        target.ratingTripBar = null;
        target.tvTripScore = null;
        target.tvTripLookMore = null;
        target.tvTripTime = null;
        target.tvTripStatus = null;
        target.tvTripStart = null;
        target.tvTripStartRoute = null;
        target.tvTripEnd = null;
        target.tvTripEndRoute = null;
        target.tvTripMoneyNP = null;
        target.tvTripMoneyP = null;
        target.llTripMsg = null;
        target.tvTripPrompt = null;
        target.tvTripSubmit = null;
    }
}
