/*
 * Binds eighteen views of the home page to the activity's fields by resource id, and wires nine of
 * them to the activity's single onClick method. Each lookup is required and cast to the field
 * type, so a layout without one of these ids, or with a different view class, makes bind throw
 * part way through. unbind sets every field back to null but leaves the click listeners on the
 * views. Because all clicks reach the same method with the clicked view as its argument, onClick
 * has to tell the sources apart, typically by the view's id.
 */
package com.garderio.zzx.sudache.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.view.DanmuView;

import pl.droidsonroids.gif.GifImageView;

public class HomePageActivity$$ViewBinder<T extends HomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only for error messages; for clickable views it also names
    // onClick, so a failed lookup reports that both the field and the click binding depended on
    // this id.
    view = finder.findRequiredView(source, R.id.rlMainLeft, "field 'rlMainLeft' and method 'onClick'");
    target.rlMainLeft = finder.castView(view, R.id.rlMainLeft, "field 'rlMainLeft'");
    // The debouncing listener drops further clicks until a reset posted to the main thread has
    // run, so a fast double tap on one of these views reaches onClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final and captured here, so the listener keeps a reference to the activity for
        // as long as the view keeps the listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMainCity, "field 'tvMainCity'");
    target.tvMainCity = finder.castView(view, R.id.tvMainCity, "field 'tvMainCity'");
    view = finder.findRequiredView(source, R.id.llMainCity, "field 'llMainCity' and method 'onClick'");
    target.llMainCity = finder.castView(view, R.id.llMainCity, "field 'llMainCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivMainRight, "field 'ivMainRight'");
    target.ivMainRight = finder.castView(view, R.id.ivMainRight, "field 'ivMainRight'");
    view = finder.findRequiredView(source, R.id.rlMainRight, "field 'rlMainRight' and method 'onClick'");
    target.rlMainRight = finder.castView(view, R.id.rlMainRight, "field 'rlMainRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvMainLeft, "field 'tvMainLeft' and method 'onClick'");
    target.tvMainLeft = finder.castView(view, R.id.tvMainLeft, "field 'tvMainLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvUpKedian, "field 'tvUpKedian' and method 'onClick'");
    target.tvUpKedian = finder.castView(view, R.id.tvUpKedian, "field 'tvUpKedian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMainRight, "field 'tvMainRight' and method 'onClick'");
    target.tvMainRight = finder.castView(view, R.id.tvMainRight, "field 'tvMainRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ids and field names differ where the id is snake_case, as with img_near_driver below
    // becoming imgNearDriver; error messages quote the field name, not the id.
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.rlContentAdd, "field 'rlContentAdd'");
    target.rlContentAdd = finder.castView(view, R.id.rlContentAdd, "field 'rlContentAdd'");
    view = finder.findRequiredView(source, R.id.mDanmuView, "field 'mDanmuView'");
    target.mDanmuView = finder.castView(view, R.id.mDanmuView, "field 'mDanmuView'");
    view = finder.findRequiredView(source, R.id.img_near_driver, "field 'imgNearDriver' and method 'onClick'");
    target.imgNearDriver = finder.castView(view, R.id.img_near_driver, "field 'imgNearDriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    // The two order views follow the same pattern as the rest: field assignment first, then a
    // debounced listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.gf_img_order, "field 'gfImgOrder' and method 'onClick'");
    target.gfImgOrder = finder.castView(view, R.id.gf_img_order, "field 'gfImgOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gf_express_img_order, "field 'gfExpressImgOrder' and method 'onClick'");
    target.gfExpressImgOrder = finder.castView(view, R.id.gf_express_img_order, "field 'gfExpressImgOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The navigation view and drawer layout are bound last, so a failure earlier in bind leaves
    // both fields unset.
    view = finder.findRequiredView(source, R.id.nav_view, "field 'navView'");
    target.navView = finder.castView(view, R.id.nav_view, "field 'navView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  /**
   * Clears all eighteen fields in the same order they were bound; any field added to bind needs a
   * matching line here, or the activity keeps that view after unbind.
   */
  @Override public void unbind(T target) {
    target.rlMainLeft = null;
    target.tvMainCity = null;
    target.llMainCity = null;
    target.ivMainRight = null;
    target.rlMainRight = null;
    target.toolbar = null;
    target.tvMainLeft = null;
    target.tvUpKedian = null;
    target.tvMainRight = null;
    target.map = null;
    target.rlContentAdd = null;
    target.mDanmuView = null;
    target.imgNearDriver = null;
    target.imgHead = null;
    target.gfImgOrder = null;
    target.gfExpressImgOrder = null;
    target.navView = null;
    target.drawerLayout = null;
  }
}
