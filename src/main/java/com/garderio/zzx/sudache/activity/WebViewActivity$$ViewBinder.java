/*
 * Wires WebViewActivity's web view, share icon and the icon's container from the layout, and
 * routes taps on the container to the activity's onClick. unbind sets the three fields back to
 * null.
 */
package com.garderio.zzx.sudache.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garderio.zzx.sudache.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.imgRight = finder.castView(finder.findRequiredView(source, R.id.img_right, "field 'imgRight'"), R.id.img_right, "field 'imgRight'");
        // The container view is fetched once and used both for the field and for the click
        // listener. The debouncing listener drops repeat taps that arrive before the first one is
        // handled, then calls target.onClick.
        View view = finder.findRequiredView(source, R.id.rlRight, "field 'rlRight' and method 'onClick'");
        target.rlRight = finder.castView(view, R.id.rlRight, "field 'rlRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }


    @Override
    public void unbind(T target) {
        target.webView = null;
        target.imgRight = null;
        target.rlRight = null;
    }
}
