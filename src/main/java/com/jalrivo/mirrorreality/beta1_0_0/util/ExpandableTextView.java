/*
 * Keeps one flag that each tap flips. The flag picks the maximum line count: Integer.MAX_VALUE
 * when expanded, COLLAPSED_LINES when collapsed.
 */
package com.jalrivo.mirrorreality.beta1_0_0.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开的文本：默认最多显示 4 行，超出部分以省略号结尾，点击展开全文，再点收起
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 4;
    /**
     * Starts false, which matches the collapsed limit the constructor applies.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        // The view registers itself as its own click listener, so setting another click listener
        // later replaces the toggle.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        // The END ellipsis stays set in both states but shows only when lines are cut, so it
        // returns on collapse.
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
