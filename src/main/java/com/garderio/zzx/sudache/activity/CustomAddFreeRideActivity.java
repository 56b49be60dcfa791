/*
 * Form for saving a frequent route. The user picks start and end through InputSearchActivity,
 * picks a departure time in a dialog, and can swap the two ends before submitting. Picked places
 * come back through onActivityResult, where the request code decides which end is updated and the
 * map camera moves to the point. When an AddressModel extra is given, its addresses and time are
 * shown in advance but its coordinates are not loaded. A successful save posts addCom, which
 * CommonAddressActivity answers by reloading its list.
 */
package com.garderio.zzx.sudache.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.dialog.AddressTimeDialog;
import com.garderio.zzx.sudache.http.HttpUtils;
import com.garderio.zzx.sudache.http.JsonCallback;
import com.garderio.zzx.sudache.http.Urls;
import com.garderio.zzx.sudache.model.AddressModel;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.view.AddAddressView;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加常用路线
 */
public class CustomAddFreeRideActivity extends BaseActivity {

    /**
     * Bound by ButterKnife inside BaseActivity.setContentView, so it can be used right after
     * setContentView in initContentView.
     */
    @Bind(R.id.map)
    MapView mMapView;
    @Bind(R.id.rlContentCA)
    RelativeLayout rlContentCA;

    /**
     * Request codes tell onActivityResult whether a search result is the start or the end.
     */
    private static final int REQUEST_START = 1, REQUEST_END = 2;
    private AddAddressView addressView;
    private AddressTimeDialog timeDialog;
    private AddressModel addressModel;
    private String startAddress, endAddress, setOutTime;
    /**
     * Boxed, so an unpicked coordinate stays null and is sent that way.
     */
    private Double startLat, startLng, endLat, endLng;

    @Override
    protected void getBundleExtras(Bundle extras) {
        addressModel = (AddressModel) extras.getSerializable("addressModel");
    }

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_add_free_ride);
        // The map view needs the saved state passed to its own onCreate before it can draw.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitle("添加常用路线");
        addressView = new AddAddressView(mContext);
        rlContentCA.addView(addressView);
        // Only the text fields are prefilled; the four coordinates remain null until the user
        // picks places again.
        if (addressModel != null) {
            startAddress = addressModel.getStartAddress();
            endAddress = addressModel.getEndAddress();
            setOutTime = addressModel.getSetOutTime();
            addressView.setLoc(startAddress);
            addressView.setDes(endAddress);
            addressView.setTime(setOutTime);
        }
    }

    @Override
    protected void initLogic() {
        addressView.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(REQUEST_START);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(REQUEST_END);
            }
        });
        addressView.setSelectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeDialog == null) {
                    timeDialog = new AddressTimeDialog(mContext);
                    timeDialog.setButton(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Stores the dialog text unchanged, without the date handling
                            // CreatGoodsActivity applies.
                            setOutTime = timeDialog.getData();
                            addressView.setTime(setOutTime);
                            timeDialog.dismiss();
                        }
                    });
                }
                timeDialog.show();
            }
        });
        addressView.setExchangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and coordinates are swapped together, so each address keeps its own point;
                // a null side is shown as an empty string.
                String s = startAddress;
                startAddress = endAddress;
                endAddress = s;
                Double lat = startLat, lng = startLng;
                startLat = endLat;
                startLng = endLng;
                endLat = lat;
                endLng = lng;
                addressView.setLoc(startAddress == null ? "" : startAddress);
                addressView.setDes(endAddress == null ? "" : endAddress);
            }
        });
        addressView.setAddListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void search(int requestCode) {
        // The city is fixed for every search, and the request code comes back unchanged with the
        // result.
        startActivityForResult(new Intent(mContext, InputSearchActivity.class).putExtra("city", "合肥市").putExtra("flag", 2), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so BaseActivity can pass the result on to TakePhoto.
        super.onActivityResult(requestCode, resultCode, data);
        // 0x0C is the code InputSearchActivity sets on a selection; any other code, such as a
        // cancel, changes nothing.
        if (resultCode != 0x0C) return;
        double lat = Double.parseDouble(data.getStringExtra("searchLat"));
        double lng = Double.parseDouble(data.getStringExtra("searchLng"));
        String name = data.getStringExtra("searchName");
        if (requestCode == REQUEST_START) {
            startLat = lat;
            startLng = lng;
            startAddress = name;
            addressView.setLoc(name);
        } else if (requestCode == REQUEST_END) {
            endLat = lat;
            endLng = lng;
            endAddress = name;
            addressView.setDes(name);
        }
        // The camera follows whichever end was just picked.
        mMapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }

    private void submit() {
        // Only the names and the time are checked; coordinates are sent even when null.
        if (checkEmpty(startAddress)) {
            showToast("请选择出发地!");
        } else if (checkEmpty(endAddress)) {
            showToast("请选择目的地!");
        } else if (checkEmpty(setOutTime)) {
            showToast("请选择出发时间!");
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("startAddress", startAddress);
            map.put("endAddress", endAddress);
            map.put("setOutTime", setOutTime);
            map.put("startLatitude", startLat);
            map.put("startLongitude", startLng);
            map.put("endLatitude", endLat);
            map.put("endLongitude", endLng);
            HttpUtils.requestGet(mContext, Urls.requestComAdd, map, new JsonCallback<String>(mContext, "提交中...") {
                @Override
                public void onSuccess(Response<String> response) {
                    showToast("添加成功");
                    EventBus.getDefault().post(new CommonEnity<>("addCom"));
                    finish();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The map view has to follow the activity's resume, pause and destroy calls to start and
        // release its rendering.
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
