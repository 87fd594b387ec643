/*
 * A popup attached beside an anchor view that offers two input choices. Tapping one records 0 or 1
 * in state and dismisses the popup, so the caller reads getState after dismissal to learn which
 * was picked.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.HorizontalAttachPopupView;
import com.jalrivo.mirrorreality.R;

public class CustomPhotoSelectPopup extends HorizontalAttachPopupView {
    /**
     * -1 means no choice was made. It is never reset, so a later showing closed without a tap
     * keeps the previous value.
     */
    private int state = -1;
    public CustomPhotoSelectPopup( @NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_photo_select_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

    }

    @Override
    protected void onShow() {
        super.onShow();

        findViewById (R.id.tv_video_input).setOnClickListener (new OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                state = 0;
                dismiss ();
            }
        });
        findViewById (R.id.tv_pic_input).setOnClickListener (new OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                state = 1;
                dismiss ();
            }
        });
    }
    /**
     * Meaningful only after the popup has been dismissed: 0 for the tv_video_input row, 1 for the
     * tv_pic_input row, -1 if neither was tapped.
     */
    public int getState(){
        return state;
    }

    @Override
    protected Drawable getPopupBackground() {
        // Replaces the library's default popup background with the iv_pop_show mipmap drawable.
        return getResources ().getDrawable (R.mipmap.iv_pop_show);
    }
}
