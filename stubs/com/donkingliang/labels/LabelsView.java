// Stand-in for LabelsView: a ViewGroup that shows a list as TextView labels wrapped into lines, with optional selection.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public enum SelectType {
        /** Labels are only clicked, never selected. */
        NONE,
        /** Any number of labels between the min and max select counts. */
        MULTI
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    private final int spacing;
    private SelectType selectType = SelectType.NONE;
    private int maxSelect;
    private int minSelect;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    public void setLabels(List<String> labels) {
        setLabels(labels, (label, position, data) -> data);
    }

    /** Replaces the labels; the provider gives each label's text, and the item is handed back on click. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = newLabel();
            label.setText(provider.getLabelText(label, i, data));
            int position = i;
            label.setOnClickListener(v -> onLabelClicked(label, data, position));
            addView(label);
        }
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
        if (selectType == SelectType.NONE) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
    }

    /** At most this many selected labels; 0 means no limit. */
    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    /** A selected label cannot be unselected while no more than this many are selected. */
    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }

    /** Positions of the selected labels, in label order. */
    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    private void onLabelClicked(TextView label, Object data, int position) {
        if (selectType == SelectType.MULTI) {
            int count = getSelectLabels().size();
            if (label.isSelected()) {
                if (count > minSelect) {
                    label.setSelected(false);
                }
            } else if (maxSelect <= 0 || count < maxSelect) {
                label.setSelected(true);
            }
        }
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick(label, data, position);
        }
    }

    private TextView newLabel() {
        TextView label = new TextView(getContext());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setPadding(dp(12), dp(5), dp(12), dp(5));
        label.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.WHITE, Color.GRAY}));
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, roundRect(Color.DKGRAY, Color.DKGRAY));
        background.addState(new int[]{}, roundRect(Color.TRANSPARENT, Color.LTGRAY));
        label.setBackground(background);
        return label;
    }

    private GradientDrawable roundRect(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(14));
        drawable.setColor(fill);
        drawable.setStroke(dp(1), stroke);
        return drawable;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
