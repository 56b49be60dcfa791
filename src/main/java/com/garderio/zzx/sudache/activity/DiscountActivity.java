/*
 * Shows a pull-to-refresh list of coupons loaded from the server. initView connects the adapter to
 * a shared list and starts a refresh right away. The refresh callback clears the list and sends
 * the GET request. The request's callback refills the same list and then stops the refresh
 * indicator. Loading more is declined.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.DiscountAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.DiscountModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DiscountActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * This list is shared with the adapter and is changed in place, never replaced, so
     * notifyDataSetChanged is enough to show its contents.
     */
    private List<DiscountModel> models;
    private DiscountAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_discount);
    }

    @Override
    protected void initView() {

        setTitle("我的代金券");

        models = new ArrayList<>();
        adapter = new DiscountAdapter(models);

        // Set before beginRefreshing below so that the refresh callback, which makes the first
        // request, reaches this activity.
        mRefreshLayout.setDelegate(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, true);

        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(final BGARefreshLayout refreshLayout) {

        // Clearing first makes each refresh replace the items instead of appending to them, and
        // notifying at once stops the view from showing removed items.
        models.clear();
        adapter.notifyDataSetChanged();
        requestDiscountList();
    }

    private void requestDiscountList(){

        HttpUtils.requestGet(mContext, Urls.request_CouponList, null, new JsonCallback<List<DiscountModel>>(mContext,"加载中...") {
            @Override
            public void onSuccess(Response<List<DiscountModel>> response) {

                // A null or empty body leaves the list empty, but the adapter is still notified so
                // the cleared state is shown.
                if (response.body()!=null&& response.body().size()>0){

                    models.addAll(response.body());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Stopping the indicator here, and not in onSuccess, means it also stops when the
                // request fails.
                super.onFinish();
                mRefreshLayout.endRefreshing();
            }
        });
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

        // Returning false refuses load-more, because the request has no paging.
        return false;
    }

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
}
