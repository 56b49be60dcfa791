/*
 * Shows the wallet screen: the balance, a spinner of months, the list of entries for the chosen
 * month, and a toolbar action that opens withdrawal. initLogic fetches the wallet summary, and its
 * callback stores the model, keeps the usable amount in money and calls initUI, which refills the
 * spinner with the months. Picking a month clears the list, and requestAmonutOfMonth then appends
 * that month's entries. A withdrawalSuc event repeats the summary fetch and reloads the selected
 * month.
 */
package com.garderio.zzx.sudache.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.adapter.WalletAdapter;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.MingXiModel;
import com.garderio.zzx.sudache.model.WalletModel;
import com.garderio.zzx.sudache.myinterface.EventInterface;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.tvWalletMoney)
    TextView tvWalletMoney;
    @Bind(R.id.spinner)
    Spinner spinner;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayAdapter<String> spinnerAdapter = null;
    private WalletModel walletModel;
    private List<MingXiModel> models;
    private WalletAdapter adapter;
    private boolean isFrist;
    /**
     * Holds the formatted usable amount from the last summary response and stays null until the
     * first one arrives.
     */
    private String money;//可用额度

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    protected void initView() {
        setTitle("我的钱包");
        toolbar_subtitle.setText("提现");
        toolbar_subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored until requestAmount has filled money, because
                // Double.parseDouble(null) would throw.
                if (money == null) {
                    return;
                }
                // money is already formatted, so it is parsed back to a double and formatted again
                // before it is passed as the "money" extra.
                startActivity(new Intent(mContext, WithdrawalsActivity.class).putExtra("money", formatFloatNumber(Double.parseDouble(money))));
            }
        });
        toolbar_subtitle.setVisibility(View.VISIBLE);

        models = new ArrayList<>();
        adapter = new WalletAdapter(models);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries are cleared before each request because the response callback appends to
                // the list rather than replacing it.
                models.clear();
                adapter.notifyDataSetChanged();
                if (isFrist) {
                    isFrist = false;

                    requestAmonutOfMonth(0);
                } else {
                    requestAmonutOfMonth(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the plain string form unless it is longer than six characters; longer values are
     * rounded to two decimals. For example, 12.5 stays "12.5", while 1234.5678 (nine characters)
     * becomes "1234.57".
     */
    public static String formatFloatNumber(double value) {
        String result = "" + value;
        if (result.length() > 6) {
            if (value != 0.0) {
                DecimalFormat df = new DecimalFormat("########.00");
                result = df.format(value);
            } else {
                result = "0.00";
            }
        }
        return result;
    }


    private void initUI() {
        spinnerAdapter.clear();
        // Months, if any, become spinner entries in the order the server returned them, and
        // requestAmonutOfMonth later maps a spinner position back to the same index in this list.
        if (walletModel.getMonths() != null && walletModel.getMonths().size() > 0) {
            for (int i = 0; i < walletModel.getMonths().size(); i++) {
                spinnerAdapter.add(walletModel.getMonths().get(i).getMonth());
            }
        }
        spinnerAdapter.notifyDataSetChanged();
        tvWalletMoney.setText(formatFloatNumber(walletModel.getBalance()));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initLogic() {
        requestAmount();
        setEventInterface(new EventInterface() {
            @Override
            public void setEvent(CommonEnity data) {
                // After a successful withdrawal, the balance is fetched again and the currently
                // selected month's entries are reloaded from an empty list.
                if (data.getType().equals("withdrawalSuc")) {
                    requestAmount();
                    models.clear();
                    adapter.notifyDataSetChanged();
                    requestAmonutOfMonth(spinner.getSelectedItemPosition());
                }
            }
        });
    }

    private void requestAmount() {
        HttpUtils.requestGet(mContext, Urls.request_Amount, null, new JsonCallback<WalletModel>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<WalletModel> response) {
                if (response.body() != null) {
                    walletModel = response.body();
                    double usableMoney = walletModel.getUsableMoney();
                    money = formatFloatNumber(usableMoney);
                    initUI();
                }
            }
        });

    }

    /**
     * Requires walletModel to be loaded and index to fall within its months list, because the
     * month is looked up by position. It asks for page 1 with a page size of 1000, so one request
     * fetches up to 1000 entries.
     */
    private void requestAmonutOfMonth(int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("month", walletModel.getMonths().get(index).getMonth());
        map.put("pageIndex", 1);
        map.put("pageSize", 1000);
        HttpUtils.requestGet(mContext, Urls.request_AmountOfMonth, map, new JsonCallback<List<MingXiModel>>(mContext, "加载中...") {
            @Override
            public void onSuccess(Response<List<MingXiModel>> response) {
                if (response.body() != null) {
                    models.addAll(response.body());
                }
                // Notifies even when the body is null, so the list that was cleared before the
                // request is redrawn empty.
                adapter.notifyDataSetChanged();
            }
        });
    }

}
