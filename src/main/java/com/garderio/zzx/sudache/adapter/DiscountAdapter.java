/*
 * Shows discount entries with a remark, a validity period and an amount, and rotates each row's
 * background through three selectors according to the row's position.
 */
package com.garderio.zzx.sudache.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.DiscountModel;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountModel, BaseViewHolder> {
    public DiscountAdapter(@Nullable List<DiscountModel> data) {
        super(R.layout.adapter_discount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountModel item) {
        if (item.getRemark() != null) {
            helper.setText(R.id.tvDisRemark, item.getRemark());
        }
        // Both branches set the date line, and a missing use_time shows "期限：---".
        if (item.getUse_time() != null) {
            helper.setText(R.id.tvDisDate, "期限：" + item.getUse_time());
        } else {
            helper.setText(R.id.tvDisDate, "期限：---");
        }
        // Concatenating with "" turns the amount into text, whatever type getAccount returns.
        helper.setText(R.id.tvDisMoney, "" + item.getAccount());
        // The layout position modulo 3 picks the drawable. Positions 0 and 3 use selector_dis1, 1
        // and 4 use selector_dis2, and 2 and 5 use selector_dis3.
        if (helper.getLayoutPosition() % 3 == 0) {
            helper.setBackgroundRes(R.id.llDisBg, R.drawable.selector_dis1);
        } else if (helper.getLayoutPosition() % 3 == 1) {
            helper.setBackgroundRes(R.id.llDisBg, R.drawable.selector_dis2);
        } else if (helper.getLayoutPosition() % 3 == 2) {
            helper.setBackgroundRes(R.id.llDisBg, R.drawable.selector_dis3);
        }
    }
}
