/*
 * Keeps a grid of up to nine photos plus a trailing add slot. The row count is the photo count
 * plus one while under nine, and 9 once full. Photo rows load the item's path and show a delete
 * button; the extra row shows a placeholder. Tapping any image while under nine opens the picker
 * for the remaining room, and picked items are appended to the shared list. A delete removes that
 * photo. After either change the optional listener's onChangeData is called.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.util.L;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

/**
 * 搭配照片 Adapter
 */
public class CollocationPhotoAdapter extends RecyclerView.Adapter<CollocationPhotoAdapter.ViewHolder> {

    private Context mContext;
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Held by reference; appends and removals here change the caller's list.
     */
    private ArrayList<ImageItem> picList;
    private String TAG = "bzk";
    /**
     * Null when the two-argument constructor is used, so every call is null-checked.
     */
    private CollocationPhotoAdapter.OnPriceClickListener onPhotoChangeListener;

    public CollocationPhotoAdapter( Context context,ArrayList<ImageItem> pics){
        mContext=context;
        fashionModulePresenter = new FashionModulePresenter();
        picList = pics;
        }

    public CollocationPhotoAdapter( Context context,ArrayList<ImageItem> pics, CollocationPhotoAdapter.OnPriceClickListener onPhotoChangeListener){
        mContext=context;
        fashionModulePresenter = new FashionModulePresenter();
        picList = pics;
        this.onPhotoChangeListener=onPhotoChangeListener;
    }

    @Override
    public CollocationPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child,parent,false);
        return new CollocationPhotoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollocationPhotoAdapter.ViewHolder viewHolder, int position) {
        // A row is a photo exactly when position < size. With 3 photos, rows 0 to 2 show photos
        // and row 3 shows the add placeholder.
        if(picList.size()>0 && picList.size()>position){
            Glide.with(mContext).load(picList.get(position).path).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        }else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }

        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photo rows and the placeholder both open the picker, asking for the remaining
                // room. With 4 photos up to 5 more can be chosen; at 9 the tap does nothing.
                if(picList.size()<9){
                    pickImage(9-picList.size(),viewHolder.addPic,viewHolder.moduleDelete,position);
                }
            }
        });

        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("before=" + position);
                // The count is compared before and after removal because a full list keeps 9 rows.
                // Removing index 2 from 9 photos leaves 8 + 1 = 9 rows, so nothing is removed and
                // 9 - 2 = 7 rows are rebound from index 2, with the placeholder coming back last.
                // With 3 photos (4 rows), removing index 1 leaves 3 rows: row 1 is removed and 2 -
                // 1 = 1 row is rebound.
                int oldCount = getItemCount();
                picList.remove(position);
                // Resets the tapped view at once; the notify calls below rebind rows from this
                // position.
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);
                L.i("after=" + position);
                if (getItemCount() == oldCount) {
                    notifyItemRangeChanged(position, oldCount - position);
                } else {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position,picList.size()-position);
                }
                if (onPhotoChangeListener!=null){
                    onPhotoChangeListener.onChangeData();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // No photos still gives one row, so the add slot is always there.
        if(picList.size()<1){
            return 1;
        }else if(picList.size()<9){
            return picList.size()+1;
        }
        return 9;
    }

    static class  ViewHolder extends  RecyclerView.ViewHolder {
        public DragZoomImageView addPic;
        public Button moduleDelete;

        public ViewHolder(final View itemView) {
            super(itemView);
            addPic = itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = itemView.findViewById(R.id.btn_module_delete);
            moduleDelete.setVisibility(View.GONE);
        }
    }

    public interface OnPriceClickListener{
        void onChangeData();
    }

    /**
     * The max count is the room left, 9 minus the current size, and the current first photo is
     * passed as the first image item. The postion argument is not read.
     */
    private void pickImage(int num,ImageView addPic,Button moduleDelete,int postion){
        ImagePicker.withCrop(fashionModulePresenter)//设置presenter ,必须
                .setMaxCount(num)//设置最大选择数量
                .showCamera(false)//不显示拍照按钮
                .setColumnCount(4)//设置列数
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())//设置要加载的文件类型，可指定单一类型
                .assignGapState(false)//设置是否需要间隙状态
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .pick((Activity)mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item:items) {
                            // A non-empty crop URL replaces path, because onBindViewHolder loads
                            // only path; items without one keep their path. The tapped view and
                            // its delete button update at once.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                                Glide.with(mContext).load(item.path).into(addPic);
                                moduleDelete.setVisibility(View.VISIBLE);
                            }
                        }
                        // All picked items are appended, then every row is rebound so the new
                        // photos and the moved placeholder appear.
                        picList.addAll(items);
                        L.i("piclist.size=" + picList.size());
                        notifyDataSetChanged();
                        if(onPhotoChangeListener!=null){
                            onPhotoChangeListener.onChangeData();
                        }
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                    }
                });
    }
}
