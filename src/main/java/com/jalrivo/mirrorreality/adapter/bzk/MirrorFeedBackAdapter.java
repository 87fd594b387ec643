/*
 * Shows up to three picture slots backed by picList, the same ArrayList object the caller passed,
 * which the adapter changes in place. Filled slots show their image with a delete button, and
 * while fewer than three pictures exist, one extra add slot follows them. Tapping any slot opens
 * the image picker with cropping for one image. The result replaces the slot's picture or, for the
 * add slot, is appended, and then all rows are redrawn. Delete removes the picture from picList
 * and notifies the affected rows.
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
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

public class MirrorFeedBackAdapter extends RecyclerView.Adapter<MirrorFeedBackAdapter.ViewHolder>{
    private String TAG = "bzk";
    private Context mContext;
    private FashionModulePresenter fashionModulePresenter;
    private ArrayList<ImageItem> picList;

    public MirrorFeedBackAdapter(Context context, ArrayList<ImageItem> picList){
        mContext = context;
        // This presenter is handed to ImagePicker.withCrop in pickImage.
        fashionModulePresenter = new FashionModulePresenter();
        this.picList = picList;
    }


    @Override
    public MirrorFeedBackAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style2_child,parent,false);
        return new MirrorFeedBackAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // Rows past the end of picList are the add slot. They show the placeholder background set
        // in the ViewHolder and hide the delete button, also when the holder showed a picture before.
        if(picList.size() > 0 && picList.size() > position){
            Glide.with(mContext).load(picList.get(position).path).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        }else {
            // Clearing cancels any load still pending for this view, so a picture from a previous
            // binding cannot appear in the add slot.
            Glide.with(mContext).clear(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }
        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap picks exactly one image, which fills this slot.
                pickImage(1,viewHolder.addPic,viewHolder.moduleDelete,position);
            }
        });

        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模块移除
                int oldCount = getItemCount();
                MirrorFeedBackAdapter.this.picList.remove(position);

                //显示隐藏布局,删除按钮隐藏
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic2).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);



                if (getItemCount() == oldCount) {
                    // In the 3-to-2 case, rows from position to the end are rebound, and the last
                    // row becomes the add slot.
                    notifyItemRangeChanged(position, oldCount - position);
                } else {
                    notifyItemRemoved(position);
                    // In the 2-to-1 case, the row is dropped and the shifted picture rows are
                    // rebound so their captured positions match picList.
                    notifyItemRangeChanged(position, picList.size() - position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // 0 pictures give 1 row (the add slot); 1 or 2 give size + 1; 3 or more give 3 with no add
        // slot, and pictures past the third are not shown.
        if(picList.size() < 1){
            return 1;
        }else if(picList.size() < 3){
            return picList.size() + 1;
        }else{
            return 3;
        }
    }


    /**
     * count is the picker's maximum selection, and postion is the slot that the result fills.
     */
    private void pickImage(int count, final ImageView addPic,final Button moduleDelete,int postion){

        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)
                .showCamera(false)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .pick((Activity)mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for(ImageItem item : items){
                            // Only items with a non-empty crop URL have their path replaced and
                            // are drawn into the tapped slot; the others keep their original path.
                            if(item.getCropUrl()!=null&&item.getCropUrl().length()>0){
                                item.path = item.getCropUrl();
                                Glide.with(mContext).load(item.path).into(addPic);
                                moduleDelete.setVisibility(View.VISIBLE);
                            }
                        }


                        // A filled slot's picture is replaced; the add slot appends.
                        if (postion < picList.size()) {
                            // Only the first returned item is used to replace the picture.
                            picList.set(postion, items.get(0));
                        } else {
                            picList.addAll(items);
                        }
                        // A full redraw is used because appending can change the row count; for
                        // example, 1 picture becomes 2 and the rows go from 2 to 3.
                        notifyDataSetChanged();
                    }
                });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView addPic;
        public Button moduleDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            addPic = itemView.findViewById(R.id.iv_add_pic);
            // The placeholder is a background, so it sits under every row's image, while the
            // delete button starts hidden until a picture is bound.
            addPic.setBackgroundResource(R.mipmap.iv_module_add_pic4);
            moduleDelete = itemView.findViewById(R.id.btn_module_delete);
            moduleDelete.setVisibility(View.GONE);
        }
    }
}
