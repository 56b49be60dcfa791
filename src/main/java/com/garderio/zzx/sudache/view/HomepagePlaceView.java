/*
 * Bottom panel of the home screen for building a ride order; it is inflated from a layout and acts
 * as the click listener for every clickable child. It keeps the choices itself (immediate or
 * scheduled departure, carpool or exclusive, passenger count and goods size) and exposes them
 * through getters. Actions that need the host (picking places or a time, cancel and submit) go to
 * the listeners it was given. A price recalculation is requested by posting a calaPrice event with
 * the passenger count on EventBus.
 */
package com.garderio.zzx.sudache.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.model.CommonEnity;
import com.garderio.zzx.sudache.myinterface.OnFlyBackLocationResult;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页底部面板：上车点/目的地、出发时间、乘车人数与拼车选项、预估价格、快运货物大小
 */
public class HomepagePlaceView extends FrameLayout implements View.OnClickListener {

    private static final String DES_HINT = "要去哪儿";
    /**
     * Highlight and normal text colors for the two-way toggles and the goods choices.
     */
    private static final int COLOR_ON = 0xFFFF8C00, COLOR_OFF = 0xFF333333;

    public View select_skdian;
    public TextView mTvXiaofei;
    public View cvChoosePeople, cvChoosePlace, llOpera, llGoods, llAppoint;
    public TextView tvChooseTime;

    private TextView tvLoc, tvDes, tvNow, tvAppoint, tvRoute, tvPd, tvYg, tvPersons;
    private TextView[] tvGoods;
    private CheckBox cbBig, cbChild;
    /**
     * Handlers supplied by the host; any may be null, and then that click does nothing.
     */
    private OnClickListener locListener, desListener, selectListener, cancelListener, addListener;
    private OnFlyBackLocationResult flyBackLocationResult;
    /**
     * Starts as immediate departure; setTime switches it off and the now button switches it back
     * on.
     */
    private boolean immediate = true;
    private boolean pd = true;
    /**
     * Passenger count, kept within 1 to 4 by setPersons.
     */
    private int persons = 1;
    /**
     * Goods size 1 to 3: the position of the chosen goods view plus one.
     */
    private int goodsSize = 1;

    public HomepagePlaceView(Context context, GifImageView orderGif) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_homepage_place, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        select_skdian = findViewById(R.id.select_skdianPV);
        mTvXiaofei = (TextView) findViewById(R.id.mTvXiaofeiPV);
        cvChoosePeople = findViewById(R.id.cvChoosePeoplePV);
        cvChoosePlace = findViewById(R.id.cvChoosePlacePV);
        llOpera = findViewById(R.id.llOperaPV);
        llGoods = findViewById(R.id.llGoodsPV);
        llAppoint = findViewById(R.id.llAppointPV);
        tvChooseTime = (TextView) findViewById(R.id.tvChooseTimePV);
        tvLoc = (TextView) findViewById(R.id.tvLocPV);
        tvDes = (TextView) findViewById(R.id.tvDesPV);
        tvNow = (TextView) findViewById(R.id.tvNowPV);
        tvAppoint = (TextView) findViewById(R.id.tvAppointPV);
        tvRoute = (TextView) findViewById(R.id.tvRoutePV);
        tvPd = (TextView) findViewById(R.id.tvPdPV);
        tvYg = (TextView) findViewById(R.id.tvYgPV);
        tvPersons = (TextView) findViewById(R.id.tvPersonsPV);
        tvGoods = new TextView[]{(TextView) findViewById(R.id.tvGoods1PV), (TextView) findViewById(R.id.tvGoods2PV), (TextView) findViewById(R.id.tvGoods3PV)};
        cbBig = (CheckBox) findViewById(R.id.cbBigPV);
        cbChild = (CheckBox) findViewById(R.id.cbChildPV);
        // Every id here is routed to onClick; its default branch handles the goods ids.
        int[] clickIds = {R.id.ivFlyBackPV, R.id.llLocPV, R.id.llDesPV, R.id.tvNowPV, R.id.tvAppointPV, R.id.tvChooseTimePV,
                R.id.tvCancelPV, R.id.tvPdPV, R.id.tvYgPV, R.id.tvMinusPV, R.id.tvPlusPV, R.id.tvSubmitPV,
                R.id.tvGoods1PV, R.id.tvGoods2PV, R.id.tvGoods3PV};
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setListener(OnClickListener locClick, OnClickListener desClick) {
        locListener = locClick;
        desListener = desClick;
    }

    public void setSelectListener(OnClickListener click) {
        selectListener = click;
    }

    public void setCancelListener(OnClickListener click) {
        cancelListener = click;
    }

    public void setAddListener(OnClickListener click) {
        addListener = click;
    }

    public void setOnFlyBackLocationResult(OnFlyBackLocationResult result) {
        flyBackLocationResult = result;
    }

    public void setLoc(String s) {
        // Null leaves the current text unchanged.
        if (s != null) {
            tvLoc.setText(s);
        }
    }

