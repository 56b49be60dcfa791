/*
 * Base for the order screens. onCreateView inflates the subclass layout, binds views, reads
 * arguments, registers on the default EventBus, and then calls init, setUpView and setUpData in
 * that order, so subclasses can rely on bound views and mContext in those hooks. Posted
 * CommonEnity events are forwarded to setConmonEnity, and registration lasts until onDestroy.
 */
package com.garderio.zzx.sudache.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garderio.zzx.sudache.model.CommonEnity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    private View mContentView;

    protected abstract void setUpView();

    protected abstract void setUpData();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(setLayoutResourceID(), container, false);
        ButterKnife.bind(this, mContentView);
        mContext = getContext();
        // getBundleExtras is only called with a non-null bundle.
        if (getArguments() != null) getBundleExtras(getArguments());
        // The view can be recreated while this instance lives on, and EventBus rejects a second
        // register of the same subscriber, so the check avoids that.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        init();
        setUpView();
        setUpData();
        return mContentView;
    }

    protected void init() {
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int setLayoutResourceID();

    @Subscribe
    public void onEventMainThread(CommonEnity enity) {
        setConmonEnity(enity);
    }

    protected abstract void setConmonEnity(CommonEnity enity);

    public View getContentView() {
        return mContentView;
    }

    public Context getMContext() {
        return mContext;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
