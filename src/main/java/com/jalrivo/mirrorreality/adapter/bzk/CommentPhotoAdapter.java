/*
 * Backs a grid of up to three comment photo slots: each held picture fills a slot with a delete
 * button, and while fewer than three are held one extra slot shows an add placeholder. Tapping a
 * slot opens the ImagePicker crop flow for the remaining count, appends the picked items to the
 * shared list and rebinds. Deleting removes from the same list. Both paths then call the optional
 * listener.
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

public class CommentPhotoAdapter extends RecyclerView.Adapter<CommentPhotoAdapter.ViewHolder> {

    private Context mContext;
    private String TAG = "bzk";
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Stored by reference from the constructor, not copied, so the caller's own list gains and
     * loses items here; its size drives both the slot count and the picker limit.
     */
    private ArrayList<ImageItem> picList;
    /**
     * Optional; both the pick and delete paths check it for null before calling onChangeData.
     */
    private OnPriceClickListener onPhotoChangeListener;

    public CommentPhotoAdapter(Context context, ArrayList<ImageItem> piclist) {
        mContext = context;
        fashionModulePresenter = new FashionModulePresenter();
        picList = piclist;
    }

    public CommentPhotoAdapter(Context context, ArrayList<ImageItem> piclist, OnPriceClickListener listener) {
        mContext = context;
        fashionModulePresenter = new FashionModulePresenter();
        picList = piclist;
        onPhotoChangeListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // A position below the list size holds a picture; the one slot past the end is the add
        // placeholder. With two pictures, positions 0 and 1 show photos and position 2 shows the
        // add image with delete hidden.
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
                // Any slot, filled or not, opens the picker while fewer than three pictures are
                // held, asking for at most the remaining count: with one picture the limit is 2.
                if (picList.size() < 3) {
                    pickImage(3 - picList.size(), viewHolder.addPic, viewHolder.moduleDelete, position);
                }
            }
        });


        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("before=" + position);
                int oldCount = getItemCount();
                picList.remove(position);
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);
                L.i("after=" + position);
                // Slot counts before and after decide the notification. Removing from three
                // pictures leaves two plus the add slot, so the count stays 3 and slots from this
                // position on are only rebound; from two pictures the count drops from 3 to 2, so
                // the slot is removed and the rest rebound.
                if (getItemCount() == oldCount) {
                    notifyItemRangeChanged(position, oldCount - position);
                } else {
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, picList.size() - position);
                }
                if (onPhotoChangeListener != null) {
                    onPhotoChangeListener.onChangeData();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // One add slot with no pictures, pictures plus one add slot with one or two, and exactly
        // three once three or more are held, leaving no add slot.
        if (picList.size() < 1) {
            return 1;
        } else if (picList.size() < 3) {
            return picList.size() + 1;
        }

        return 3;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public DragZoomImageView addPic;
        public Button moduleDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            addPic = itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = itemView.findViewById(R.id.btn_module_delete);
            moduleDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Launches from mContext, which must be an Activity because of the cast; the first held
     * picture, or null with none, is passed as the first image item.
     */
    private void pickImage(final int size, final ImageView addPic, final Button moduleDelete, final int postion) {
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(size)
                .showCamera(false)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Cropped items take their crop URL as path and are drawn into the tapped
                        // slot at once; the full rebind after addAll then redraws every slot from
                        // the list.
                        for (ImageItem item : items) {
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                                Glide.with(mContext).load(item.path).into(addPic);
                                moduleDelete.setVisibility(View.VISIBLE);
                            }
                        }
                        picList.addAll(items);
                        L.i("piclist.size=" + picList.size());
                        notifyDataSetChanged();
                        if (onPhotoChangeListener != null) {
                            onPhotoChangeListener.onChangeData();
                        }
                    }

                    @Override
                    public void onPickFailed(PickerError error) {

                    }
                });

    }

    public interface OnPriceClickListener {
        void onChangeData();
    }
}
