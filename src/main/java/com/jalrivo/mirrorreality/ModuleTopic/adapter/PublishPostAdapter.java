/*
 * Shows the pictures chosen for a post in a grid, followed by one "add" cell, with at most 9 cells
 * when state is 0 and 3 otherwise. The adapter shares the caller's picList, since it keeps the
 * reference rather than a copy. Tapping any cell opens ImagePicker with cropping for the slots
 * still free, and the result is appended to picList. Tapping a delete button removes that entry.
 * After either change the grid is refreshed and the optional OnPhotoChangeListener is told.
 * getItemCount decides whether the trailing add cell exists, and onBindViewHolder treats every
 * position at or past picList.size() as that cell.
 */
package com.jalrivo.mirrorreality.ModuleTopic.adapter;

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
 * 发布帖子的配图
 */
public class PublishPostAdapter extends RecyclerView.Adapter<PublishPostAdapter.ViewHolder> {

    private String TAG = "bzk";
    private ArrayList<ImageItem> picList;
    private Context mContext;
    /**
     * Handed to ImagePicker.withCrop as the presenter for every pick this adapter starts.
     */
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Stays null with the two-argument constructor, so both the add and delete paths check it
     * before calling.
     */
    private PublishPostAdapter.OnPhotoChangeListener onPhotoChangeListener;
    /**
     * 0 means a 9-image limit; any other value means a 3-image limit. Both getItemCount and the
     * click handler branch on it.
     */
    private int state;

    /**
     * Leaves state at 0 and the listener null, so this adapter allows nine images and sends no
     * change callbacks.
     */
    public PublishPostAdapter(Context context, ArrayList<ImageItem> imageItems) {
        this.mContext = context;
        this.fashionModulePresenter = new FashionModulePresenter();
        this.picList = imageItems;
    }

    public PublishPostAdapter(Context context, ArrayList<ImageItem> imageItems, PublishPostAdapter.OnPhotoChangeListener listener, int state) {
        this.mContext = context;
        this.fashionModulePresenter = new FashionModulePresenter();
        this.picList = imageItems;
        this.onPhotoChangeListener = listener;
        this.state = state;
    }

    @Override
    public PublishPostAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child, parent, false);
        PublishPostAdapter.ViewHolder viewHolder = new PublishPostAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final PublishPostAdapter.ViewHolder viewHolder, final int position) {
        // A position inside picList shows that picture and its delete button; any other position
        // is the trailing add cell. Example: two pictures in state 0 give getItemCount 3, so
        // positions 0 and 1 are pictures and position 2 is the add cell.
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
                // Filled cells open the picker too. The limit passed is the free slot count, e.g.
                // 9 - 4 = 5, and once the list reaches the cap a tap does nothing.
                if (state == 0) {
                    if (picList.size() < 9) {
                        PublishPostAdapter.this.pickImage(9 - picList.size(), viewHolder.addPic, viewHolder.moduleDelete, position);
                    }
                } else {
                    if (picList.size() < 3) {
                        PublishPostAdapter.this.pickImage(3 - picList.size(), viewHolder.addPic, viewHolder.moduleDelete, position);
                    }
                }
            }
        });
        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                L.i("before=" + position);
                // The count is read before removal so it can be compared afterwards. With 9
                // pictures in state 0 the count stays 9 (8 + 1 add cell), so only the cells from
                // position onward are rebound. With 2 pictures it drops from 3 to 2, so a removal
                // is announced.
                int oldCount = getItemCount();
                picList.remove(position);
                // Resets this holder to the add image at once, before the notifications rebind it.
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);
                L.i("after=" + position);
                if (getItemCount() == oldCount) {
                    notifyItemRangeChanged(position, oldCount - position);
                } else {
                    notifyItemRemoved(position);
                    // Following cells must be rebound because each click listener captured its
                    // position at bind time and those positions have now shifted down by one.
                    notifyItemRangeChanged(position, picList.size() - position);
                }
                if (onPhotoChangeListener != null) {
                    onPhotoChangeListener.onChangeData();
                }
            }
        });
    }

    /**
     * Picture count plus one add cell until the cap is reached, then the cap itself. In state 1: 0
     * pictures give 1, 2 give 3, and 3 give 3 with no add cell.
     */
    @Override
    public int getItemCount() {
        if (state == 0) {
            if (picList.size() < 1) {
                return 1;
            } else if (picList.size() < 9) {
                return picList.size() + 1;
            } else {
                return 9;
            }
        } else {
            if (picList.size() < 1) {
                return 1;
            } else if (picList.size() < 3) {
                return picList.size() + 1;
            } else {
                return 3;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public DragZoomImageView addPic;
        public Button moduleDelete;

        public ViewHolder(View view) {
            super(view);
            addPic = view.findViewById(R.id.iv_add_pic);
            moduleDelete = view.findViewById(R.id.btn_module_delete);
            // Hidden by default; onBindViewHolder shows it only for cells that hold a picture.
            moduleDelete.setVisibility(View.GONE);
        }
    }

    private void pickImage(int maxCount, ImageView imageView, Button button, int postion) {
        // Limits the pick to maxCount items in a 4-column grid with camera. It takes mime types
        // from FashionModuleInfo and passes the current first picture as the first item. Videos
        // are single-pick and must be 3 to 30 seconds long (given in milliseconds).
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(maxCount)
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .setMaxVideoDuration(30 * 1000L)
                .setMinVideoDuration(3 * 1000L)
                .pick(((Activity) mContext), new OnImagePickCompleteListener2() {
                    // A failed pick leaves picList and the grid unchanged.
                    @Override
                    public void onPickFailed(PickerError error) {
                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //选择图片回调
                        for (ImageItem item : items) {
                            // When an item has a crop result, its path is swapped to the cropped
                            // file so later binds load that file. The tapped cell also shows it
                            // and reveals its delete button straight away.
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                                Glide.with(mContext).load(item.path).into(imageView);
                                button.setVisibility(View.VISIBLE);
                            }

                        }
                        // Every picked item is appended, cropped or not; uncropped items keep
                        // their original path.
                        picList.addAll(items);
                        L.i("piclist.size=" + picList.size());
                        // A full refresh is used because both the item count and the add cell's
                        // position change.
                        notifyDataSetChanged();
                        if (onPhotoChangeListener != null) {
                            onPhotoChangeListener.onChangeData();
                        }
                    }
                });
    }

    /**
     * Called after each add or delete so the owner can react to the new contents of the shared
     * list.
     */
    public interface OnPhotoChangeListener {
        void onChangeData();
    }
}
