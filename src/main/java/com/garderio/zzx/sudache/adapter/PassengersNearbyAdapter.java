/*
 * Shows each nearby-passengers entry as a fixed-width text cell, and opens AllPassengersActivity
 * for that entry's route when the cell is tapped. The overrides give MyBaseAdapter the item
 * layout, the item layout params and a holder. onBaseBindViewHolder then fills each holder's
 * ButterKnife-bound tvContent from its bean.
 */
package com.garderio.zzx.sudache.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.activity.AllPassengersActivity;
import com.garderio.zzx.sudache.model.PassengersNearbyInfo;
import com.garderio.zzx.sudache.utils.StringUtils;

import java.util.List;

import self.androidbase.utils.DensityUtils;

public class PassengersNearbyAdapter extends MyBaseAdapter<PassengersNearbyInfo, PassengersNearbyAdapter.ViewHolder> {
    public PassengersNearbyAdapter(Context context, List<PassengersNearbyInfo> listData) {
        super(context, listData);
    }

    @Override
    protected void onBaseBindViewHolder(int position, final PassengersNearbyInfo bean, ViewHolder viewHolder) {
        LinearLayout.LayoutParams linearLayoutParmsYaunShi = (LinearLayout.LayoutParams) viewHolder.tvContent.getLayoutParams();
        // Three cells fit one screen row after 40 dp of margin. With a 1080 px screen and 40 dp at
        // 120 px, the width is (1080 - 120) / 3 = 320 px. The cast applies before the division, so
        // any remainder is dropped.
        linearLayoutParmsYaunShi.width = (int) (DensityUtils.getWidthInPx(getBaseContext()) - DensityUtils.dip2px(getBaseContext(), 40)) / 3;
        viewHolder.tvContent.setLayoutParams(linearLayoutParmsYaunShi);

        // An empty city value becomes an empty string, so the cell then reads as a leading space
        // followed by the end code number.
        String citys = StringUtils.isEmpty(bean.getCitys()) ? "" : bean.getCitys();
        viewHolder.tvContent.setText(citys + " " + bean.getEndCodeNum());

        viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean is captured per bind, so a tap carries the start and end codes of the
                // item currently bound to this view.
                Bundle bundle = new Bundle();
                bundle.putString("startCode", bean.getStartCode());
                bundle.putString("endCode", bean.getEndCode());
                startActivity(AllPassengersActivity.class, bundle);
            }
        });
    }


    @Override
    protected RecyclerView.ViewHolder myViewholder(View itemView, int viewType) {
        return new PassengersNearbyAdapter.ViewHolder(itemView);
    }

    @Override
    protected ViewGroup.LayoutParams setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The incoming params are ignored, and every item gets wrap-content LinearLayout params
        // before the base class handles them.
        return super.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected int initContentView(int position) {
        return R.layout.item_passengers_nearby;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);

        }

    }


}
