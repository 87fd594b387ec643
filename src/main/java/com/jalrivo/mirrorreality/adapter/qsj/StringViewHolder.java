/*
 * Banner page holder for home card images. It rounds the image and loads the URL with Glide. For
 * the first page of a post card while the guide flag in SPUtil is still set, it loads through a
 * custom target. That target clears the flag and posts a LoadSuccessEvent on EventBus once the
 * image is ready, so later binds take the plain path.
 */
package com.jalrivo.mirrorreality.adapter.qsj;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.entity.HomeCardImageEntity;
import com.jalrivo.mirrorreality.interfaces.LoadSuccessEvent;
import com.jalrivo.mirrorreality.util.SPUtil;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.zhpan.bannerview.holder.ViewHolder;
import com.zhpan.bannerview.utils.BannerUtils;

import org.greenrobot.eventbus.EventBus;

public class StringViewHolder implements ViewHolder<HomeCardImageEntity> {
    @Override
    public int getLayoutId() {
        return R.layout.item_slide_mode;
    }

    @Override
    public void onBind(View itemView, final HomeCardImageEntity data, int position, int size) {
        CornerImageView imageView = itemView.findViewById(R.id.banner_image);
        imageView.setRoundCorner(BannerUtils.dp2px(8));

        // All three conditions must hold. Example: the guide flag is set, getIsPost() returns 1
        // and position is 0, so the event path is taken. At position 1 the plain load is used even
        // with the flag set.
        if (SPUtil.isGuide(AppContext.getContext()) && data.getIsPost()==1&&position==0){
            // The SimpleTarget receives the Drawable itself instead of Glide binding the view,
            // which lets the code act exactly when loading finishes.
            Glide.with(imageView).load(data.getUrl()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The flag is cleared before the image is shown, so any rebind after this load
                    // uses the plain branch.
                    SPUtil.setNoGuide(AppContext.getContext());
                    imageView.setImageDrawable(resource);
                    if (data.getIsPost()==1){
                        EventBus.getDefault().post(new LoadSuccessEvent());
                    }
                }
            });
        }else {
            // asBitmap decodes a static image, so an animated source shows only one frame here.
            Glide.with(imageView).asBitmap().load(data.getUrl()).into(imageView);
        }
    }
}
