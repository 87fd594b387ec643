// Stand-in for the picker library's OptionsPickerView: up to three linked wheels (e.g. province, city, county);
// confirm hands the three picked indexes to the listener.
package com.lvfq.pickerview;

import android.content.Context;
import android.view.View;

import com.lvfq.pickerview.adapter.ArrayWheelAdapter;
import com.lvfq.pickerview.lib.MatchWheelView;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final MatchWheelView wheel1;
    private final MatchWheelView wheel2;
    private final MatchWheelView wheel3;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> showSecond());
        wheel2.setOnItemSelectedListener(index -> showThird());
    }

    /**
     * The second list holds one list per first item and the third one per first and second item; the wheels
     * follow each other through them. Null second or third lists leave that wheel out. The nested lists only
     * make sense linked, so {@code linkage} changes nothing here.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        options2 = options2Items;
        options3 = options3Items;
        fill(wheel1, options1Items);
        showSecond();
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        wheel1.setTextSize(size);
        wheel2.setTextSize(size);
        wheel3.setTextSize(size);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem());
        }
    }

    private void showSecond() {
        fill(wheel2, item(options2, wheel1.getCurrentItem()));
        showThird();
    }

    private void showThird() {
        fill(wheel3, item(item(options3, wheel1.getCurrentItem()), wheel2.getCurrentItem()));
    }

    private static <E> E item(ArrayList<E> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static <E> void fill(MatchWheelView wheel, ArrayList<E> items) {
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(0);
    }
}
