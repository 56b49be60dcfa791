/*
 * Renders price options from R.layout.popwindow, one per PriceSeleModel. Each option shows its
 * price text and is styled as chosen or not from the model's isSelect flag.
 */
package com.garderio.zzx.sudache.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.PriceSeleModel;

import java.util.List;

public class PriceSelectAdapter extends BaseQuickAdapter<PriceSeleModel, BaseViewHolder> {
    public PriceSelectAdapter(List<PriceSeleModel> data) {
        super(R.layout.popwindow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceSeleModel item) {
        helper.setText(R.id.tv_price, item.getPrice());
        // Both branches set the background and both text colours, so a reused row never keeps the
        // other state's orange #F57C29 or grey #333333 styling.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.ll_jian1,R.drawable.price_xz);
            helper.setTextColor(R.id.tv_price, Color.parseColor("#F57C29"));
            helper.setTextColor(R.id.tv_yuan,Color.parseColor("#F57C29"));
        }else {
            helper.setBackgroundRes(R.id.ll_jian1,R.drawable.price_wxz);
            helper.setTextColor(R.id.tv_price, Color.parseColor("#333333"));
            helper.setTextColor(R.id.tv_yuan,Color.parseColor("#333333"));
        }
    }
}
