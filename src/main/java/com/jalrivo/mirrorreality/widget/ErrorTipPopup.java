/*
 * A centred popup that explains a failed recognition. The state value from the constructor picks a
 * title and two reason lines when the content is created, and the exit text dismisses the popup
 * when tapped.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalrivo.mirrorreality.R;

public class ErrorTipPopup extends CenterPopupView {

    private Context mContext;
    private int state;
    private TextView tv_title,tv_tip_exit,tv_reason1,tv_reason2;
    private boolean isComment = false;

    public ErrorTipPopup(@NonNull Context context, int state) {
        super(context);
        mContext = context;
        // 1 picks the texts for a missing body part and 2 the texts for an incomplete face; any
        // other value leaves the layout's own texts.
        this.state = state;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.error_tip_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Texts are set in onCreate, so state must be known at construction; changing it
        // afterwards has no effect on what is shown.
        tv_title = (TextView) findViewById (R.id.tv_title);
        tv_tip_exit = (TextView) findViewById (R.id.tv_tip_exit);
        tv_reason1 = (TextView) findViewById (R.id.tv_reason1);
        tv_reason2 = (TextView) findViewById (R.id.tv_reason2);

        if (state ==1){
            tv_title.setText ("抱歉，未识别到全部身体部位");
            tv_reason1.setText ("1.头部、脚部未进入镜头");
            tv_reason2.setText ("2.面部、颈部有遮挡");
        }else if (state == 2){
            tv_title.setText ("抱歉，未识别到完整面部信息");
            tv_reason1.setText ("1.五官展示不清晰");
            tv_reason2.setText ("2.头部未摆正");
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

        // The tv_tip_exit text is the only control here that dismisses the popup.
        findViewById (R.id.tv_tip_exit).setOnClickListener (new OnClickListener ( ) {
            @Override
            public void onClick(View v) {
                dismiss ();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
