/*
 * Binds a list of FashionModuleInfo.ModuleStyle entries to rows that each hold a text field and
 * four image slots, and writes user edits straight back into that list. onBindViewHolder draws
 * each slot from the first item of the matching list (getItems through getItems4), or a
 * placeholder when that list is empty, and wires the tap handlers for the row. A tap on a slot
 * goes through pickImage, whose callback stores the picked items into the list chosen by the slot
 * index and draws the first one with displayImage. The list is held by reference, so removals and
 * edits made here change the caller's list directly.
 */
package com.jalrivo.mirrorreality.adapter.bzk;

import android.app.Activity;
import android.content.Context;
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

public class ModuleModelAdapter extends RecyclerView.Adapter<ModuleModelAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list, used as the data set itself; getItemCount reads its live size, so any
     * change made from outside needs a matching notify call.
     */
    private ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle;
    /**
     * Read only by pickImage, which passes its first entry to the picker as the first image, or
     * null while it is empty.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * Passed to ImagePicker.withCrop as the presenter for every pick started from this adapter.
     */
    private FashionModulePresenter fashionModulePresenter;
    private int count;
    private String TAG = "bzk";
    /**
     * Whether rows show the row-delete bar; read on each bind.
     */
    private boolean isShow;

    public ModuleModelAdapter(Context mContext, ArrayList<FashionModuleInfo.ModuleStyle> mModuleStyle) {

        this.mContext = mContext;
        this.mModuleStyle = mModuleStyle;
        this.fashionModulePresenter = new FashionModulePresenter();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fashion_module_model, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Stores the flag without notifying, so rows already on screen keep their bar until they are
     * bound again; callers need a notify call to update them.
     */
    public void changetShowDelImage(boolean isShow) {
        this.isShow = isShow;

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        // Visibility is set in both branches because holders are recycled; without the else a
        // reused holder would keep the bar from an earlier row.
        if (isShow) {
            viewHolder.ll_module_detele.setVisibility(View.VISIBLE);

        } else {
            viewHolder.ll_module_detele.setVisibility(View.GONE);
        }
        //显示模块封面图片
        if (mModuleStyle.get(i).getItems().size() > 0) {
            // Slot 0 is the cover slot. When getItems() has items, its first item is drawn and the
            // cover and delete buttons appear; otherwise the placeholder is loaded and both
            // buttons are hidden, so a reused holder doesn't keep another row's image.
            displayImage(mModuleStyle.get(i).getItems().get(0), viewHolder.addPic);
            viewHolder.moduleCover.setVisibility(View.VISIBLE);
            viewHolder.moduleDelete.setVisibility(View.VISIBLE);
        } else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
            viewHolder.moduleCover.setVisibility(View.GONE);
            viewHolder.moduleDelete.setVisibility(View.GONE);
        }
        // Slots 2 to 4 follow the same rule without buttons: the first item of getItems2,
        // getItems3 or getItems4, or the placeholder when that list is empty.
        if (mModuleStyle.get(i).getItems2().size() > 0) {
            displayImage(mModuleStyle.get(i).getItems2().get(0), viewHolder.addPic2);
        } else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic2);
        }
        if (mModuleStyle.get(i).getItems3().size() > 0) {
            displayImage(mModuleStyle.get(i).getItems3().get(0), viewHolder.addPic3);
        } else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic3);
        }
        if (mModuleStyle.get(i).getItems4().size() > 0) {
            displayImage(mModuleStyle.get(i).getItems4().get(0), viewHolder.addPic4);
        } else {
            Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic4);
        }
        // The previous watcher is detached before setText, so that filling the field for this row
        // doesn't fire the old watcher and write this row's text into the entry the holder showed
        // before.
        if (viewHolder.textWatcher != null) {
            viewHolder.content.removeTextChangedListener(viewHolder.textWatcher);
        }
        // getContent() must not be null, because equals is called on it. Empty content clears the
        // field.
        if (!mModuleStyle.get(i).getContent().equals("")) {
            viewHolder.content.setText(mModuleStyle.get(i).getContent());
        } else {
            viewHolder.content.setText("");
        }

        // Removes the whole entry from the shared list, then reports the removed row and a change
        // for every row from i to the end so those rows rebind with their new positions. Example:
        // with 5 entries and i = 1, the size becomes 4 and the changed range is 3 rows, positions
        // 1 to 3.
        viewHolder.iv_module_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "onClick: detle  " + i);
                mModuleStyle.remove(i);
                notifyItemRemoved(i);
                notifyItemRangeChanged(i, mModuleStyle.size() - i);
            }
        });


        // Each slot passes its own index, 0 to 3, as num; pickImage uses it to choose which list
        // of the entry receives the picked items. The count of 1 limits the picker to a single
        // selection.
        viewHolder.addPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1, viewHolder.addPic, viewHolder.moduleCover, viewHolder.moduleDelete, i,0);
            }
        });

        viewHolder.addPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1, viewHolder.addPic2, viewHolder.moduleCover, viewHolder.moduleDelete, i,1);
            }
        });

        viewHolder.addPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1, viewHolder.addPic3, viewHolder.moduleCover, viewHolder.moduleDelete, i,2);
            }
        });
        viewHolder.addPic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1, viewHolder.addPic4, viewHolder.moduleCover, viewHolder.moduleDelete, i,3);
            }
        });

        viewHolder.moduleCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Clears only the cover slot. The slot goes back to the placeholder and both buttons are
        // hidden, while slots 2 to 4 and the text are left as they are.
        viewHolder.moduleDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // the delete button belongs to the cover image, which is stored in getItems()
                if (mModuleStyle.get(i).getItems().size() > 0) {
                    mModuleStyle.get(i).getItems().remove(0);
                }

                Glide.with(mContext).load(R.mipmap.iv_module_add_pic).into(viewHolder.addPic);
                viewHolder.moduleCover.setVisibility(View.GONE);
                viewHolder.moduleDelete.setVisibility(View.GONE);
            }
        });

        // A new watcher is made on each bind and kept on the holder so the next bind can remove
        // it. After every edit it copies the whole field text into the entry at i, the position
        // passed to this bind.
        viewHolder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mModuleStyle.get(i).setContent(viewHolder.content.getText().toString());
            }
        };
        // Attached only after setText, so loading the stored content doesn't trigger a write-back
        // into the list.
        viewHolder.content.addTextChangedListener(viewHolder.textWatcher);

    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the shared list, so it is already one smaller when
        // notifyItemRemoved runs after a delete tap.
        return mModuleStyle.size();
    }

    /**
     * Holds the views of one row and the watcher currently attached to its text field.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public EditText content;
        public ImageView addPic, addPic2, addPic3;
        public ImageView addPic4;
        public Button moduleDelete;
        public Button moduleCover;
        public ImageView iv_module_detele;
        public LinearLayout ll_module_detele;
        /**
         * The watcher added by the last bind, or null before the first bind; each bind removes it
         * and replaces it.
         */
        public TextWatcher textWatcher;


        public ViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.et_title);
            addPic = (ImageView) itemView.findViewById(R.id.iv_add_pic);
            addPic2 = (ImageView) itemView.findViewById(R.id.iv_add_pic2);
            addPic3 = (ImageView) itemView.findViewById(R.id.iv_add_pic3);
            addPic4 = (ImageView) itemView.findViewById(R.id.iv_add_pic4);
            moduleDelete = (Button) itemView.findViewById(R.id.btn_module_delete);
            moduleCover = (Button) itemView.findViewById(R.id.btn_module_cover);
            iv_module_detele = (ImageView) itemView.findViewById(R.id.iv_module_detele);
            ll_module_detele = (LinearLayout) itemView.findViewById(R.id.ll_module_detele);
            // The bar and both buttons start hidden; onBindViewHolder sets them again for each row
            // it binds.
            ll_module_detele.setVisibility(View.GONE);
            moduleDelete.setVisibility(View.GONE);
            moduleCover.setVisibility(View.GONE);

        }
    }

    /**
     * Opens the picker with cropping through the presenter, for up to count items of the types
     * from getMimeTypes. Videos are limited to between 3 s (3 * 1000 ms) and 2 min (2 * 60 * 1000
     * = 120000 ms). When the pick completes with at least one item, the picked list replaces the
     * list chosen by num and its first item is drawn into addPic. A failed or empty pick changes
     * nothing. mContext is cast to Activity, so the adapter has to be built with an Activity
     * context.
     */
    private void pickImage(int count, final ImageView addPic, final Button moduleDelete, final Button moduleCover, final int postion, final int num) {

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
                        // An empty result leaves both the entry and the view unchanged.
                        if (items.size() > 0) {
                            switch (num) {
                                // Only the cover slot also makes the two button views visible,
                                // because its delete button is shown only when the cover has an
                                // item.
                                case 0:
                                        mModuleStyle.get(postion).setItems(items);
                                        moduleCover.setVisibility(View.VISIBLE);
                                        moduleDelete.setVisibility(View.VISIBLE);
                                   break;
                                case 1:
                                    mModuleStyle.get(postion).setItems2(items);
                                    break;
                                case 2:
                                    mModuleStyle.get(postion).setItems3(items);
                                    break;
                                case 3:
                                    mModuleStyle.get(postion).setItems4(items);
                                    break;
                                // Any other num stores nothing, but the first picked item is still
                                // drawn below.
                                default:
                                    break;
                            }
                            displayImage(items.get(0), addPic);

                        }

                    }
                });

    }

    /**
     * Chooses the source in a fixed order and loads it with Glide: a non-empty crop URL first,
     * then the content Uri, then the file path. Example: an item with an empty crop URL and a
     * non-null Uri is loaded from the Uri. item must not be null.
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
     * Builds a new set on each call with five image types and eight video types that the picker
     * may offer; since it is a set, the order of the adds has no effect.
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
