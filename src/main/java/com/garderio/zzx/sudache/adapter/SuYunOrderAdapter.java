/*
 * Fills each order row from a SuYunOrderModel with the time, start and end addresses and a fixed
 * order-type label. It also sets a status label picked from the numeric status and the payment
 * status.
 */
package com.garderio.zzx.sudache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.SuYunOrderModel;

import java.util.List;

/**
* 速运行程
 */

public class SuYunOrderAdapter extends BaseQuickAdapter<SuYunOrderModel, BaseViewHolder> {

    public SuYunOrderAdapter(List<SuYunOrderModel> data) {
        super(R.layout.adapter_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, SuYunOrderModel model) {
        // A null field skips its setText, so a reused row keeps whatever text was set there
        // before.
        if (model.getCreate_time() != null)
            baseViewHolder.setText(R.id.tvAdapterWTime, model.getCreate_time());
        if (model.getReservation_address() != null)
            baseViewHolder.setText(R.id.tvAdapterWStart, model.getReservation_address());
        if (model.getDestination() != null)
            baseViewHolder.setText(R.id.tvAdapterWEnd, model.getDestination());
        baseViewHolder.setText(R.id.tvOrderType,"快件");
        // Status codes other than 1, 2, 4, 5 and 7 set no status text here.
        if (model.getStatus() == 1) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待接单");
        } else if (model.getStatus() == 2) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待取货");
        }else if (model.getStatus() == 4) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待送达");
        }else if (model.getStatus() == 5) {
            if (model.getPerson_or_station()==1 && model.getStation()!=null){
                baseViewHolder.setText(R.id.tvAdapterWStatus, "送至站点");
            }else {
                baseViewHolder.setText(R.id.tvAdapterWStatus, "已完成");
            }
        }
        else if (model.getStatus() == 7) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "已取消");
        }
        // This check runs after the chain and overrides it. Status 5 with pay_status 6 shows 待支付
        // instead of 已完成, while cancelled status 7 keeps its label.
        if (model.getPay_status()==6 && model.getStatus() >=4 && model.getStatus()!=7){
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待支付");
        }
    }
}
