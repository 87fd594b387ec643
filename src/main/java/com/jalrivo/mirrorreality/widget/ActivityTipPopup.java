/*
 * Centered XPopup dialog bound to one ActivityTipBean.DataBean, given at construction. onCreate
 * fills in the name and picture from that bean and wires the two click handlers.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.ActivityTipBean;
import com.jalrivo.mirrorreality.ui.activity.SimpleWebActivity;
import com.jalrivo.mirrorreality.util.GlideUtil;

/**
 * Centered activity notice: the activity's picture and name. Tapping the picture opens the
 * activity's page (SimpleWebActivity, from 2); the close icon only dismisses.
 */
public class ActivityTipPopup extends CenterPopupView {
    /**
     * The constructor's context, kept to load the picture and to start SimpleWebActivity.
     */
    private Context mContext;
    /**
     * Source of the name, picture and link. The link is read on each tap, so the value current at
     * that moment is used.
     */
    private ActivityTipBean.DataBean bean;

    public ActivityTipPopup(@NonNull Context context, ActivityTipBean.DataBean bean) {
        super(context);
        mContext = context;
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_activity_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_activity = findViewById(R.id.iv_activity);
        TextView tv_activity_name = findViewById(R.id.tv_activity_name);
        // The bean is read without null checks, so it must be non-null when the popup is created.
        tv_activity_name.setText(bean.getActivityName());
        GlideUtil.loadImage(mContext, bean.getActivityPicUrl(), iv_activity);
        iv_activity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An activity without a link has no page to open.
                if (TextUtils.isEmpty(bean.getActivityLink())) {
                    return;
                }
                Intent intent = new Intent(mContext, SimpleWebActivity.class);
                intent.putExtra("from", 2);
                intent.putExtra("url", bean.getActivityLink());
                mContext.startActivity(intent);
                // Dismissed only after the page is launched; the early return above leaves the
                // popup open when there is no link.
                dismiss();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
