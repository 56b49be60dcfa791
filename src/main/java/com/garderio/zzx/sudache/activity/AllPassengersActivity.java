/*
 * Shows a pull-to-refresh list of passenger detail records for a start code and an end code taken
 * from the launching bundle, and opens a customer-service chat screen from the confirm button.
 * initView creates the list and adapter, sets this activity as the refresh delegate and starts a
 * refresh. That refresh calls getList, whose callback fills the shared list and stops the spinner.
 * The user's phone and avatar are sent to the chat SDK both at startup and when the chat intent is
 * built. Load-more is declined, so only a full refresh changes the rows.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.AllPassengersAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.PassengersDetailInfo;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.lzy.okgo.model.Response;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import self.androidbase.json.FastJsonUtil;
import self.androidbase.log.XLog;

/**
 * @Description: 附近乘客
 */
public class AllPassengersActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {


    @Bind(R.id.toolbar_subtitle)
    TextView toolbarSubtitle;
    @Bind(R.id.img_right)
    ImageView imgRight;
    @Bind(R.id.rlRight)
    RelativeLayout rlRight;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolBar)
    Toolbar toolBar;
    @Bind(R.id.tv_sure)
    TextView tvSure;

    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AllPassengersAdapter mAdapter;
    /**
     * The adapter is built around this list, and getList changes it in place and then calls
     * notifyDataSetChanged, so rows are only updated through that sequence.
     */
    private List<PassengersDetailInfo> mListData;

    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_passengers_nearby_detail);
    }

    @Override
    protected void initView() {
        setTitle("附近司机");

        mListData = new ArrayList<>();
        mAdapter = new AllPassengersAdapter(this, mListData);

        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        // Because the delegate is already set, starting the refresh here is what sends the first
        // request through onBGARefreshLayoutBeginRefreshing.
        mRefreshLayout.beginRefreshing();

        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", getUserInfo().getPhone());
        clientInfo.put("avatar", getUserInfo().getHead_portrait());

        // This registers the user's phone and avatar with the chat SDK; a failure only shows the
        // SDK's message as a toast.
        MQManager.getInstance(this).setClientInfo(clientInfo, new OnClientInfoCallback() {
            @Override
            public void onSuccess() {
                XLog.e("用户信息设置成功");
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtils.showTextToast(getBaseContext(), s);
            }
        });

    }

    @Override
    protected void initLogic() {

    }


    /**
     * Both codes stay empty strings if the extras do not supply them, and getList sends them
     * unchanged.
     */
    private String startCode = "";
    private String endCode = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The default keeps each code non-null, which the ConcurrentHashMap in getList needs,
        // since it rejects null values.
        startCode = extras.getString("startCode", "");
        endCode = extras.getString("endCode", "");
    }

    private int pageIndex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        pageIndex = 1;
        getList(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so the list only changes through full refreshes.
        return false;
    }


    private void getList(final boolean refresh) {

        Map<String, Object> maps = new ConcurrentHashMap<>();
        maps.put("startCode", startCode);
        maps.put("endCode", endCode);

        HttpUtils.requestGet(this, Urls.Passengers_Nearby_Detail, maps, new JsonCallback<String>(this, "") {
            @Override
            public void onSuccess(Response<String> response) {
                XLog.e("详情", response.body());
                // On a refresh the old rows are dropped first, so the response replaces the list
                // instead of adding to it.
                if (refresh) {
                    mListData.clear();
                }
                // If parsing yields null, nothing is added, so after a refresh the list is left
                // empty rather than showing stale rows.
                List<PassengersDetailInfo> detailInfo = FastJsonUtil.getList(response.body(), PassengersDetailInfo.class);
                if (detailInfo != null) {
                    mListData.addAll(detailInfo);
                }

                mAdapter.notifyDataSetChanged();
                // The spinner is stopped on both the success and the error path, so a failed
                // request does not leave it running.
                mRefreshLayout.endRefreshing();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mRefreshLayout.endRefreshing();
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        HashMap<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", getUserInfo().getPhone());
        clientInfo.put("avatar", getUserInfo().getHead_portrait());

        // The same phone and avatar map is passed both as the initial and as the updated client
        // info for the chat screen.
        startActivity(new MQIntentBuilder(this).setClientInfo(clientInfo).updateClientInfo(clientInfo).build());
    }
}
