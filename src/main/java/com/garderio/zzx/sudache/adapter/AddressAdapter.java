/*
 * Binds each address record to a row of the address list, showing departure time, start address
 * and end address. Each text is set only when its field is non-null.
 */
package com.garderio.zzx.sudache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.AddressModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AddressAdapter(List<AddressModel> data) {
        super(R.layout.adapter_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {
        if (item.getSetOutTime() != null) {
            // The regex drops a trailing ':00' seconds part, so '08:30:00' shows as '08:30', while
            // '08:30:15' stays unchanged.
            helper.setText(R.id.tvTimeAddress, item.getSetOutTime().replaceFirst("(:\\d\\d):00$", "$1"));
        }
        if (item.getStartAddress() != null) {
            helper.setText(R.id.tvStartAddress, item.getStartAddress());
        }
        if (item.getEndAddress() != null) {
            helper.setText(R.id.tvEndAddress, item.getEndAddress());
        }
    }
}
