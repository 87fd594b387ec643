/*
 * Shows a grid of up to 9 photo slots backed by the caller's picList, with an extra add slot while
 * fewer than 9 are chosen. Tapping any slot opens the picker for the remaining count; picked items
 * are appended to picList and the whole adapter is refreshed. Deleting a slot removes that entry
 * and rebinds the slots after it. Every change to the list then calls the optional
 * OnPhotoChangeListener.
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

public class PostNotesAdapter extends RecyclerView.Adapter<PostNotesAdapter.ViewHolder> {
    private String TAG = "bzk";
    private Context mContext;

    private FashionModulePresenter fashionModulePresenter;
    /**
     * Shared with the caller; adds and removals here change the caller's list directly.
     */
    private ArrayList<ImageItem> picList;
    /**
     * Null when the two-argument constructor is used; every call site checks for null.
     */
    private OnPhotoChangeListener onPhotoChangeListener;

    /**
     * Leaves onPhotoChangeListener null, so list changes are made silently.
     */
    public PostNotesAdapter(Context context, ArrayList<ImageItem> picList) {
        mContext = context;
        fashionModulePresenter = new FashionModulePresenter();
        this.picList = picList;
    }

    public PostNotesAdapter(Context context, ArrayList<ImageItem> picList, OnPhotoChangeListener onPhotoChangeListener) {
        mContext = context;
        fashionModulePresenter = new FashionModulePresenter();
        this.picList = picList;
        this.onPhotoChangeListener = onPhotoChangeListener;
    }


    @Override
    public PostNotesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Positions past the end of picList are the add slot and show the placeholder with no
        // delete button.
        if (picList.size() > 0 && picList.size() > position) {
            Glide.with(mContext).load(picList.get(position).path).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }

        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only for the remaining room, e.g. 6 photos allow 3 more; with 9 the tap
                // does nothing.
                if (picList.size() < 9)
                    pickImage(9 - picList.size(), viewHolder.addPic, viewHolder.moduleDelete, position);
            }
        });

        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                L.i("before=" + position);
                // Taken before removal to learn whether the slot count shrinks; with 9 photos it
                // stays 9, because 8 photos plus the add slot is also 9.
                int oldCount = getItemCount();
                // Removes by the bind-time position; the rebinds below refresh that position in
                // later slots.
                picList.remove(position);




                // Resets this holder's views at once; the following notifications rebind it from
                // the list anyway.
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);


                L.i("after=" + position);
                // Example: deleting index 3 of 9 keeps 9 slots, so rows 3 to 8 are rebound;
                // deleting index 1 of 4 drops from 5 to 4 slots, so row 1 is removed and rows 1
                // and 2 are rebound.
                if (getItemCount() == oldCount) {
                    notifyItemRangeChanged(position, oldCount - position);
                } else {
                    notifyItemRemoved(position);//通知被删除
                    notifyItemRangeChanged(position, picList.size() - position);
                }

                // Called after the list and notifications are updated, so the listener sees the
                // new size.
                if (onPhotoChangeListener != null) {
                    onPhotoChangeListener.onChangeData();
                }

            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the slots: an empty list gives 1 (the add slot), 3 photos give 4, and 9 or more
        // give exactly 9 with no add slot.
        if (picList.size() < 1) {
            return 1;
        } else if (picList.size() < 9) {
            return picList.size() + 1;
        } else {
            return 9;
        }
    }

    public interface OnPhotoChangeListener {
        void onChangeData();
    }

    /**
     * Holds the zoomable image slot and its delete button.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public DragZoomImageView addPic;
        public Button moduleDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            addPic = (DragZoomImageView) itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = (Button) itemView.findViewById(R.id.btn_module_delete);
            // Hidden at creation; onBindViewHolder shows it only for slots holding a photo.
            moduleDelete.setVisibility(View.GONE);
        }
    }

    /**
     * 图片选择器
     *
     * @param count
     * @param addPic
     * @param moduleDelete
     */
    private void pickImage(int count, ImageView addPic, Button moduleDelete, int postion) {
        // Opens a cropping picker with camera for at most count items; the first pick allows
        // getFullTypes, while later picks, made when picList already has items, allow only
        // getImageTypes. Video is picked singly and must run 3 to 60 seconds.
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes((picList.size() > 0) ? FashionModuleInfo.getInstance().getImageTypes() : FashionModuleInfo.getInstance().getFullTypes())//设置选择的种类
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .setVideoSinglePick(true) //视频单选模式
                .setSinglePickWithAutoComplete(true)//单选模式下自动完成，
                .setMaxVideoDuration(60 * 1000L)
                .setMinVideoDuration(3 * 1000L)
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {

                        // An item with a non-empty crop URL has its path replaced by it, so
                        // picList stores the cropped file rather than the source.
                        for (ImageItem item : items) {
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                                Glide.with(mContext).load(item.path).into(addPic);
                                moduleDelete.setVisibility(View.VISIBLE);
                            }
                        }

                        // Appends in pick order after existing photos; a failed or cancelled pick
                        // leaves the list untouched.
                        picList.addAll(items);
                        L.i("piclist.size=" + picList.size());

                        //通知数据发生改变
                        notifyDataSetChanged();

                        // Runs after notifyDataSetChanged, so the listener sees the grid already
                        // refreshed.
                        if (onPhotoChangeListener != null) {
                            onPhotoChangeListener.onChangeData();
                        }

                    }
                });
    }
}
