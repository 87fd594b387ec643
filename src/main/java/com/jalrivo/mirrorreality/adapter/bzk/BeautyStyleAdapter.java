/*
 * Shows an editable list of beauty module entries, one row per BeautyModuleInfo.ModuleStyle, with
 * a text field, an image slot and delete controls. Each bind loads the entry's first item or an
 * add placeholder, and puts the entry's content in the text field. A TextWatcher writes edits back
 * into the entry. Tapping the image starts ImageSelectActivity for result on the hosting
 * BeautyDetailActivity. Row removals and image removals change the list passed to the constructor
 * in place, so the caller sees every edit.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.BeautyModuleInfo;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.BeautyDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ImageSelectActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

public class BeautyStyleAdapter extends RecyclerView.Adapter<BeautyStyleAdapter.ViewHolder>  {
    private Context mContext;
    /**
     * Held by reference; remove, setContent and item removal here all change the caller's list.
     */
    private ArrayList<BeautyModuleInfo.ModuleStyle> mModuleStyle;
    /**
     * Its first element, if any, is given to the picker as the first image item.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private FashionModulePresenter fashionModulePresenter;
    private String TAG="bzk";
    /**
     * Read on every bind to show or hide each row's remove bar.
     */
    private boolean isShow;
    private int count;

    public BeautyStyleAdapter(Context context, ArrayList<BeautyModuleInfo.ModuleStyle> moduleStyle){
        mContext = context;
        mModuleStyle = moduleStyle;
        fashionModulePresenter = new FashionModulePresenter();
    }

    /**
     * 设置是否显示删除按钮
     */
    public void changetShowDelImage(boolean isShow){
        // Only stores the flag and notifies nothing, so visible rows change only when they are
        // next bound, for example after the caller calls notifyDataSetChanged.
        this.isShow = isShow;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style,parent,false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        if(isShow){
            viewHolder.ll_module_detele.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ll_module_detele.setVisibility(View.GONE);
        }

        // getItems() must not be null. An entry with at least one item shows item 0 and the image
        // delete button. An empty entry shows the add placeholder and hides the button.
        if(mModuleStyle.get(position).getItems().size()>0){
            displayImage(mModuleStyle.get(position).getItems().get(0),viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        }else{
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }
        // The old watcher must come off before setText; otherwise setting this entry's text would
        // fire the watcher of the entry this recycled holder showed before and overwrite that
        // entry's content.
        if(viewHolder.watcher != null){
            viewHolder.content.removeTextChangedListener(viewHolder.watcher);
        }
        // getContent() must not be null; either branch leaves the field equal to the entry's
        // content.
        if(!mModuleStyle.get(position).getContent().equals("")){
            viewHolder.content.setText(mModuleStyle.get(position).getContent());
        }else{
            viewHolder.content.setText("");
        }
        viewHolder.iv_module_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: detle  "+position );
                // Listeners hold the bind-time position, so after removal the rows below are
                // rebound to get their new indices. Removing row 1 of 4 leaves size 3 and rebinds
                // 3 - 1 = 2 rows starting at 1.
                mModuleStyle.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,mModuleStyle.size()-position);
            }
        });
        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index goes out as "num" and the type as "beauty" so the result can be
                // matched to this entry; request code 2. mContext must be a BeautyDetailActivity
                // or the cast throws.
                Intent intent = new Intent(mContext, ImageSelectActivity.class);
                intent.putExtra("num", position);
                intent.putExtra("type", "beauty");
                ((BeautyDetailActivity) mContext).startActivityForResult(intent, 2);
            }
        });
        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only item 0, so an entry with more items shows the next one when
                // rebound. The view is reset to the placeholder right away, without a notify.
                mModuleStyle.get(position).getItems().remove(0);
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);
            }
        });
        // On every change it copies the whole field text into the entry at the bind-time position.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mModuleStyle.get(position).setContent(viewHolder.content.getText().toString());
            }
        };
        viewHolder.content.addTextChangedListener(watcher);
        // Stored on the holder so the next bind can detach it before reusing the view.
        viewHolder.watcher = watcher;
    }

    @Override
    public int getItemCount() {
        return mModuleStyle.size();
    }

    /**
     * Looks up the row's views once. The image delete button, the remove bar and the title edit
     * container all start hidden; the first two are shown by onBindViewHolder, while this adapter
     * never shows the title container again.
     */
    static class  ViewHolder extends  RecyclerView.ViewHolder {
        public EditText content;
        public ImageView addPic;
        public Button moduleDelete;
        public LinearLayout ll_module_detele;
        public ImageView iv_module_detele;
        public RelativeLayout rl_module_title_edit;
        public TextWatcher watcher;
        public ViewHolder(final View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.et_title);
            addPic = itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = itemView.findViewById(R.id.btn_module_delete);
            ll_module_detele=itemView.findViewById(R.id.ll_module_detele);
            iv_module_detele=itemView.findViewById(R.id.iv_module_detele);
            rl_module_title_edit=itemView.findViewById(R.id.rl_module_title_edit);
            moduleDelete.setVisibility(View.GONE);
            ll_module_detele.setVisibility(View.GONE);
            rl_module_title_edit.setVisibility(View.GONE);


        }
    }

    /**
     * 选取图片
     */
    private void pickImage(int num,ImageView addPic,Button moduleDelete,int postion){
        // Opens the cropping picker through the presenter with num as the maximum, no camera, 4
        // columns and the image and gif types. A non-empty result replaces the entry's item list
        // and shows its first image. An empty result or a failure changes nothing.
        ImagePicker.withCrop(fashionModulePresenter)//设置presenter ,必须
                .setMaxCount(num)//设置最大选择数量
                .showCamera(false)//不显示拍照按钮
                .setColumnCount(4)//设置列数
                .mimeTypes(FashionModuleInfo.getInstance().getImageGifTypes())//设置要加载的文件类型，可指定单一类型
                .assignGapState(false)//设置是否需要间隙状态
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .pick((Activity)mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        if (items.size() > 0) {
                            mModuleStyle.get(postion).setItems(items);
                            displayImage(items.get(0), addPic);
                            moduleDelete.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPickFailed(PickerError error) {
                    }
                });
    }

    /**
     * 显示已经选择的图片
     *
     * @param imageItem 图片
     */
    private void displayImage(ImageItem imageItem, ImageView addPic) {
        // Picks the source in this order: a non-empty crop URL, then the Uri, then the raw path.
        // An empty crop string falls through to the Uri.
        if (imageItem.getCropUrl() != null && imageItem.getCropUrl().length() > 0) {
            Glide.with(mContext).load(imageItem.getCropUrl()).into(addPic);
            Log.d("bzk====","imageItem.getCropUrl(): "+imageItem.getCropUrl());
        } else if (imageItem.getUri() != null) {
            Glide.with(mContext).load(imageItem.getUri()).into(addPic);
            Log.d("bzk====","imageItem.getUri(): "+imageItem.getUri());
        } else {
            Glide.with(mContext).load(imageItem.path).into(addPic);
            Log.d("bzk====","imageItem.path: "+imageItem.path);
        }
    }
}
