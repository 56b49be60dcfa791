/*
 * Shows a full-screen time picker with two wheels, hours 0 to 23 and minutes 0 to 55 in steps of
 * five, and returns the chosen time as text. The constructor looks up the views, fills both wheels
 * and registers the dialog as their change and scroll listener. onChanged records the selected
 * indexes that getData reads, and resets the minute wheel to its first entry whenever the hour
 * changes. setTextviewSize draws the selected entry at 24 and the rest at 18. Cancel dismisses the
 * dialog, while confirm only calls the listener given to setButton.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.mywheeladapter.AbstractWheelTextAdapter;
import com.garderio.zzx.sudache.mywheelview.OnWheelChangedListener;
import com.garderio.zzx.sudache.mywheelview.OnWheelScrollListener;
import com.garderio.zzx.sudache.mywheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressTimeDialog extends Dialog implements View.OnClickListener, OnWheelScrollListener, OnWheelChangedListener {

    private WheelView wheelHour, wheelMinute;

    private TimeAdapter hourAdapter, minuteAdapter;
    private Context mContext;

    private android.content.DialogInterface.OnClickListener confimListener, cancleListener;

    private List<String> dayList, hourList, minuteList;

    private int mSelectHourIndex, mSelectMinuteIndex;

    private int maxTextSize = 24;
    private int minTextSize = 18;

    /**
     * initView must run before initData, because initData sets adapters and listeners on the wheel
     * fields that initView looks up.
     */
    public AddressTimeDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_addresstime);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setAttributes(params);

        this.mContext = context;

        initView();

        initData();
    }

    private void initData() {

        initListData();

        // getHour and getMinute also store their lists in hourList and minuteList, so getData
        // reads from the same lists the wheels display.
        hourAdapter = new TimeAdapter(mContext, getHour(), 0, maxTextSize, minTextSize);
        minuteAdapter = new TimeAdapter(mContext, getMinute(), 0, maxTextSize, minTextSize);

        wheelHour.setVisibleItems(5);
        wheelHour.setViewAdapter(hourAdapter);
        // Both wheels start at index 0, matching the default 0 in mSelectHourIndex and
        // mSelectMinuteIndex, so confirming without scrolling makes getData return "0:0".
        wheelHour.setCurrentItem(0);//代表小时默认选择
        wheelMinute.setVisibleItems(5);
        wheelMinute.setViewAdapter(minuteAdapter);
        wheelMinute.setCurrentItem(0);//代表分钟默认选择

        wheelHour.addChangingListener(this);
        wheelMinute.addChangingListener(this);

        wheelHour.addScrollingListener(this);
        wheelMinute.addScrollingListener(this);
    }

    private void initListData() {
        dayList = new ArrayList<>();
        hourList = new ArrayList<>();
        minuteList = new ArrayList<>();
    }

    /**
     * Strips the unit characters and joins the two values without zero padding. Hour index 8 and
     * minute index 3 give "8点" and "15分", hence "8:15"; minute index 1 gives "8:5".
     */
    public String getData() {
        return hourList.get(mSelectHourIndex).replace("点", "")
                + ":" + minuteList.get(mSelectMinuteIndex).replace("分", "");
    }


    /**
     * Creates an empty list if none exists. After construction it returns the very list the hour
     * wheel shows, so changing it changes what getData reads.
     */
    public List<String> getHourList() {
        if (hourList == null) {
            hourList = new ArrayList<>();
        }
        return hourList;
    }

    public List<String> getMinuteList() {
        if (minuteList == null) {
            minuteList = new ArrayList<>();
        }
        return minuteList;
    }


    //小时
    private List<String> getHour() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "点");
        }
        this.hourList = list;
        return list;
    }

    //分钟
    private List<String> getMinute() {
        List<String> list = new ArrayList<>();
        // Steps by five, giving twelve entries from 0 to 55, so minute index n stands for 5 × n
        // minutes.
        for (int i = 0; i < 60; i+=5) {
            list.add(i + "分");
        }
        this.minuteList = list;
        return list;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        switch (wheel.getId()) {
            // A change on a wheel with this id rebuilds both lists and puts both wheels and both
            // stored indexes back to 0.
            case R.id.wheelDay:
                //1.获取小时
                hourAdapter = new TimeAdapter(mContext, getHour(), 0, maxTextSize, minTextSize);
                wheelHour.setViewAdapter(hourAdapter);
                wheelHour.setCurrentItem(0);
                mSelectHourIndex = 0;
                //2.获取分钟
                minuteAdapter = new TimeAdapter(mContext, getMinute(), 0, maxTextSize, minTextSize);
                wheelMinute.setViewAdapter(minuteAdapter);
                wheelMinute.setCurrentItem(0);
                mSelectMinuteIndex = 0;
                break;

            case R.id.wheelHour:
                // Enlarges the entry now under the selection and shrinks the others while the
                // wheel is still moving.
                setTextviewSize((String) hourAdapter.getItemText(wheelHour.getCurrentItem()), hourAdapter);

                mSelectHourIndex = newValue;
                //2.获取分钟
                minuteAdapter = new TimeAdapter(mContext, getMinute(), 0, maxTextSize, minTextSize);
                wheelMinute.setViewAdapter(minuteAdapter);
                wheelMinute.setCurrentItem(0);
                mSelectMinuteIndex = 0;
                break;

            case R.id.wheelMinute:
                setTextviewSize((String) minuteAdapter.getItemText(wheelMinute.getCurrentItem()), minuteAdapter);

                mSelectMinuteIndex = newValue;
                break;

            default:
                break;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    /**
     * Applies the text sizes again for the entry the wheel stopped on.
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.wheelHour:
                setTextviewSize((String) hourAdapter.getItemText(wheel.getCurrentItem()), hourAdapter);
                break;
            case R.id.wheelMinute:
                setTextviewSize((String) minuteAdapter.getItemText(wheel.getCurrentItem()), minuteAdapter);
                break;
            default:
                break;
        }
    }

    private void initView() {
        findViewById(R.id.tvCancle).setOnClickListener(this);

        findViewById(R.id.tvConfirm).setOnClickListener(this);

        wheelHour = (WheelView) findViewById(R.id.wheelHour);

        wheelMinute = (WheelView) findViewById(R.id.wheelMinute);

    }

    /**
     * Only the confirm action takes a listener; cancel always just dismisses.
     */
    public void setButton(android.content.DialogInterface.OnClickListener confimListener) {
        this.confimListener = confimListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancle:
                dismiss();
                break;
            case R.id.tvConfirm:
                // Confirm does not dismiss the dialog itself; the listener receives this dialog
                // and 0 as the button value, and must close the dialog if needed.
                if (confimListener != null) {
                    confimListener.onClick(this, 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Matches views by their text, not by position. Every view returned by the adapter's
     * getTestViews whose text equals the selected entry gets size 24, and all others get 18, in
     * the scaled-pixel units that TextView.setTextSize uses.
     */
    public void setTextviewSize(String curriteItemText, TimeAdapter adapter) {
        ArrayList<View> arrayList = adapter.getTestViews();
        int size = arrayList.size();
        String currentText;
        for (int i = 0; i < size; i++) {
            TextView textvew = (TextView) arrayList.get(i);
            currentText = textvew.getText().toString();
            if (curriteItemText.equals(currentText)) {
                textvew.setTextSize(maxTextSize);
            } else {
                textvew.setTextSize(minTextSize);
            }
        }
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    /**
     * Supplies wheel entries from a fixed list of strings, inflating item_birth_year for each
     * entry and writing the text into its tempValue view.
     */
    private class TimeAdapter extends AbstractWheelTextAdapter {

        List<String> list;

        /**
         * Constructor
         *
         * @param context      the current context
         * @param list         the items to show
         * @param currentItem  the current item
         * @param maxsize      the maximum size
         * @param minsize      the minimum size
         */
        protected TimeAdapter(Context context, List<String> list, int currentItem, int maxsize, int minsize) {
            super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
            this.list = list;
            setItemTextResource(R.id.tempValue);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            // The list passed in sets the wheel length: 24 for hours, 12 for minutes.
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return "" + list.get(index);
        }
    }
}
