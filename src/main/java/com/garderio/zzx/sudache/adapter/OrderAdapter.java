/*
 * BaseQuickAdapter that inflates the same order-row layout for every item and fills it from an
 * OrderListModel in convert. Each row shows the creation time, the pickup address, the destination
 * and a status label.
 */
package com.garderio.zzx.sudache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.OrderListModel;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public OrderAdapter(List<OrderListModel> data) {
        super(R.layout.adapter_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, OrderListModel model) {
        // Null strings are shown as empty text rather than being passed to setText.
        baseViewHolder.setText(R.id.tvAdapterWTime, model.getCreate_time() != null ? model.getCreate_time() : "");
        baseViewHolder.setText(R.id.tvAdapterWStart, model.getReservation_address() != null ? model.getReservation_address() : "");
        baseViewHolder.setText(R.id.tvAdapterWEnd, model.getDestination() != null ? model.getDestination() : "");
        // Each status code from 1 to 7 maps to its own fixed label; any other value leaves the
        // status text unchanged.
        if (model.getStatus() == 1) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待接单");
        } else if (model.getStatus() == 2) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "已接单");
        } else if (model.getStatus() == 3) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待上车");
        } else if (model.getStatus() == 4) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "行程中");
        } else if (model.getStatus() == 5) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "待支付");
        } else if (model.getStatus() == 6) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "已完成");
        } else if (model.getStatus() == 7) {
            baseViewHolder.setText(R.id.tvAdapterWStatus, "已取消");
        }
    }
}
