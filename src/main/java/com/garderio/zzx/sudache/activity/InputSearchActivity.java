/*
 * Place picker. Every text change sends an asynchronous tip query for the trimmed keyword within
 * the city from the extras, the list shows only tips that have coordinates, and a tap returns the
 * chosen place to the caller. A reply is used only if its keyword still equals the current text,
 * so a slow reply for an earlier keystroke cannot overwrite a newer one.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.garderio.zzx.sudache.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地点搜索, 选中后以 resultCode 0x0C 返回
 */
public class InputSearchActivity extends BaseActivity implements Inputtips.InputtipsListener {

    private String city;
    /**
     * tips and items are filled together at the same index, so a row position maps straight to
     * tips.get(position).
     */
    private final List<Tip> tips = new ArrayList<>();
    /**
     * One map per row, keyed name and district to match the adapter's two text views.
     */
    private final List<Map<String, String>> items = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void getBundleExtras(Bundle extras) {
        city = extras.getString("city");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_search);
    }

    @Override
    protected void initView() {
        setTitle("选择地点");
        adapter = new SimpleAdapter(mContext, items, android.R.layout.simple_list_item_2,
                new String[]{"name", "district"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView listView = (ListView) findViewById(R.id.lvInputSearch);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(tips.get(position));
            }
        });
        ((EditText) findViewById(R.id.edInputSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String keyword = s.toString().trim();
                // A new query object is built for each keystroke; earlier ones are not cancelled,
                // only ignored when they answer.
                Inputtips inputtips = new Inputtips(mContext, new InputtipsQuery(keyword, city));
                inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                    @Override
                    public void onGetInputtips(List<Tip> list, int rCode) {
                        // Example: typing "ab" then "abc" starts two queries; if the "ab" reply
                        // arrives last, its keyword no longer matches the field and it is dropped.
                        if (keyword.equals(((EditText) findViewById(R.id.edInputSearch)).getText().toString().trim())) {//只取当前输入的结果
                            InputSearchActivity.this.onGetInputtips(list, rCode);
                        }
                    }
                });
                inputtips.requestInputtipsAsyn();
            }
        });
    }

    @Override
    protected void initLogic() {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Each reply replaces the whole list instead of adding to it.
        tips.clear();
        items.clear();
        for (Tip tip : list) {
            if (tip.getPoint() == null) continue;//无坐标的提示(如公交线路)不可选
            tips.add(tip);
            Map<String, String> item = new HashMap<>();
            item.put("name", tip.getName());
            item.put("district", tip.getDistrict());
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    private void select(Tip tip) {
        // Coordinates are sent as strings, which CustomAddFreeRideActivity parses back with
        // Double.parseDouble; the adcode is sent under both cityCode and endAdCode.
        setResult(0x0C, new Intent()
                .putExtra("searchLat", String.valueOf(tip.getPoint().getLatitude()))
                .putExtra("searchLng", String.valueOf(tip.getPoint().getLongitude()))
                .putExtra("searchName", tip.getName())
                .putExtra("cityCode", tip.getAdcode())
                .putExtra("endAdCode", tip.getAdcode()));
        finish();
    }
}
