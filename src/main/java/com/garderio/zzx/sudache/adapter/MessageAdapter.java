/*
 * Shows messages with a title, content and creation time, copying each value into its text view
 * only when it is not null.
 */
package com.garderio.zzx.sudache.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.MsgModel;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MsgModel, BaseViewHolder> {
    public MessageAdapter(List<MsgModel> data) {
        super(R.layout.adapter_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgModel item) {
        // A null field leaves that view's current text unchanged rather than clearing it, and the
        // content and time below follow the same rule.
        if (item.getTitle() != null) {
            helper.setText(R.id.tvMsgTitle, item.getTitle());
        }
        if (item.getContent() != null) {
            helper.setText(R.id.tvMsgContent, item.getContent());
        }
        if (item.getCreate_time() != null) {
            helper.setText(R.id.tvMsgTime, item.getCreate_time());
        }
    }
}
