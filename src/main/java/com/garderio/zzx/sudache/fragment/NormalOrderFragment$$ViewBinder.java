/*
 * Copies two views from the inflated layout into a NormalOrderFragment's fields and later clears
 * them. bind looks each view up by its id in the source and casts it to the field's type, while
 * unbind sets both fields back to null.
 */
package com.garderio.zzx.sudache.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;

public class NormalOrderFragment$$ViewBinder<T extends NormalOrderFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails with this quoted field text if the id is missing,
        // so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the fragment stop holding views after its layout is gone.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
