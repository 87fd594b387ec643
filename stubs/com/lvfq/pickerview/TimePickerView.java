// Stand-in for the picker library's TimePickerView: year, month and day wheels; confirm hands the picked date
// to the listener.
package com.lvfq.pickerview;

import android.content.Context;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.MatchWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    /** What the wheels pick; the app only picks dates. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final MatchWheelView yearWheel;
    private final MatchWheelView monthWheel;
    private final MatchWheelView dayWheel;
    private OnTimeSelectListener listener;

    /**
     * The type argument is ignored: this stub always shows year, month and day wheels, whereas the
     * library lays its wheels out according to the chosen type.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
        yearWheel = addWheel();
        monthWheel = addWheel();
        dayWheel = addWheel();
        yearWheel.setAdapter(new ArrayWheelAdapter<>(numbers(START_YEAR, END_YEAR, "年")));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, 12, "月")));
        yearWheel.setOnItemSelectedListener(index -> showDays());
        monthWheel.setOnItemSelectedListener(index -> showDays());
        setTime(new Date());
    }

    /** The date the wheels start on (today by default). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        yearWheel.setCurrentItem(calendar.get(Calendar.YEAR) - START_YEAR);
        monthWheel.setCurrentItem(calendar.get(Calendar.MONTH));
        showDays();
        dayWheel.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onTimeSelect(selected(dayWheel.getCurrentItem() + 1).getTime());
        }
    }

    /** Refills the day wheel with the days of the picked month, keeping the day where it still exists. */
    private void showDays() {
        int day = dayWheel.getCurrentItem();
        int days = selected(1).getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setAdapter(new ArrayWheelAdapter<>(numbers(1, days, "日")));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    private Calendar selected(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), day);
        return calendar;
    }

    private static ArrayList<String> numbers(int from, int to, String unit) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }
}
