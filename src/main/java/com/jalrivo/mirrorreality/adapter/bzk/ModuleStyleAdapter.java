/*
 * Binds a caller-owned list of module styles to rows, each with a title field, a content field,
 * one image slot with its own delete button, and a row-delete control shown only while isShow is
 * set. Bind-time TextWatchers write every edit straight back into the shared list, so the list
 * always holds what the user typed. Tapping the image slot hands selection to ImageSelectActivity
 * through the host activity, passing the row index. Row and image deletes change the shared list
 * directly, so the caller sees those changes without any callback.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.ui.activity.bzk.FashionDetailActivity;
import com.jalrivo.mirrorreality.ui.activity.bzk.ImageSelectActivity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

/**
 * 模块样式的适配器
 */
public class ModuleStyleAdapter extends RecyclerView.Adapter<ModuleStyleAdapter.ViewHolder> {
    /**
     * Its only use in the shown code is as the crop presenter handed to the picker in pickImage.
     */
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Shared by reference with the caller; row deletes, image deletes and text edits all mutate
     * this list in place.
     */
    private ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle;
    private Context mContext;
    /**
     * Read only by pickImage, which passes its first element to the picker as the first image
     * item, or null when it is empty.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();

    /**
     * Read only in onBindViewHolder, so a change reaches rows already on screen only after they
     * are rebound.
     */
    private boolean isShow;
    private String TAG = "bzk";
    private int type;

    public ModuleStyleAdapter(Context context, ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle) {
        this.mContext = context;
        this.mModuleStyle = mModuleStyle;
        fashionModulePresenter = new FashionModulePresenter();
    }

    /**
     * Sets whether row-delete controls are shown; the caller must notify the adapter for visible
     * rows to pick up the new value.
     */
    public void changetShowDelImage(boolean b) {
        isShow = b;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_style, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Each bind resets every view and listener from the list, because a recycled holder still
     * carries the previous row's text, image and watchers.
     */
    @Override
    public void onBindViewHolder(final ModuleStyleAdapter.ViewHolder viewHolder, final int i) {


        // The old watchers must come off before setText, or filling in this row's text would fire
        // them and write it into the list index they captured, which is a different row.
        if (viewHolder.contentWatcher != null) {
            viewHolder.content.removeTextChangedListener(viewHolder.contentWatcher);
        }
        if (viewHolder.titleWatcher != null) {
            viewHolder.et_module_title.removeTextChangedListener(viewHolder.titleWatcher);
        }
        // Runs while no title watcher is attached, so showing the stored title does not write it
        // back into the list.
        viewHolder.et_module_title.setText(mModuleStyle.get(i).getModuleTitle());//标题输入框显示

        if (isShow) {
            //显示模块删除按钮
            viewHolder.ll_module_detele.setVisibility(View.VISIBLE);

        } else {
            //隐藏模块删除按钮
            viewHolder.ll_module_detele.setVisibility(View.GONE);
        }
        //判断里面的集合有没有图片
        if (mModuleStyle.get(i).getItems().size() > 0) {
            // Only the first image of the module is shown; any further items stay in the list but
            // have no slot.
            displayImage(mModuleStyle.get(i).getItems().get(0), viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        } else {
            // Shows the add-picture placeholder and hides the image delete button when the module
            // has no images.
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }

        //如果内容不为空，填充进去
        if (!mModuleStyle.get(i).getContent().equals("")) {
            // Either branch replaces whatever text a recycled holder still showed.
            viewHolder.content.setText(mModuleStyle.get(i).getContent());
        } else {
            viewHolder.content.setText("");
        }

        //模块删除按钮
        viewHolder.iv_module_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onClick: detle  " + i);
                // The index i is captured at bind time; the range rebind after removal refreshes
                // the captured index in every following row, e.g. with 5 items, deleting index 2
                // leaves 4 and rebinds positions 2 and 3.
                mModuleStyle.remove(i);
                notifyItemRemoved(i);//通知被删除
                notifyItemRangeChanged(i, mModuleStyle.size() - i);
            }
        });
        //添加图片
        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row index travels as "num" and the type as "fashion", so the result handler
                // (request code 4) knows which module the picked image belongs to.
                Intent intent = new Intent(mContext, ImageSelectActivity.class);
                intent.putExtra("num", i);
                // The context must be a FashionDetailActivity; any other context fails this cast
                // when the slot is tapped.
                intent.putExtra("type", "fashion");
                ((FashionDetailActivity) mContext).startActivityForResult(intent, 4);
            }
        });
        //图片删除
        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops only the first image of the module and updates the two views directly,
                // without notifying the adapter.
                mModuleStyle.get(i).getItems().remove(0);
                Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
                viewHolder.moduleDelete.setVisibility(View.GONE);
            }
        });
        // Added after the content text is set, so only user edits reach setContent.
        viewHolder.contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText rather than s; both hold the same text at this point.
                mModuleStyle.get(i).setContent(viewHolder.content.getText().toString());
            }
        };
        viewHolder.content.addTextChangedListener(viewHolder.contentWatcher);
        // Same pattern as the content watcher, writing the title of the captured row.
        viewHolder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                mModuleStyle.get(i).setModuleTitle(viewHolder.et_module_title.getText().toString());
            }
        };
        // Attached last so the earlier setText on the title field cannot trigger it during this
        // bind.
        viewHolder.et_module_title.addTextChangedListener(viewHolder.titleWatcher);
    }

    @Override
    public int getItemCount() {
        return mModuleStyle.size();
    }

    /**
     * 图片选择器
     *
     * @param count
     * @param addPic
     * @param moduleDelete
     */
    private void pickImage(int count, ImageView addPic, Button moduleDelete, int postion) {
        // Opens a cropping picker without camera, 4 columns, limited to count items of the image
        // and GIF types; an empty result changes nothing, otherwise the module's items are
        // replaced and the first is shown.
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)
                .showCamera(false)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageGifTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .pick((Activity) mContext, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        if (items.size() > 0) {
                            mModuleStyle.get(postion).setItems(items);
                            displayImage(items.get(0), addPic);
                            moduleDelete.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 展示图片
     *
     * @param imageItem
     * @param imageView
     */
    private void displayImage(ImageItem imageItem, ImageView imageView) {
        // Loads from the item's path with Glide; this method does not fall back to a crop URL.
        Glide.with(mContext).load(imageItem.path).into(imageView);
    }

    /**
     * Holds the row's views plus the two watchers last attached, so the next bind can detach
     * exactly those.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText content;
        public ImageView addPic;
        public Button moduleDelete;
        //模块标题的删除按钮
        public ImageView iv_module_detele;
        public LinearLayout ll_module_detele;
        //模块名称的输入框
        public EditText et_module_title;
        public TextWatcher contentWatcher;
        public TextWatcher titleWatcher;

        public ViewHolder(View itemView) {
            super(itemView);

            content = (EditText) itemView.findViewById(R.id.et_title);
            addPic = (ImageView) itemView.findViewById(R.id.iv_add_pic);
            moduleDelete = (Button) itemView.findViewById(R.id.btn_module_delete);
            //增加的模块下面的删除按钮
            ll_module_detele = (LinearLayout) itemView.findViewById(R.id.ll_module_detele);
            iv_module_detele = (ImageView) itemView.findViewById(R.id.iv_module_detele);
            et_module_title = (EditText) itemView.findViewById(R.id.et_module_title);

            // Both delete controls start hidden; onBindViewHolder then shows them according to the
            // module's images and isShow.
            moduleDelete.setVisibility(View.GONE);
            ll_module_detele.setVisibility(View.GONE);
        }
    }

}
