/*
 * Wires WalletActivity's balance text, month spinner and entry list to the views in its layout.
 * bind looks up each view by id as required, casts it and stores it in the activity's field;
 * unbind sets the same three fields back to null so the activity stops referencing them.
 */
package com.garderio.zzx.sudache.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvWalletMoney = finder.castView(finder.findRequiredView(source, R.id.tvWalletMoney, "field 'tvWalletMoney'"), R.id.tvWalletMoney, "field 'tvWalletMoney'");
        target.spinner = finder.castView(finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    }


    @Override
    public void unbind(T target) {
        target.tvWalletMoney = null;
        target.spinner = null;
        target.recyclerView = null;
    }
}
