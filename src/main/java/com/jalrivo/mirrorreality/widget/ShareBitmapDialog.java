/*
 * Captures the host activity's content view into a bitmap when the dialog's view is created, and
 * shows it with share, save and cancel buttons. Both actions use that one bitmap: share hands it
 * to WxShareUtils with the type given through setShareType, and save writes it through
 * NewMeasureDetailActivity.saveImageToGallery. setShareType must be called before the view is
 * built, because the button label is chosen from it there.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.activity.NewMeasureDetailActivity;
import com.jalrivo.mirrorreality.util.ScreenShotUtils;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.util.WxShareUtils;

/**
 * Shows a picture of the host screen as it is when the dialog opens, with share, save and cancel.
 * The share type is the WeChat target WxShareUtils takes: 0 a chat, 1 Moments.
 */
public class ShareBitmapDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Read when the view is built, to pick the button label, and again on a tap, as the share
     * target; any value but 1 gets the chat label.
     */
    private int shareType;
    private Bitmap bitmap;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_bitmap, container, false);
        // Taken from android.R.id.content, so the picture is whatever the activity shows at this
        // moment; a recreated view takes a new picture.
        bitmap = ScreenShotUtils.INSTANCE.captureView(requireActivity().findViewById(android.R.id.content));
        ((ImageView) view.findViewById(R.id.iv_bitmap)).setImageBitmap(bitmap);
        TextView tv_share = view.findViewById(R.id.tv_share);
        tv_share.setText(shareType == 1 ? "分享到朋友圈" : "分享给微信好友");
        tv_share.setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Context context = requireContext();
        switch (v.getId()) {
            case R.id.tv_share:
                dismiss();
                // shareBitMap recycles the bitmap it is given, so it goes last.
                WxShareUtils.shareBitMap(context, "YOUR_WECHAT_APP_ID", bitmap, shareType);
                break;
            case R.id.tv_save:
                // The toast only appears when saving reports success; the dialog closes either
                // way.
                if (NewMeasureDetailActivity.saveImageToGallery(context, bitmap)) {
                    T.showToastInGravity(context, Gravity.CENTER, "已保存到相册");
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
