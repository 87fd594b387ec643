/*
 * Shows a read-only list of image URLs, one per row, using the same item layout as the comment
 * photo grid with its delete button hidden. Tapping a picture opens a full-screen ImagePreview
 * pager over the whole list, starting at the tapped index, closed by a tap or a drag, with no
 * close or download buttons.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;

import java.util.List;

public class EvaluateInfoAdapter extends RecyclerView.Adapter<EvaluateInfoAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = "bzk";
    private List<String> picList;
    private CommentPhotoAdapter.OnPriceClickListener onPhotoChangeListener;
    /**
     * Load strategy handed to the preview on each tap; left at Default here.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * The list is kept by reference and its size is the row count, so changes to it show once the
     * caller notifies the adapter.
     */
    public EvaluateInfoAdapter(Context context, List<String> piclist) {
        mContext = context;
        picList = piclist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount returns exactly the list size, so every bound position has a URL to load.
        Glide.with(mContext).load(picList.get(position)).into(holder.addPic);

        holder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position and the full list, so the pager opens on this picture
                // and can swipe through the others: with three URLs and a tap on row 1, it starts
                // on the second URL.
                preview(position, picList);
            }
        });


    }

    @Override
    public int getItemCount() {
        return picList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public DragZoomImageView addPic;
        public Button moduleDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            addPic = itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = itemView.findViewById(R.id.btn_module_delete);
            // This list offers no delete, so the button is hidden once here and never shown.
            moduleDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the ImagePreview instance and starts it; each call sets context, index and list
     * afresh, so a tap shows the list passed with it rather than an earlier one.
     */
    private void preview(int position, List<String> Items) {
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(mContext)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(position)
                // 直接传list
                .setImageList(Items)
                // 设置图片加载策略
                .setLoadStrategy(loadStrategy)
                // 设置文件夹名
                .setFolderName("怎么穿好看")
                // 设置缩放动画时长，单位毫秒
                .setZoomTransitionDuration(300)
                // 设置是否显示错误Toast提示
                .setShowErrorToast(false)
                // 单击时，是否关闭页面
                .setEnableClickClose(true)
                // 是否启用上拉/下拉关闭
                .setEnableDragClose(true)
                // 是否显示关闭按钮
                .setShowCloseButton(false)
                // 设置关闭按钮资源图片
                .setCloseIconResId(R.drawable.ic_action_close)
                // 是否显示下载按钮
                .setShowDownButton(false)
                // 设置下载按钮图标
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示顶部的指示器（1/9）
                .setShowIndicator(true)
                // 错误占位图，在加载失败的时候显示
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 设置大图页面监听
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int index) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                })
                // 启动预览
                .start();

    }

}
