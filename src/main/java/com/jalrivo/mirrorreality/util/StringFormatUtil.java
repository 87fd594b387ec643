package com.jalrivo.mirrorreality.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 关键字高亮：把整段文字中出现的关键字都染成指定颜色
 */
public class StringFormatUtil {

    private final Context context;
    private final String wholeStr;
    private final String highlightStr;
    private final int colorId;
    private SpannableStringBuilder result;

    /**
     * @param colorId 颜色资源id，如 R.color.video_delete
     */
    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorId) {
        this.context = context;
        this.wholeStr = wholeStr;
        this.highlightStr = highlightStr;
        this.colorId = colorId;
    }

    /**
     * Colours every occurrence of the keyword (the whole keyword, case as typed). Returns null
     * when either text is empty or the keyword does not occur, so the caller shows plain text.
     */
    public StringFormatUtil fillColor() {
        if (wholeStr == null || wholeStr.isEmpty() || highlightStr == null || highlightStr.isEmpty()
                || !wholeStr.contains(highlightStr)) {
            return null;
        }
        int color = ContextCompat.getColor(context, colorId);
        result = new SpannableStringBuilder(wholeStr);
        int index = wholeStr.indexOf(highlightStr);
        while (index != -1) {
            result.setSpan(new ForegroundColorSpan(color), index, index + highlightStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = wholeStr.indexOf(highlightStr, index + highlightStr.length());
        }
        return this;
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
