/*
 * Lists the user's saved routes from the server and keeps that list in step with events: a delCom
 * event deletes one entry on the server, and an addCom event reloads the whole list. The same
 * models list backs the adapter, so each change is followed by notifyDataSetChanged.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.ComAddressAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.AddressModel;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用路线
 */
public class CommonAddressActivity extends BaseActivity {

    /**
     * Shared with the adapter by reference; it is filled in place rather than replaced, so the
     * adapter keeps seeing it.
     */
    private List<AddressModel> models;
    private ComAddressAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_common_address);
    }

    @Override
    protected void initView() {
        setTitle("常用路线");
        models = new ArrayList<>();
        adapter = new ComAddressAdapter(models);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvComAddressAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a route is added there, its addCom event triggers the reload in initLogic.
                startActivity(CustomAddFreeRideActivity.class);
            }
        });
    }

    @Override
    protected void initLogic() {
        getComList();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity enity) {
                // delCom data is read as an Integer position into models, e.g. 2 deletes the third
                // route shown.
                if (enity.getType().equals("delCom")) {
                    delCom(models.get((Integer) enity.getData()));
                } else if (enity.getType().equals("addCom")) {
                    getComList();
                }
            }
        });
    }

    private void getComList() {
        HttpUtils.requestGet(mContext, Urls.request_ComList, null, new JsonCallback<List<AddressModel>>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<List<AddressModel>> response) {
                // Clearing first replaces the old list; a null body leaves the list empty instead
                // of stale.
                models.clear();
                if (response.body() != null) {
                    models.addAll(response.body());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void delCom(final AddressModel model) {
        Map<String, Object> map = new HashMap<>();
        // The server identifies the route by its id, not by its list position.
        map.put("id", model.getId());
        HttpUtils.requestGet(mContext, Urls.request_DelCom, map, new JsonCallback<String>(mContext, "删除中...") {
            @Override
            public void onSuccess(Response<String> response) {
                // The local entry is removed only after the server confirms, and other screens are
                // told through delComSuccess.
                models.remove(model);
                adapter.notifyDataSetChanged();
                showToast("删除成功");
                EventBus.getDefault().post(new CommonEnity<>("delComSuccess"));
            }
        });
    }
}
