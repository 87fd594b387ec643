/*
 * Shows a hint message with a success or failure icon in a dialog the user cannot cancel, and
 * closes it after two seconds. The constructor stores the text. onCreate inflates the layout,
 * picks the icon from the end of the text, starts a TvCountDown and widens the window. The
 * countdown's onFinish dismisses the dialog, and onDetachedFromWindow cancels the countdown so it
 * cannot fire once the window is gone.
 */
package com.jalrivo.mirrorreality.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class HintDialog extends Dialog {
    private Context mContext;
    private TextView tvHint;
    private ImageView ivHint;
    private String hintString;
    private TvCountDown mTimer;

    public HintDialog(Context context,String hintString) {
        super(context, R.style.Dialog_black_with_transparent);
        mContext = context;
        this.hintString = hintString;
        // The back key and outside taps cannot close the dialog, so the countdown is the normal
        // way it ends.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        tvHint = findViewById(R.id.tv_hint);
        ivHint = findViewById(R.id.iv_hint);
        tvHint.setText(hintString);
        // The icon depends only on the suffix: text ending in 成功 gets the success image, and any
        // other text gets the failure image.
        if (hintString.endsWith("成功")){
            ivHint.setImageResource(R.mipmap.ic_edit_success);
        }
        else {
            ivHint.setImageResource(R.mipmap.ic_edit_failed);
        }

        Window dialogWindow = this.getWindow();
        // startTimer multiplies by 1000, so this runs a 2000 ms countdown with 1000 ms ticks, and
        // its onFinish dismisses the dialog.
        startTimer(2);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.drawable.round_rectangle_black);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // The width is 90% of the screen; for example, 1080 px gives (int) 972.0 = 972 px. The
            // height keeps the window's own value.
            lp.width = (int) (metrics.widthPixels * 0.9);
            dialogWindow.setAttributes(lp);
        }
    }



    private void startTimer(long second) {
        // Any earlier countdown is cancelled first, so only one stays alive if startTimer runs
        // again.
        if (null != mTimer) {
            mTimer.cancel();
        }
        mTimer = new TvCountDown(second * 1000, 1000);
        mTimer.start();
    }

    private void endTimer() {
        if (null != mTimer) {
            mTimer.cancel();
        }
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    class TvCountDown extends CountDownTimer {


        public TvCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    }
}
