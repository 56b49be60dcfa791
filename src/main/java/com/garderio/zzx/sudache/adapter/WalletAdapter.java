/*
 * Lists wallet transactions, one per row, each showing its creation time, its amount formatted by
 * formatFloatNumber, and a remark chosen from the operation type code.
 */
package com.garderio.zzx.sudache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.MingXiModel;

import java.text.DecimalFormat;
import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<MingXiModel, BaseViewHolder> {

    public WalletAdapter(List<MingXiModel> data) {
        super(R.layout.adapter_mingxi, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MingXiModel model) {
        baseViewHolder.setText(R.id.tvAdapterWalletTime, model.getCreate_time());
        baseViewHolder.setText(R.id.tvAdapterWalletMoney, formatFloatNumber(model.getAmount()));
        // 收支类型:11-后台充值,12-前端充值,13-取消订单罚款,14-司机违约取消订单补偿,25-普通订单金额,31-推荐司机奖励,32-推荐会员奖励,81-提现
        if (model.getOperation_type() == 11) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "后台充值");
        } else if (model.getOperation_type() == 12) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "前端充值");
        } else if (model.getOperation_type() == 13) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "取消订单罚款");
        } else if (model.getOperation_type() == 14) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "司机违约取消订单补偿");
        } else if (model.getOperation_type() == 25) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "普通订单金额");
        } else if (model.getOperation_type() == 31) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "推荐司机奖励");
        } else if (model.getOperation_type() == 32) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "推荐会员奖励");
        } else if (model.getOperation_type() == 81) {
            baseViewHolder.setText(R.id.tvAdapterWalletRemark, "提现");
        }
    }

    /**
     * Short string forms are returned exactly as Java prints them. Only strings longer than six
     * characters are rounded to two decimals, using DecimalFormat's default half-even rounding.
     * For example, 12.3456 prints as "12.3456", which has seven characters and becomes "12.35";
     * 1234.5 has six characters and stays "1234.5"; 2.0 stays "2.0".
     */
    public static String formatFloatNumber(double value) {
        String s = value + "";
        if (s.length() > 6) {
            String newValue;
            if (value != 0.00) {
                // The pattern keeps at least one integer digit and exactly two decimals, so
                // 0.123456 becomes "0.12".
                DecimalFormat df = new DecimalFormat("#######0.00");

                newValue = df.format(value);
            } else {
                newValue = "0.00";
            }
            return newValue;
        } else {
            return s;
        }
    }
}
