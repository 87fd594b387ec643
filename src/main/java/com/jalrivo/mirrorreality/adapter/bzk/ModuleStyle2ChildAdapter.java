/*
 * Shows three image slots for one FashionModuleInfo.ModuleStyle entry, mapping grid positions 0, 1
 * and 2 to getItems, getItems2 and getItems3. onBindViewHolder draws a slot from the first item of
 * its list and shows that slot's buttons. A tap on the image opens the picker through pickImage,
 * whose callback replaces the slot's list and draws the first pick, and the delete button removes
 * the first item and restores the placeholder. The entry is shared with the outer adapter's list,
 * so every change lands in that list directly.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ModuleStyle2ChildAdapter extends RecyclerView.Adapter<ModuleStyle2ChildAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The entry this grid edits, the same object the outer adapter holds in its list.
     */
    private FashionModuleInfo.ModuleStyle mModuleStyle;
    /**
     * Read only by pickImage as the picker's first image, or null while it is empty.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private FashionModulePresenter fashionModulePresenter;

    private String TAG = "bzk";

    public ModuleStyle2ChildAdapter(Context mContext, FashionModuleInfo.ModuleStyle mModuleStyle) {

        this.mContext = mContext;
        this.fashionModulePresenter = new FashionModulePresenter();
        this.mModuleStyle=mModuleStyle;
    }

    @NonNull
    @Override
    public ModuleStyle2ChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child, parent, false);
        final ModuleStyle2ChildAdapter.ViewHolder vh = new ModuleStyle2ChildAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        //显示模块封面图片
        switch (position){
            case 0:
                if (mModuleStyle.getItems().size() > 0) {
                    displayImage(mModuleStyle.getItems().get(0), viewHolder.addPic);
                    viewHolder.moduleCover.setVisibility(View.VISIBLE);
                    viewHolder.moduleDelete.setVisibility(View.VISIBLE);

                }

                break;
            case 1:
                if (mModuleStyle.getItems2().size() > 0) {
                    displayImage(mModuleStyle.getItems2().get(0), viewHolder.addPic);
                    viewHolder.moduleCover.setVisibility(View.VISIBLE);
                    viewHolder.moduleDelete.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                if (mModuleStyle.getItems3().size() > 0) {
                    displayImage(mModuleStyle.getItems3().get(0), viewHolder.addPic);
                    viewHolder.moduleCover.setVisibility(View.VISIBLE);
                        viewHolder.moduleDelete.setVisibility(View.VISIBLE);
                }

                break;

                // getItemCount returns 3, so only positions 0 to 2 are bound.
                default:
                    break;

        }

        // Opens a single-item picker for this slot; position tells the callback which of the three
        // lists to replace.
        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pickImage(1, viewHolder.addPic, viewHolder.moduleCover, viewHolder.moduleDelete, position);

            }
        });

        viewHolder.moduleCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Removes the first item of the slot's list with no size check, so the list has to be
        // non-empty. The buttons are made visible only after the slot has an item, either at bind
        // or after a pick.
        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (position == 0) {
                    mModuleStyle.getItems().remove(0);
                } else if (position == 1) {
                    mModuleStyle.getItems2().remove(0);
                } else if (position == 2) {
                    mModuleStyle.getItems3().remove(0);
                }

                // Uses the iv_module_add_pic2 placeholder resource, which is not the one
                // ModuleModelAdapter loads.
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleCover.setVisibility(View.GONE);
                viewHolder.moduleDelete.setVisibility(View.GONE);
            }
        });



    }

    @Override
    public int getItemCount() {
        // Fixed at three, one slot per list; the entry's fourth list, getItems4, isn't shown by
        // this grid.
        return 3;
    }

    /**
     * Holds one slot's image and its two buttons, which stay hidden until a bind or a pick finds
     * an item.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView addPic;
        public Button moduleDelete;
        public Button moduleCover;


        public ViewHolder(View itemView) {
            super(itemView);

            addPic = (ImageView) itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = (Button) itemView.findViewById(R.id.btn_module_delete);
            moduleCover = (Button) itemView.findViewById(R.id.btn_module_cover);
            moduleDelete.setVisibility(View.GONE);
            moduleCover.setVisibility(View.GONE);

        }
    }

    /**
     * Uses the same picker settings as ModuleModelAdapter: cropping through the presenter, up to
     * count items of the types from getMimeTypes, and videos between 3 s and 120 s. On a non-empty
     * result the picked list replaces the list chosen by position and the first item is drawn into
     * addPic. mContext is cast to Activity, so the adapter needs an Activity context.
     */
    private void pickImage(int count, final ImageView addPic, final Button moduleDelete, final Button moduleCover, final int position) {

        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)//最大选择图片数量
                .showCamera(false)
                .setColumnCount(4)//列数
                .mimeTypes(getMimeTypes())
                .assignGapState(false)//去除图片缝隙
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)//设置首位图片
                .setVideoSinglePick(true)//设置视频单选
                .setSinglePickWithAutoComplete(true)//设置单选自动完成
                .setMaxVideoDuration(2 * 60 * 1000L)
                .setMinVideoDuration(3 * 1000L)
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // A failed pick reaches onPickFailed, which does nothing, and an empty
                        // result is ignored, so the entry keeps its old list.
                        if (items.size() > 0) {

                            switch (position) {
                                case 0:
                                    mModuleStyle.setItems(items);
                                    break;
                                case 1:

                                    mModuleStyle.setItems2(items);

                                    break;
                                case 2 :
                                    mModuleStyle.setItems3(items);
                                    break;

                                // Any other position stores nothing, but the image is still drawn
                                // and both buttons are still shown below.
                                default:
                                    break;
                            }
                            displayImage(items.get(0), addPic);
                                moduleCover.setVisibility(View.VISIBLE);
                                moduleDelete.setVisibility(View.VISIBLE);

                        }

                    }
                });

    }

    /**
     * Chooses the source in order: a non-empty crop URL, then the Uri, then the path. Example: a
     * cropped item with both a crop URL and a Uri loads the cropped file. item must not be null.
     */
    private void displayImage(ImageItem item, ImageView imageView) {

        if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {

            Glide.with(mContext)
                    .load(item.getCropUrl())
                    .into(imageView);
            Log.d("bzk====", "imageItem.getCropUrl(): " + item.getCropUrl());
        } else if (item.getUri() != null) {
            Glide.with(mContext)
                    .load(item.getUri())
                    .into(imageView);
            Log.d("bzk====", "imageItem.getUri(): " + item.getUri());

        } else {
            Glide.with(mContext)
                    .load(item.path)
                    .into(imageView);
            Log.d("bzk====", "imageItem.path: " + item.path);

        }


    }

    /**
     * Returns a new set on each call with five image types and eight video types.
     */
    private Set<MimeType> getMimeTypes() {
        //设置可选择的文件类型
        Set<MimeType> set = new HashSet<>();
        set.add(MimeType.JPEG);
        set.add(MimeType.PNG);//png图片
        set.add(MimeType.GIF);//gif图片
        set.add(MimeType.BMP);//bmp图片
        set.add(MimeType.WEBP);//webp图片
        set.add(MimeType.MPEG);
        set.add(MimeType.MP4);
        set.add(MimeType.AVI);
        set.add(MimeType.MKV);
        set.add(MimeType.WEBM);
        set.add(MimeType.TS);
        set.add(MimeType.QUICKTIME);
        set.add(MimeType.THREEGPP);

        return set;
    }



}
