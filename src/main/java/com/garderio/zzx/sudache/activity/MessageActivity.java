/*
 * Shows the message list page by page in a RecyclerView wrapped in a pull-to-refresh layout.
 * initView connects the adapter to the shared models list, registers the activity as the layout's
 * delegate and starts a refresh, which leads to the first request. A pull resets to page 1 and
 * reloads, while a load-more gesture advances pageIndex. requestMsgList appends each non-empty
 * page to models and steps pageIndex back when a page is empty or fails. onFinish closes both the
 * refresh and the load-more indicators.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.MessageAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.MsgModel;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;
    private MessageAdapter adapter;
    /**
     * A 1-based page number sent with each request; the rollbacks below only decrement it when it
     * is above 1, so it never drops under 1.
     */
    private int pageIndex = 1;
    private List<MsgModel> models;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void initView() {
        setTitle("消息");
        models = new ArrayList<>();
        adapter = new MessageAdapter(models);
        adapter.notifyDataSetChanged();
        // The delegate is set before beginRefreshing below so that the refresh started there calls
        // back into this activity and triggers the first load.
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mRefreshLayout.beginRefreshing();
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Clearing before the request makes a refreshed first page replace the list instead of
        // being appended after the old items.
        models.clear();
        adapter.notifyDataSetChanged();
        pageIndex = 1;
        requestMsgList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        pageIndex++;
        requestMsgList();
        return false;
    }

    private void requestMsgList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 10);
        map.put("pageIndex", pageIndex);
        HttpUtils.requestGet(mContext, Urls.request_MessageList, map, new JsonCallback<List<MsgModel>>() {
            @Override
            public void onSuccess(Response<List<MsgModel>> response) {
                if (response.body() != null && response.body().size() > 0) {
                    models.addAll(response.body());
                } else {
                    // An empty page means the previous page was the last. With pageIndex 3 and no
                    // items it goes back to 2, so the next load-more asks for page 3 again.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<List<MsgModel>> response) {
                super.onError(response);
                if (pageIndex > 1) {
                    pageIndex--;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are closed because this one callback serves pull-to-refresh and
                // load-more alike.
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        });
    }

}
