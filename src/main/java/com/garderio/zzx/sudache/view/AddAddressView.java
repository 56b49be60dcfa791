/*
 * Shows a carpool address form inside this FrameLayout and forwards taps on its location,
 * destination and time rows, its exchange area and its submit button to callbacks the host
 * registers. All five clickable views share one onClick that picks the callback by view id. The
 * host fills in the shown text with the setters. Any callback left unset makes its tap do nothing.
 */
package com.garderio.zzx.sudache.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;

/**
 * 添加拼车自定义地选view
 */

public class AddAddressView extends FrameLayout implements View.OnClickListener {

    TextView tvLocAddress;
    TextView tvDestinationAddress;
    TextView tvTimeAddress;
    TextView tvSubmitAddress;
    LinearLayout llLocAddress;
    LinearLayout llDestinationAddress;
    LinearLayout llTimeAddress;
    RelativeLayout rlExchangeAddress;
    /**
     * Each callback stays null until its setter runs, and onClick checks for null before calling
     * it.
     */
    private  View.OnClickListener locListener;
    private  View.OnClickListener desListener;
    private  View.OnClickListener timeListener;
    private  View.OnClickListener exListener;
    private  View.OnClickListener addListener;

    public AddAddressView(Context context) {
        super(context);
        // Inflating with this as the root attaches the layout's children to this view, so it must
        // run before initView, whose findViewById calls search those children.
        LayoutInflater.from(context).inflate(R.layout.layout_addcomaddress,this);
        initView();
    }
    private void initView() {
        tvLocAddress = (TextView)findViewById(R.id.tvLocAddress);
        tvDestinationAddress =(TextView)findViewById( R.id.tvDestinationAddress );
        tvTimeAddress =(TextView)findViewById( R.id.tvTimeAddress );
        tvSubmitAddress = (TextView)findViewById(R.id.tvSubmitAddress);
        llLocAddress =(LinearLayout)findViewById( R.id.llLocAddress );
        llDestinationAddress =(LinearLayout)findViewById( R.id.llDestinationAddress );
        llTimeAddress =(LinearLayout)findViewById( R.id.llTimeAddress );
        rlExchangeAddress = (RelativeLayout)findViewById(R.id.rlExchangeAddress);
        // All clickable areas use this view as their listener, which is why onClick has to tell
        // them apart by id.
        llLocAddress.setOnClickListener( this );
        llDestinationAddress.setOnClickListener( this );
        llTimeAddress.setOnClickListener( this );
        rlExchangeAddress.setOnClickListener( this );
        tvSubmitAddress.setOnClickListener( this );
    }

    /**
     * Sets both callbacks on each call, so passing null for one clears any callback set earlier.
     */
    public void setListener(OnClickListener locClick,OnClickListener desClick){
        locListener = locClick;
        desListener = desClick;
    }
    public void setLoc(String s){
        // A null string leaves the current text as it is instead of clearing it. The same holds
        // for setDes and setTime.
        if(s!=null){
            tvLocAddress.setText(s);
        }
    }
    public void setDes(String s){
        if(s!=null){
            tvDestinationAddress.setText(s);
        }
    }
    public void setTime(String s){
        if(s!=null){
            tvTimeAddress.setText(s);
        }
    }

    public void setSelectListener(OnClickListener click){
        timeListener = click;
    }
    public void setExchangeListener( OnClickListener exListener ) {
        this.exListener = exListener;
    }
    public void setAddListener( OnClickListener addListener ) {
        this.addListener = addListener;
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through to default and is ignored.
        switch (view.getId()){
            case R.id.llLocAddress:
                if(locListener!=null){
                    // The callback gets this whole view rather than the tapped row, so it can
                    // write back through setLoc and the other setters.
                    locListener.onClick(this);
                }
                break;
            case R.id.llDestinationAddress:
                if(desListener!=null){
                    desListener.onClick(this);
                }

                break;
            case R.id.llTimeAddress:
                if(timeListener!=null){
                    timeListener.onClick(this);
                }

                break;
            case R.id.rlExchangeAddress:
                if(exListener!=null){
                    exListener.onClick(this);
                }

                break;
            // The submit text view fires addListener, the callback set through setAddListener.
            case R.id.tvSubmitAddress:
                if(addListener!=null){
                    addListener.onClick(this);
                }

                break;
            default:
                break;
        }
    }
}
