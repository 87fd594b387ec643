// Stand-in for the picker library's MatchWheelView: a scrolling wheel of adapter items, built on NumberPicker.
package com.lvfq.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.lvfq.pickerview.adapter.WheelAdapter;
import com.lvfq.pickerview.listener.OnItemSelectedListener;

public class MatchWheelView extends NumberPicker {
    private boolean cyclic = true;
    private OnItemSelectedListener onItemSelectedListener;

    public MatchWheelView(Context context) {
        this(context, null);
    }

    public MatchWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No typing into the wheel: it only scrolls.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(newVal);
            }
        });
    }

    /** Shows the adapter's items (String.valueOf each); an empty adapter shows one blank, disabled row. */
    public void setAdapter(WheelAdapter adapter) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        String[] items = new String[Math.max(count, 1)];
        items[0] = "";
        for (int i = 0; i < count; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(cyclic);
        setEnabled(count > 0);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Whether scrolling past the last item continues at the first. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    /** Called when the user scrolls to another item, not for setCurrentItem. */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Size in sp. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }
}
