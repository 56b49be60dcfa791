/*
 * Lists the SuYun orders page by page in a pull-to-refresh RecyclerView and opens a detail screen
 * for a tapped order. Pulling down, loading more and certain posted events all funnel into
 * requestTrips, which appends each received page to the models list shared with the adapter.
 * pageIndex tracks the page being requested. A refresh or qualifying event resets it to 1 and
 * empties the list first, and a failed load-more steps it back.
 */
package com.garderio.zzx.sudache.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.activity.StationDetailActivity;
import com.garderio.zzx.sudache.adapter.SuYunOrderAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.SuYunOrderModel;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuYunOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    private SuYunOrderAdapter adapter;
    private List<SuYunOrderModel> models;
    private int pageIndex = 1;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void setUpView() {
        models = new ArrayList<>();
        adapter = new SuYunOrderAdapter(models);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes models directly, since the adapter was built on the same
                // list; the model must be Serializable for the cast to the Intent extra.
                startActivity(new Intent(mContext, StationDetailActivity.class).putExtra("suYunOrderModel", (Serializable) models.get(position)));
            }
        });
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        // Starts the first load through onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setConmonEnity(CommonEnity enity) {
        // Reached through BaseFragment's EventBus subscription. The three success types reload
        // from page 1 and all other types are ignored; getType() must be non-null here.
        if (enity.getType().equals("wxpaysuccess") || enity.getType().equals("aliPaySuccess") || enity.getType().equals("comSuccess")) {
            pageIndex = 1;
            models.clear();
            // Clearing and notifying before the request keeps the adapter from showing stale rows
            // while the new page loads.
            adapter.notifyDataSetChanged();
            requestTrips();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        models.clear();
        adapter.notifyDataSetChanged();
        requestTrips();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageIndex++;
        requestTrips();
        // Returning true lets the layout show its loading-more state until onFinish calls
        // endLoadingMore.
        return true;
    }

    private void requestTrips() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        HttpUtils.requestGet(mContext, Urls.request_SuYunOrderList, map, new JsonCallback<List<SuYunOrderModel>>(mContext, "加载中...") {
            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(Response<List<SuYunOrderModel>> response) {
                super.onError(response);
                // A failure on page 3 rolls back to 2, so the next load-more retries page 3; page
                // 1 is never decremented.
                if (pageIndex > 1) pageIndex--;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response<List<SuYunOrderModel>> response) {
                if (response.body() != null) models.addAll(response.body());
                adapter.notifyDataSetChanged();
            }
        });
    }

}
