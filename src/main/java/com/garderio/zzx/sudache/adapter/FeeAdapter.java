/*
 * Shows fee amounts as tiles one fifth of the screen wide, with at most one tile checked at a
 * time. The checked index lives in position, where -1 means none, and is mirrored in each model's
 * check flag. A click toggles or moves the selection, rebinds every row to refresh colors, and
 * posts a payload-free 'selectFee' event, so subscribers read getPosition.
 */
package com.garderio.zzx.sudache.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.model.FeeModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import self.androidbase.utils.DensityUtils;

public class FeeAdapter extends BaseQuickAdapter<FeeModel, BaseViewHolder> {
    /**
     * This is the same list reference that is handed to the superclass, and the click handler
     * updates check flags through it.
     */
    private List<FeeModel> models;
    private int position = -1;

    public int getPosition() {
        return position;
    }

    /**
     * This only changes the index and leaves the models' check flags as they are, so callers must
     * keep the two in step.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public FeeAdapter(List<FeeModel> data) {
        super(R.layout.adapter_fee, data);
        models = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FeeModel item) {
        final TextView tvFee = helper.getView(R.id.tvAdapterFee);
        tvFee.setText(item.getMoney() + "元");
        RelativeLayout rlAdapterFee = helper.getView(R.id.rlAdapterFee);
        ViewGroup.LayoutParams layoutParams = rlAdapterFee.getLayoutParams();
        // For example, a 1080 px wide screen gives 216 px per tile.
        layoutParams.width = (int) (DensityUtils.getWidthInPx(mContext) / 5f);
        rlAdapterFee.setLayoutParams(layoutParams);
        if (!item.isCheck()) {
            rlAdapterFee.setBackgroundResource(R.drawable.shap_gray_fine_5);
            tvFee.setTextColor(mContext.getResources().getColor(R.color.colorBlue));
        } else {
            rlAdapterFee.setBackgroundResource(R.drawable.shape_blue_5);
            tvFee.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
        }

        rlAdapterFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tile that is already selected clears the selection.
                if (position == helper.getAdapterPosition()) {
                    models.get(position).setCheck(false);
                    position = -1;
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new CommonEnity<>("selectFee"));
                } else {
                    // The previous tile is unchecked first so that only one stays checked.
                    if (position != -1) {
                        models.get(position).setCheck(false);
                    }
                    position = helper.getAdapterPosition();
                    models.get(position).setCheck(true);
                    notifyDataSetChanged();
                    EventBus.getDefault().post(new CommonEnity<>("selectFee"));
                }
            }
        });
    }
}
