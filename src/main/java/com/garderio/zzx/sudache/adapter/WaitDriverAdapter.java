/*
 * Binds each trip offer in a list of rows waiting for a driver. convert fills the driver's avatar,
 * name, plate, rating, raised price, time, seats and route from one TripModel, and wires the row's
 * buttons. Tapping the invite label posts an "inviteDriver" event carrying the row's layout
 * position on the default EventBus, and the subscriber decides what happens next. Tapping the call
 * icon hands the driver's login id to the OnMyTClickListener given to setOnMyTClickListener.
 * Listeners are attached on every bind, so each one captures the model of the row that a recycled
 * view currently shows.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.TripModel;
import com.garderio.zzx.sudache.myinterface.OnMyTClickListener;
import com.garderio.zzx.sudache.utils.NoDoubleClickUtils;
import com.garderio.zzx.sudache.utils.ToastUtils;
import com.garderio.zzx.sudache.view.CircleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WaitDriverAdapter extends BaseQuickAdapter<TripModel, BaseViewHolder> {

    /**
     * Receives call-icon taps; it may stay null, in which case a tap only shows the data error
     * toast.
     */
    private OnMyTClickListener onMyTClickListener;

    public WaitDriverAdapter(List<TripModel> data) {
        super(R.layout.adapter_wait, data);
    }

    public void setOnMyTClickListener(OnMyTClickListener onMyTClickListener) {
        this.onMyTClickListener = onMyTClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final TripModel model) {
        final TextView tvAdapterWRemind = baseViewHolder.getView(R.id.tvAdapterWRemind);
        tvAdapterWRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the label shows the invited text the tap does nothing, so a row the
                // passenger has already invited cannot post a second invite event.
                if ("已邀请".equals(tvAdapterWRemind.getText().toString().trim())) {
                    return;
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it still points at the right row after items above it are added or
                    // removed.
                    CommonEnity<Integer> integerCommonEnity = new CommonEnity<>("inviteDriver",
                            baseViewHolder.getLayoutPosition());
                    EventBus.getDefault().post(integerCommonEnity);
                } else {
                    ToastUtils.showTextToast(mContext, "点击过于频繁,请稍3秒后再试");
                }
            }
        });

        // Four label cases: not invited with flag 0 asks the driver to take the order; invited
        // with flag 0 shows the invited text that disables the tap; any non-zero flag shows the
        // confirm-travel text whether or not an invite was sent.
        if (model.getHasInvited() == 0) {//未邀请
            if (model.getInviteFlag() == 0) {//乘客邀请
                tvAdapterWRemind.setText("请他接单");
            } else {//司机邀请
                tvAdapterWRemind.setText("确认同行");
            }
        } else {//已邀请
            if (model.getInviteFlag() == 0) {//乘客已邀请
                tvAdapterWRemind.setText("已邀请");
            } else {//司机也已邀请
                tvAdapterWRemind.setText("确认同行");
            }
        }

        ImageView ivCallB = baseViewHolder.getView(R.id.ivCallB);
        ivCallB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the listener and the driver info are needed; if either is missing the user
                // sees a toast instead.
                if (onMyTClickListener != null && model.getDriverInfo() != null) {
                    onMyTClickListener.onClick(0, model.getDriverInfo().getLogin_id());
                } else {
                    ToastUtils.showTextToast(mContext, "数据异常");
                }
            }
        });

        CircleView civAdapterWHead = baseViewHolder.getView(R.id.civAdapterWHead);
        civAdapterWHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        if (model.getDriverInfo() != null && model.getDriverInfo().getHead_portrait() != null)
            ImageLoader.getInstance().displayImage(Urls.mainUrl + model.getDriverInfo().getHead_portrait(),
                    civAdapterWHead);
        else ImageLoader.getInstance().displayImage(null, civAdapterWHead);//无头像:清掉复用行上的旧头像
        baseViewHolder.setText(R.id.tvAdapterWName, model.getDriverInfo() == null ? "" : model.getDriverInfo().getNick_name());
        baseViewHolder.setText(R.id.tvAdapterWPlate, model.getCar().getPlate_no());//车牌

        RatingBar ratingAdapterWBar = baseViewHolder.getView(R.id.ratingAdapterWBar);
        ratingAdapterWBar.setRating(model.getStar());
        baseViewHolder.setText(R.id.tvAdapterWScore, model.getStar() + "");

        // A raise of 0 or less hides the price panel; a raise of 5.0 shows it with the text
        // "5.0元".
        if (model.getRaise_price() <=0.00){//加价金额小于等于0 0 时 加价（②） 不可见
            baseViewHolder.setVisible(R.id.ll_priceview,false);
        }else {
            baseViewHolder.setVisible(R.id.ll_priceview,true);
            baseViewHolder.setText(R.id.tv_price,model.getRaise_price()+"元");//button上的金额
        }


        baseViewHolder.setText(R.id.tvAdapterWTime, model.getDeparture_time());//时间
        baseViewHolder.setText(R.id.tvAdapterWNum, model.getBear_persons() + "座");
        baseViewHolder.setText(R.id.tvAdapterWStart, model.getStart_place());
        baseViewHolder.setText(R.id.tvAdapterWEnd, model.getEnd_place());

        // Only the last row, whose position equals the size minus one, shows the bottom line; in a
        // three-row list only position 2 shows it.
        baseViewHolder.setVisible(R.id.view_index, baseViewHolder.getPosition() == getData().size() - 1);//添加这个底线
    }
}
