/*
 * Fills rows of the all-passengers list from PassengersDetailInfo items, on top of MyBaseAdapter.
 * It gives the base a row layout id, a holder factory and a per-row binder, and uses the base's
 * mListData and getBaseContext. onBaseBindViewHolder copies one item's departure time, seat count,
 * start and end places, avatar and nickname into the holder, and marks the last row.
 */
package com.garderio.zzx.sudache.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.PassengersDetailInfo;
import com.garderio.zzx.sudache.utils.StringUtils;
import com.garderio.zzx.sudache.view.CircleView;

import java.util.List;

/**
 * 全部乘客列表页面适配器
 */

public class AllPassengersAdapter extends MyBaseAdapter<PassengersDetailInfo,AllPassengersAdapter.ViewHolder> {


    public AllPassengersAdapter(Context context, List<PassengersDetailInfo> listData) {
        super(context, listData);
    }

    @Override
    protected RecyclerView.ViewHolder myViewholder(View itemView, int viewType) {
        // viewType is not used, so every row gets the same holder type.
        return new ViewHolder(itemView);
    }


    @Override
    protected void onBaseBindViewHolder(int position, PassengersDetailInfo item, ViewHolder Holder) {
        // When StringUtils.isEmpty reports the departure time as empty, the text is set to an
        // empty string instead; the places and nickname below follow the same rule.
        Holder.tvTime.setText(StringUtils.isEmpty(item.getDeparture_time())?"":item.getDeparture_time());
        int bear_persons = item.getBear_persons();
        // A seat count of 0 hides the seat label together with view1 and view2, and any other
        // count shows all three.
        Holder.tvPeopleCount.setVisibility(item.getBear_persons() == 0 ?View.GONE :View.VISIBLE);
        Holder.view1.setVisibility(item.getBear_persons() == 0 ?View.GONE :View.VISIBLE);
        Holder.view2.setVisibility(item.getBear_persons() == 0 ?View.GONE :View.VISIBLE);

        // The label is set even when it is hidden; for example, a count of 3 gives "3座".
        Holder.tvPeopleCount.setText(bear_persons+"座");
        Holder.tvStartAddress.setText(StringUtils.isEmpty(item.getStart_place())?"":item.getStart_place());
        Holder.tvEndAddress.setText(StringUtils.isEmpty(item.getEnd_place())?"":item.getEnd_place());

        //设置用户头像
        Glide.with(getBaseContext()).load(Urls.mainUrl + item.getHead_portrait())
                .error(R.mipmap.img_head).into(Holder.imgUserHead);
        //设置用户昵称
        Holder.tvUserName.setText(StringUtils.isEmpty(item.getNick_name())?"":item.getNick_name());

        // viewIndex is shown only on the last row. With 5 items, position 4 shows it and positions
        // 0 to 3 hide it. Every bind sets it again, so a recycled holder does not keep the state
        // of its previous row.
        Holder.viewIndex.setVisibility(position == mListData.size() -1 ? View.VISIBLE :View.GONE);

    }

    @Override
    protected int initContentView(int viewType) {
        // The same row layout is returned for every viewType.
        return R.layout.item_all_passengers_list;
    }


    /**
     * Holds the row's child views, which ButterKnife.bind fills in the constructor through the
     * generated view binder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_people_count)
        TextView tvPeopleCount;
        @Bind(R.id.tv_start_address)
        TextView tvStartAddress;
        @Bind(R.id.tv_end_address)
        TextView tvEndAddress;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.img_user_head)
        CircleView imgUserHead;
        @Bind(R.id.tv_user_name)
        TextView tvUserName;
        @Bind(R.id.view_index)
        View viewIndex;
        @Bind(R.id.view_1)
        View view1;
        @Bind(R.id.view_2)
        View view2;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
