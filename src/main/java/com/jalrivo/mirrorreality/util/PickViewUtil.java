/*
 * Builds and shows bottom wheel pickers from the pickerview library: a single-column option wheel
 * that reports the chosen index, and a date wheel that reports the chosen date as formatted text.
 * Each call creates a fresh picker, wires its select listener to the caller's callback, then shows
 * it. Nothing is kept between calls.
 */
package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.view.View;

import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 底部滚轮选择器
 */
public class PickViewUtil {

    private PickViewUtil() {
    }

    /**
     * 单列滚轮，确定后回调选中项的下标
     */
    public static void alertBottomWheelOption(Context context, ArrayList<?> list, final OnWheelViewClick click) {
        OptionsPickerView<Object> pickerView = new OptionsPickerView<>(context);
        // The list is copied into an ArrayList<Object> to fit the picker's element type, and the
        // two null columns leave a single wheel.
        pickerView.setPicker(new ArrayList<Object>(list), null, null, false);
        pickerView.setCyclic(false, false, false);
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The wheel hands back only indexes, so no view goes with the choice.
                click.onClick(null, options1);
            }
        });
        pickerView.show();
    }

    /**
     * 日期选择，确定后按 format（如 "yyyy-MM-dd"）回调选中的日期
     */
    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format,
                                        final TimerPickerCallBack callBack) {
        TimePickerView pickerView = new TimePickerView(context, type);
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Formatted with Locale.CHINA, so the text follows that locale whatever the
                // device's setting is.
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(date));
            }
        });
        pickerView.show();
    }

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String date);
    }
}
