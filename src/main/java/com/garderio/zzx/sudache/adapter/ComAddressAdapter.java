/*
 * Binds address records to list rows that each have a delete button, formatting time and addresses
 * like the plain address list. Tapping delete posts a 'delCom' event with the row position on the
 * default EventBus; the adapter removes nothing itself, so a subscriber must act on it.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.AddressModel;
import com.garderio.zzx.sudache.model.CommonEnity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ComAddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public ComAddressAdapter(List<AddressModel> data) {
        super(R.layout.adapter_comaddress, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, AddressModel addressModel) {
        if (addressModel.getSetOutTime() != null) {
            baseViewHolder.setText(R.id.tvAdapterAddTime, addressModel.getSetOutTime().replaceFirst("(:\\d\\d):00$", "$1"));
        }
        if (addressModel.getStartAddress() != null) {
            baseViewHolder.setText(R.id.tvAdapterAddStart, addressModel.getStartAddress());
        }
        if (addressModel.getEndAddress() != null) {
            baseViewHolder.setText(R.id.tvAdapterAddEnd, addressModel.getEndAddress());
        }
        TextView tvDelete = baseViewHolder.getView(R.id.tvAdapterAddDelete);
        // A fresh listener is set on every bind, replacing the one a recycled row held.
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at bind, so it reflects where
                // the row sits after earlier changes.
                int position = baseViewHolder.getLayoutPosition();
                EventBus.getDefault().post(new CommonEnity<Object>("delCom",position));
            }
        });
    }
}
