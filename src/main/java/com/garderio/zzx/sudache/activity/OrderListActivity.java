/*
 * Shows a paged trip list with pull-to-refresh and load-more. Both gestures end in requestTrips,
 * which asks for page pageIndex with 10 items per page and appends any returned rows to models,
 * the list handed to the adapter. A refresh resets pageIndex to 1 and empties models first. A
 * load-more bumps pageIndex first, and a failed or empty page rolls it back. One callback serves
 * both paths, so onFinish stops both the refreshing and loading-more indicators.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.OrderAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.OrderListModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * One-based page number sent with each request; during a load-more it runs one ahead until the
     * response either keeps or undoes it.
     */
    private int pageIndex = 1;
    private List<OrderListModel> models;
    private OrderAdapter adapter;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {


    }

    @Override
    protected void initView() {
        setTitle("我的行程");

        models = new ArrayList<>();
        adapter = new OrderAdapter(models);
        adapter.notifyDataSetChanged();

        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        // The delegate is set before this, so the refresh started on opening reaches
        // onBGARefreshLayoutBeginRefreshing and loads the first page the same way a manual pull
        // does.
        mRefreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageIndex = 1;
        // Rows are cleared and the adapter notified before the request, so old pages never mix
        // with the new first page.
        models.clear();
        adapter.notifyDataSetChanged();
        requestTrips();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        pageIndex++;
        requestTrips();
        // Returning true lets the layout show its loading-more state, which onFinish ends once the
        // request completes.
        return true;
    }


    private void requestTrips() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", this.pageIndex);
        params.put("pageSize", 10);


        HttpUtils.requestGet(mContext, Urls.request_OrderList, params, new JsonCallback<List<OrderListModel>>(mContext, "加载中...") {
            @Override
            public void onFinish() {
                super.onFinish();
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }

            @Override
            public void onError(Response<List<OrderListModel>> response) {
                super.onError(response);
                // Only pages past the first are rolled back. At pageIndex 4, a failed load-more
                // returns it to 3, so the next pull asks for page 4 again; a failed refresh stays
                // at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response<List<OrderListModel>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    models.addAll(response.body());
                } else if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.notifyDataSetChanged();
            }


        });

    }
}
