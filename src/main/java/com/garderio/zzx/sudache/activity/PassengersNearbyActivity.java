/*
 * Shows a three-column grid of nearby entries for the city passed in with the extras. A
 * pull-to-refresh first turns the city name into a region code through CitySelectCodeUtil. It then
 * fetches the list for that code as a raw string and parses it with FastJsonUtil. Parsed rows go
 * into mListData, the list handed to the adapter, and listData stamps the current code onto each
 * row before redrawing. Success, a geocode failure and an HTTP error all end the refresh
 * indicator; load-more is never started.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.services.geocoder.RegeocodeAddress;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.PassengersNearbyAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.PassengersNearbyInfo;
import com.garderio.zzx.sudache.myinterface.GetHttpClientCallBack;
import com.garderio.zzx.sudache.utils.CitySelectCodeUtil;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import self.androidbase.json.AreaJsonBean;
import self.androidbase.json.FastJsonUtil;
import self.androidbase.log.XLog;
import self.androidbase.utils.ReadAssetsJsonUtil;

public class PassengersNearbyActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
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
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.mRefreshLayout)
    BGARefreshLayout mRefreshLayout;

    /**
     * Reset to 1 on each refresh and advanced after each response that parses to a non-null list.
     */
    private int pageIndex = 1;
    private PassengersNearbyAdapter mAdapter;
    private List<PassengersNearbyInfo> mListData;
    private List<AreaJsonBean> areaBeanList;


    /**
     * Empty when the extras carry no city; it is the only input to the geocode lookup.
     */
    private String cityName = "";
    /**
     * Last region code requested. listData copies it onto every row, so it is set before the
     * response is handled.
     */
    private String startCode = "";

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_passengers_nearby);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        cityName = extras.getString("city", "");
    }

    @Override
    protected void initView() {
        setTitle("附近司机");
        mListData = new ArrayList<>();
        mAdapter = new PassengersNearbyAdapter(this, mListData);
        mRefreshLayout.setDelegate(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(mContext, true));
        mRefreshLayout.beginRefreshing();

        // 读取 assets 中的地区数据
        areaBeanList = ReadAssetsJsonUtil.getArea(this);

    }

    @Override
    protected void initLogic() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        pageIndex = 1;
        // Passing true makes a successful response replace the current rows rather than add to
        // them.
        getAddressCode(true);

    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {

        // Returning false means no load-more begins, so pageIndex and the list stay unchanged.
        return false;
    }


    private void getAddressCode(final boolean isRefresh) {
        CitySelectCodeUtil.cityNameToCityCode(this, cityName, new GetHttpClientCallBack() {
            @Override
            public void onSuccess(Object model) {
                // The callback hands over a plain Object, which is cast to RegeocodeAddress; its
                // ad code becomes the startCode query value.
                RegeocodeAddress mReGeocodeAddress = (RegeocodeAddress) model;
                getListData(mReGeocodeAddress.getAdCode(), isRefresh);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showTextToast(getBaseContext(), "获取地理编码失败");
                // No HTTP request follows a failed lookup, so the indicator is stopped here or it
                // would keep spinning.
                mRefreshLayout.endRefreshing();
            }
        });


    }

    private void getListData(String cityCode, final boolean isRefresh) {
        this.startCode = cityCode;
        // ConcurrentHashMap rejects null keys and values, so a null ad code throws at the put
        // below instead of being sent.
        Map<String, Object> param = new ConcurrentHashMap<>();
        param.put("startCode", cityCode);
        HttpUtils.requestGet(this, Urls.Passengers_Nearby, param, new JsonCallback<String>(this, "") {
            @Override
            public void onSuccess(Response<String> response) {
                XLog.e("====附近乘客", response.body());
                // The old rows are cleared only inside the success path, so a failed refresh
                // leaves them on screen.
                if (isRefresh) mListData.clear();

                List<PassengersNearbyInfo> models = FastJsonUtil.getList(response.body(), PassengersNearbyInfo.class);
                // A null parse adds nothing and leaves pageIndex unchanged, yet the grid is still
                // redrawn; after a refresh this shows an empty grid.
                if (models != null) {
                    mListData.addAll(models);
                    pageIndex++;
                }
                listData(0);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // An HTTP error only stops the indicator; the existing rows stay.
                mRefreshLayout.endRefreshing();
            }
        });

    }

    private void listData(int num) {
        // Every row in the list, including any kept from earlier loads, gets the latest startCode.
        for (int i = 0; i < mListData.size(); i++) {
            mListData.get(i).setStartCode(startCode);
        }
        mAdapter.notifyDataSetChanged();
        mRefreshLayout.endRefreshing();
    }
}