    public void setDes(String s) {
        if (s != null) {
            // "要去哪儿" 表示清空目的地，显示为提示文字
            tvDes.setText(DES_HINT.equals(s) ? "" : s);
        }
    }

    /**
     * 选好预约时间
     */
    public void setTime(String s) {
        if (s != null) {
            tvChooseTime.setText(s);
            // A chosen time implies a scheduled trip, so the mode switches as well.
            setImmediate(false);
        }
    }

    private void setImmediate(boolean now) {
        immediate = now;
        tvNow.setTextColor(now ? COLOR_ON : COLOR_OFF);
        tvAppoint.setTextColor(now ? COLOR_OFF : COLOR_ON);
        if (now) {
            // Only the immediate mode resets the time label; switching to scheduled keeps the text
            // just set.
            tvChooseTime.setText("现在出发");
        }
    }

    public boolean isImmediate() {
        return immediate;
    }

    public boolean isSelectAddress() {
        // Both place labels must be non-empty; setDes turns the hint text into an empty label, so
        // a cleared destination fails this check.
        return tvLoc.length() > 0 && tvDes.length() > 0;
    }

    /**
     * 地址(和时间)选好后显示乘车人数等选项
     */
    public void setChoosePeople() {
        tvRoute.setText(tvLoc.getText() + " → " + tvDes.getText());
        // Swaps the place card for the passenger card and shows the order controls.
        cvChoosePlace.setVisibility(GONE);
        cvChoosePeople.setVisibility(VISIBLE);
        llOpera.setVisibility(VISIBLE);
    }

    /**
     * 下单后恢复默认选项
     */
    public void initPeople() {
        cbBig.setChecked(false);
        cbChild.setChecked(false);
        setPd(true);
        // Posts a calaPrice event only if the count was not already 1.
        setPersons(1);
    }

    private void setPersons(int n) {
        // Clamped to 1 to 4: at 4, plus gives 5, which is clamped back to 4, so the text is
        // rewritten but no event is posted.
        n = Math.max(1, Math.min(4, n));
        tvPersons.setText(n + "人");
        if (n != persons) {
            persons = n;
            // The event carries the new count so the host can recalculate the price.
            EventBus.getDefault().post(new CommonEnity<>("calaPrice", persons));
        }
    }

    private void setPd(boolean carpool) {
        pd = carpool;
        tvPd.setTextColor(carpool ? COLOR_ON : COLOR_OFF);
        // Exactly one of the two price labels is highlighted.
        tvYg.setTextColor(carpool ? COLOR_OFF : COLOR_ON);
    }

    public void setPrice(String ygAmount, String pdYgAmount) {
        // Amounts are shown as given, with no formatting.
        tvYg.setText("独享 " + ygAmount + "元");
        tvPd.setText("拼车 " + pdYgAmount + "元");
    }

    public boolean isPD() {
        return pd;
    }

    public boolean isHaveBig() {
        return cbBig.isChecked();
    }

    public boolean isHaveChild() {
        return cbChild.isChecked();
    }

    /**
     * 快运货物大小：1小件 2中件 3大件
     */
    public int getGoodsSize() {
        return goodsSize;
    }

    /**
     * Null-safe dispatch; listeners receive this panel, not the clicked child.
     */
    private static void call(OnClickListener l, View v) {
        if (l != null) {
            l.onClick(v);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFlyBackPV:
                if (flyBackLocationResult != null) {
                    flyBackLocationResult.result();
                }
                break;
            case R.id.llLocPV:
                call(locListener, this);
                break;
            case R.id.llDesPV:
                call(desListener, this);
                break;
            case R.id.tvNowPV:
                setImmediate(true);
                // Choosing now goes straight on to the passenger options if both places are
                // filled.
                if (isSelectAddress()) {
                    setChoosePeople();
                }
                break;
            case R.id.tvAppointPV:
            case R.id.tvChooseTimePV:
                call(selectListener, this);
                break;
            case R.id.tvCancelPV:
                call(cancelListener, this);
                break;
            case R.id.tvPdPV:
            case R.id.tvYgPV:
                // 拼车/独享改变后让首页按当前人数重新计算价格
                setPd(view.getId() == R.id.tvPdPV);
                // Posted even when the mode did not change.
                EventBus.getDefault().post(new CommonEnity<>("calaPrice", persons));
                break;
            case R.id.tvMinusPV:
                setPersons(persons - 1);
                break;
            case R.id.tvPlusPV:
                setPersons(persons + 1);
                break;
            case R.id.tvSubmitPV:
                call(addListener, this);
                break;
            default:
                // Only goods views reach this branch. The matching view is highlighted and the
                // others are reset, so the second goods view gives goodsSize 2.
                for (int i = 0; i < tvGoods.length; i++) {
                    tvGoods[i].setTextColor(tvGoods[i] == view ? COLOR_ON : COLOR_OFF);
                    if (tvGoods[i] == view) {
                        goodsSize = i + 1;
                    }
                }
                break;
        }
    }
}
