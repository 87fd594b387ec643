/*
 * A full-screen dialog over a translucent backdrop that shows a teacher card with a rounded image
 * and a horizontal row of share actions. onCreate inflates the layout and stretches the window to
 * the whole display. It then gives the card area 60% and the bottom bar 22% of that height.
 * Finally it fills a RecyclerView with four fixed ShareEntity items through ShareAdapter. The
 * dialog has no dismiss logic of its own.
 */
package com.jalrivo.mirrorreality.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.adapter.qsj.ShareAdapter;
import com.jalrivo.mirrorreality.entity.ShareEntity;
import com.jalrivo.mirrorreality.widget.CornerImageView;

import java.util.ArrayList;
import java.util.List;

public class ShareTeacherDialog extends Dialog {
    private Context mContext;
    private LinearLayout mLinearLayout;
    private RelativeLayout mRelativeLayout;
    private CornerImageView civTeacher;
    private RecyclerView mRvShare;
    private List<ShareEntity> mList;
    private ShareAdapter shareAdapter;
    public ShareTeacherDialog(Context context,String hintString) {
        super(context, R.style.Dialog_black_with_transparent);
        mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_teacher);
        mLinearLayout = findViewById(R.id.ll_teacher_bg);
        mRelativeLayout = findViewById(R.id.rl_bottom);
        civTeacher = findViewById(R.id.civ_teacher);
        // The teacher image gets rounded corners through CornerImageView with a value of 18.
        civTeacher.setRoundCorner(18);




        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.fourty_transparent);
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            // The window takes the full display size, so the percentage heights below are
            // fractions of the whole screen.
            lp.width = metrics.widthPixels;
            lp.height = metrics.heightPixels;
            dialogWindow.setAttributes(lp);
            // The casts assume both views sit directly inside a RelativeLayout in
            // dialog_share_teacher; any other parent type would throw ClassCastException here.
            RelativeLayout.LayoutParams  layoutParams = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
            // For a 1920 px tall screen, the card gets (int) 1152.0 = 1152 px and the bottom bar
            // gets (int) 422.4 = 422 px.
            layoutParams.height = (int) (lp.height * 0.6);
            mLinearLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutLayoutParams = (RelativeLayout.LayoutParams) mRelativeLayout.getLayoutParams();
            layoutLayoutParams.height = (int) (lp.height * 0.22);
            mRelativeLayout.setLayoutParams(layoutLayoutParams);
        }

        mRvShare = findViewById(R.id.rv_share);
        // The list is horizontal and not reversed, so the share items run left to right in the
        // order they are added below.
        mRvShare.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL,false));

        mList = new ArrayList<>();

        // Each entry pairs a visible label with its icon resource, and the order of these four
        // adds is the order shown on screen.
        mList.add(new ShareEntity("微信", R.mipmap.ic_share_teacher_wechat));
        mList.add(new ShareEntity("朋友圈", R.mipmap.ic_share_teacher_friends));
        mList.add(new ShareEntity("不感兴趣", R.mipmap.ic_share_teacher_));
        mList.add(new ShareEntity("举报", R.mipmap.ic_share_teacher_inform));

        // The adapter is built only after the list is filled, with item_share as the layout for
        // each row.
        shareAdapter = new ShareAdapter(R.layout.item_share,mList);

        mRvShare.setAdapter(shareAdapter);
    }
}
