/*
 * BaseQuickAdapter for trip search results: convert fills each row from a TripModel with the
 * driver's avatar, name, plate, star rating, departure time and route. The remind button posts an
 * EventBus event that carries the row position, and the phone button dials the driver through
 * AppContext. Listeners are attached again on every bind, so each one captures the current row's
 * model.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.app.AppContext;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.TripModel;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.view.CircleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchShipmentAdapter extends BaseQuickAdapter<TripModel, BaseViewHolder> {

    public SearchShipmentAdapter(List<TripModel> data) {
        super(R.layout.adapter_search_shipment, data);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TripModel model) {
        baseViewHolder.getView(R.id.tvAdapterWRemind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time, so it matches the row even after
                // items above it change.
                EventBus.getDefault().post(new CommonEnity<>("inviteSuYunDriver", baseViewHolder.getLayoutPosition()));
            }
        });
        baseViewHolder.getView(R.id.ivCallB).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without driver info, a toast is shown instead of placing a call.
                if (model.getDriverInfo() != null) AppContext.getInstance().callUser(mContext, model.getDriverInfo().getPhone());
                else ToastUtils.showTextToast(mContext, "数据异常");
            }
        });
        CircleView ivMyHead = baseViewHolder.getView(R.id.civAdapterWHead);
        ivMyHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (model.getDriverInfo()!=null && model.getDriverInfo().getHead_portrait()!=null){
            // The stored avatar path is appended to Urls.mainUrl to form the image address.
            ImageLoader.getInstance().displayImage(Urls.mainUrl + model.getDriverInfo().getHead_portrait(), ivMyHead);
        }else {
            ImageLoader.getInstance().displayImage(null, ivMyHead);//无头像:清掉复用行上的旧头像
        }
        // Missing driver info shows an empty name.
        baseViewHolder.setText(R.id.tvAdapterWName,model.getDriverInfo()==null ? "" : model.getDriverInfo().getNick_name());
        baseViewHolder.setText(R.id.tvAdapterWPlate,model.getCar().getPlate_no());
        ((RatingBar) baseViewHolder.getView(R.id.ratingAdapterWBar)).setRating( model.getStar());
        baseViewHolder.setText(R.id.tvAdapterWScore,""+model.getStar());
        baseViewHolder.setText(R.id.tvAdapterWTime, model.getDeparture_time());
        baseViewHolder.setText(R.id.tvAdapterWStart,model.getStart_place());
        baseViewHolder.setText(R.id.tvAdapterWEnd,model.getEnd_place());
    }


}
