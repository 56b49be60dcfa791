/*
 * Shows the driver for an order passed in the launch extras: the same avatar in two circles, the
 * name, the car model and colour, and a read-only star rating. initView reads the orderModel that
 * getBundleExtras stores, so that extra must be present.
 */
package com.garderio.zzx.sudache.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.OrderModel;
import com.garderio.zzx.sudache.view.CircleView;

public class DriverDetialActivity extends BaseActivity {

    private OrderModel orderModel;

    @Override
    protected void getBundleExtras(Bundle extras) {

        // A value of any other type under this key makes the cast throw.
        orderModel = (OrderModel) extras.get("orderModel");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_driver_detial);
    }

    @Override
    protected void initView() {
        setTitle("");
        rlRight.setVisibility(View.VISIBLE);

        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(MessageActivity.class);
            }
        });
        // The avatar path is relative, so the base URL is put in front of it.
        displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civDriverHeadBig);
        displayImage(Urls.mainUrl + orderModel.getHeadPortrait(), civDriverHeadSmall);
        tvvDriverName.setText(orderModel.getNickName());

        tvvDriverCar.setText(orderModel.getModelType()+" "+orderModel.getCar().getColor());


        ratingDriverScore.setIsIndicator(true);

        // The star value comes as text: "4.5" gives 4.5, and null or non-numeric text makes
        // parseFloat throw.
        ratingDriverScore.setRating(Float.parseFloat(orderModel.getStar()));
    }

    @Override
    protected void initLogic() {

    }

    @Bind(R.id.civDriverHeadBig)
    CircleView civDriverHeadBig;

    @Bind(R.id.tvvDriverName)
    TextView tvvDriverName;

    @Bind(R.id.civDriverHeadSmall)
    CircleView civDriverHeadSmall;

    @Bind(R.id.tvvDriverCar)
    TextView tvvDriverCar;

    @Bind(R.id.ratingDriverScore)
    RatingBar ratingDriverScore;
}
