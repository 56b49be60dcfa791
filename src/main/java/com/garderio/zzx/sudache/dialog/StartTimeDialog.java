/*
 * Bottom-sheet picker for a departure time over three consecutive days, built from three wheels
 * whose entries depend on each other. show() recomputes the earliest allowed time, fills the day
 * wheel, then calls fillHours, which in turn calls fillMinutes. Moving the day or hour wheel
 * reruns the matching fill, so cut-off hours and minutes appear only on the first day and first
 * hour. getSelected rebuilds the chosen time from first plus the three wheel indexes, so the lists
 * must stay in step with the wheels.
 */
package com.garderio.zzx.sudache.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garderio.zzx.sudache.R;
import com.garderio.zzx.sudache.mywheeladapter.AbstractWheelTextAdapter;
import com.garderio.zzx.sudache.mywheelview.OnWheelChangedListener;
import com.garderio.zzx.sudache.mywheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 出发时间选择：日期(今天/明天/后天)+小时+分钟，最早为下一个5分钟整点
 */
public class StartTimeDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener {

    /**
     * Four names for three visible days, so the list can start one day later when the earliest
     * slot falls after midnight.
     */
    private static final String[] DAY_NAMES = {"今天", "明天", "后天", "大后天"};

    private WheelView wheelDay, wheelHour, wheelMinute;
    private DialogInterface.OnClickListener cancelListener, confirmListener;
    /**
     * Earliest selectable time, rebuilt on every show; every selection is an offset from it.
     */
    private Calendar first;
    private List<String> dayList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();

    public StartTimeDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_start_time);
        Window window = getWindow();
        window.setWindowAnimations(R.style.myDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);

        findViewById(R.id.tvCancelST).setOnClickListener(this);
        findViewById(R.id.tvConfirmST).setOnClickListener(this);
        wheelDay = (WheelView) findViewById(R.id.wheelDayST);
        wheelHour = (WheelView) findViewById(R.id.wheelHourST);
        wheelMinute = (WheelView) findViewById(R.id.wheelMinuteST);
        wheelDay.addChangingListener(this);
        // The minute wheel gets no listener because no other wheel depends on it.
        wheelHour.addChangingListener(this);
    }

    @Override
    public void show() {
        // 每次打开按当前时间重新计算可选范围
        Calendar now = Calendar.getInstance();
        first = (Calendar) now.clone();
        first.set(Calendar.SECOND, 0);
        // Example: at 10:07, 7 % 5 = 2, so 3 minutes are added, giving 10:10. At exactly 10:10 a
        // full 5 is added, giving 10:15, so the current minute is never offered.
        first.add(Calendar.MINUTE, 5 - first.get(Calendar.MINUTE) % 5);
        // At 23:58 first becomes 00:00 of the next day, so dayShift is 1 and the wheel reads
        // 明天/后天/大后天. Comparing day-of-year still differs across a year end, e.g. the last day
        // against 1.
        int dayShift = first.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? 0 : 1;
        dayList.clear();
        for (int i = 0; i < 3; i++) {
            dayList.add(DAY_NAMES[i + dayShift]);
        }
        setWheel(wheelDay, dayList);
        // Must come after setWheel(wheelDay), because fillHours reads the day wheel's index, which
        // has just been reset to 0.
        fillHours();
        super.show();
    }

    private void setWheel(WheelView wheel, List<String> list) {
        wheel.setViewAdapter(new TextAdapter(getContext(), list));
        // Resetting to index 0 makes every refill jump back to the earliest entry, so a day change
        // resets hour and minute, and an hour change resets minute.
        wheel.setCurrentItem(0);
    }

    private void fillHours() {
        hourList.clear();
        // Hours start at first's hour only on day 0; e.g. with first at 10:10, day 0 lists 10点 to
        // 23点 and later days list 0点 to 23点.
        for (int h = wheelDay.getCurrentItem() == 0 ? first.get(Calendar.HOUR_OF_DAY) : 0; h < 24; h++) {
            hourList.add(h + "点");
        }
        setWheel(wheelHour, hourList);
        fillMinutes();
    }

    private void fillMinutes() {
        minuteList.clear();
        // Minutes are cut only on day 0, hour index 0. first's minute is a multiple of 5, so the
        // 5-step loop lands on valid labels, e.g. 10 gives 10分 to 55分.
        boolean firstHour = wheelDay.getCurrentItem() == 0 && wheelHour.getCurrentItem() == 0;
        for (int m = firstHour ? first.get(Calendar.MINUTE) : 0; m < 60; m += 5) {
            minuteList.add(String.format(Locale.CHINA, "%02d分", m));
        }
        setWheel(wheelMinute, minuteList);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wheelDay) {
            fillHours();
        } else if (wheel == wheelHour) {
            fillMinutes();
        }
    }

    private Calendar getSelected() {
        Calendar c = (Calendar) first.clone();
        // first already sits on the first listed day, so adding the day index reaches the chosen
        // day even when dayShift is 1.
        c.add(Calendar.DAY_OF_MONTH, wheelDay.getCurrentItem());
        // Hour and minute are parsed back from the labels by stripping their suffix, so the label
        // text and these replace calls must change together.
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourList.get(wheelHour.getCurrentItem()).replace("点", "")));
        c.set(Calendar.MINUTE, Integer.parseInt(minuteList.get(wheelMinute.getCurrentItem()).replace("分", "")));
        return c;
    }

    /**
     * [0]年 [1]月 [2]日 [3]今天/明天/后天 [4]"N点" [5]"NN分"
     */
    public String[] getSelectIndex() {
        Calendar c = getSelected();
        // Calendar.MONTH is zero-based, hence the +1; the last three entries are the wheel labels
        // themselves, not bare numbers.
        return new String[]{c.get(Calendar.YEAR) + "", (c.get(Calendar.MONTH) + 1) + "", c.get(Calendar.DAY_OF_MONTH) + "",
                dayList.get(wheelDay.getCurrentItem()), hourList.get(wheelHour.getCurrentItem()), minuteList.get(wheelMinute.getCurrentItem())};
    }

    /**
     * 选中的时间 yyyy-MM-dd HH:mm
     */
    public String getData() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(getSelected().getTime());
    }

    public void setButton(DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View v) {
        // Any click other than confirm, which here means cancel, goes to the cancel listener; with
        // none set, the dialog just dismisses.
        DialogInterface.OnClickListener l = v.getId() == R.id.tvConfirmST ? confirmListener : cancelListener;
        if (l != null) {
            l.onClick(this, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Reads labels straight from the list it was given, which is the dialog's own list that each
     * fill clears and refills.
     */
    private static class TextAdapter extends AbstractWheelTextAdapter {

        private List<String> list;

        TextAdapter(Context context, List<String> list) {
            super(context, R.layout.item_birth_year, R.id.tempValue, -1, 18, 18);
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return list.get(index);
        }
    }
}
