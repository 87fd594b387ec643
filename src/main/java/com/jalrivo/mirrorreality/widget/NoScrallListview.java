package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 里的 ListView：按全部行的高度测量，自身不再滚动
 */
public class NoScrallListview extends ListView {

    public NoScrallListview(Context context) {
        super(context);
    }

    public NoScrallListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrallListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size makes ListView measure every row and take their sum.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
