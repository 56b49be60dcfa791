/*
 * Lists contacts as rows showing the name and phone. When a row is tapped, the tapped contact is
 * posted on the default EventBus as a CommonEnity keyed "contactsInfo", and then the hosting
 * Activity is finished.
 */
package com.garderio.zzx.sudache.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.ContactsInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContactAdapter extends BaseQuickAdapter<ContactsInfo, BaseViewHolder> {
    private Context mContext;

    public ContactAdapter(Context context, List<ContactsInfo> data) {
        super(R.layout.adapter_mail, data);
        // The context is kept so onClick can finish it, so it must be an Activity for the cast
        // there to succeed.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ContactsInfo item) {
        // If the name is null, the text is not set. The phone is shown only together with the
        // name, separated by two spaces.
        if (item.getName() != null) {
            helper.setText(R.id.tvMainAdapter, item.getName() + "  " + item.getPhone());
        }
        helper.getView(R.id.llMainAdapter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact is posted before the screen is finished.
                EventBus.getDefault().post(new CommonEnity<Object>("contactsInfo", item));
                ((Activity) mContext).finish();
            }
        });
    }
}
