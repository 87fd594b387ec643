/*
 * A bottom sheet where the user writes a comment and may attach one cropped picture. onCreate only
 * fetches the input method manager, while onShow looks up the views and wires the post, delete and
 * pick buttons each time the sheet appears, so the text getter works only after the first show.
 * Post hands the typed text to the click listener and clears the field. Pick hides the keyboard
 * and opens the image picker. A finished pick shows the cropped image, keeps it in imageItem for
 * getImagePath, and stores the picked items in picList. picList decides whether the preview row is
 * visible and seeds the next pick; delete empties it.
 */
package com.jalrivo.mirrorreality.beta1_0_0.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.bean.FashionModuleInfo;
import com.jalrivo.mirrorreality.style.FashionModulePresenter;
import com.jalrivo.mirrorreality.util.T;
import com.jalrivo.mirrorreality.widget.CornerImageView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import java.util.ArrayList;

public class ImageEditTextBottomPopup extends BottomPopupView {
    /**
     * Called from the post button without a null check, so it must be set before the user can tap
     * post.
     */
    private OnImageEditTextBottomPopyuClickListener onImageEditClickListener;

    private CornerImageView iv_pic;
    private EditText et_comment;
    private RelativeLayout rl_pic;
    private ImageView iv_delete;
    /**
     * Set to true on every post tap, even when the text is empty and only a toast is shown; only
     * setIsComment resets it.
     */
    private boolean isComment = false;
    private Activity activity;
    private FashionModulePresenter fashionModulePresenter;
    /**
     * Items from the latest non-empty pick; onShow uses its size for preview visibility, and its
     * first item is passed to the next pick.
     */
    private ArrayList<ImageItem> picList = new ArrayList<>();
    /**
     * The last picked item that had a non-empty crop URL, with its path replaced by that URL; it
     * is null before such a pick and after delete.
     */
    private ImageItem imageItem;
    /**
     * Assigned once in onCreate and used by every button listener set up in onShow.
     */
    InputMethodManager imm;
    private Context mContext;

    public ImageEditTextBottomPopup(@NonNull Context context, Activity act) {
        super(context);
        this.activity = act;
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.image_edittext_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //get input method manager
        imm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // et_comment is assigned only here, so getComment throws a NullPointerException if it is
        // called before the sheet has been shown once.
        et_comment = (EditText) findViewById(R.id.et_comment);
        iv_pic = (CornerImageView) findViewById(R.id.iv_pic);
        iv_pic.setRoundCorner(4);
        rl_pic = (RelativeLayout) findViewById(R.id.rl_pic);
        // Restores the preview row when the sheet is shown again after a picture was picked
        // earlier.
        if (picList.size() > 0) {
            rl_pic.setVisibility(VISIBLE);
        } else {
            rl_pic.setVisibility(GONE);
        }
        // toggleSoftInput flips the keyboard's current state rather than forcing it open, so
        // repeated calls alternate between showing and hiding it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing both fields means getImagePath returns null and the next pick starts
                // with no first item.
                picList.clear();
                imageItem = null;
                rl_pic.setVisibility(GONE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // A fresh presenter is made on each show and is the crop handler that pickImage passes to
        // the picker.
        fashionModulePresenter = new FashionModulePresenter();
        //post button
        findViewById(R.id.iv_post).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                isComment = true;
                // Only an empty string is rejected; text of only spaces passes. The field is
                // cleared after the listener runs, so getComment returns "" from then on.
                if (et_comment.getText() != null && !et_comment.getText().toString().equals("")) {
                    onImageEditClickListener.onImageEditClick(view, et_comment.getText().toString());
                    et_comment.setText("");
                } else {
                    T.showToastInGravity(mContext, Gravity.CENTER, "请输入评论内容");
                }
            }
        });
        findViewById(R.id.iv_select_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, so it does not stay over the picker screen.
                imm.hideSoftInputFromWindow(et_comment.getWindowToken(), 0);
                pickImage(1, iv_pic);
            }
        });
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * 获取评论
     */
    public String getComment() {
        return et_comment.getText().toString();
    }


    /**
     * 获取图片
     *
     */
    public ImageItem getImagePath() {
        return imageItem;
    }

    /**
     * 是否评论
     */

    public boolean getIsComment() {
        return isComment;
    }

    public void setIsComment(boolean isComment) {
        this.isComment = isComment;
    }


    /**
     * The only caller passes count 1. Videos are limited to 3 to 30 seconds (3 * 1000 to 30 * 1000
     * ms), and the current picture is offered as the first item.
     */
    private void pickImage(int count, final ImageView addPic) {
        ImagePicker.withCrop(fashionModulePresenter)
                .setMaxCount(count)
                .showCamera(true)
                .setColumnCount(4)
                .mimeTypes(FashionModuleInfo.getInstance().getImageTypes())
                .assignGapState(false)
                .setFirstImageItem(picList.size() > 0 ? picList.get(0) : null)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(true)
                .setMaxVideoDuration(30 * 1000)
                .setMinVideoDuration(3 * 1000)
                .pick(activity, new OnImagePickCompleteListener2() {
                    @Override
                    public void onPickFailed(PickerError error) {

                    }

                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        // Only cropped items are shown and stored; if several have a crop URL, the
                        // last one ends up in iv_pic and imageItem.
                        for (ImageItem item : items) {
                            if (item.getCropUrl() != null && item.getCropUrl().length() > 0) {
                                item.path = item.getCropUrl();
                                Glide.with(activity).load(item.path).into(iv_pic);
                                imageItem = item;
                            }
                        }

                        // Every picked item is kept, cropped or not, and a new pick replaces the
                        // items of the earlier one.
                        if (items.size() > 0) {
                            // An empty result skips the clear, so the earlier pick stays in
                            // picList.
                            picList.clear();
                        }
                        picList.addAll(items);
                        if (picList.size() > 0) {
                            rl_pic.setVisibility(VISIBLE);
                        }
                        // The keyboard was hidden before the picker opened, so this toggle brings
                        // it back.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                });
    }

    public void setOnImageEditTextBottomPopyuClickListener(OnImageEditTextBottomPopyuClickListener onImageEditClickListener) {
        this.onImageEditClickListener = onImageEditClickListener;
    }

    /**
     * Plain holder for a name and a URI, with public fields set only by the constructor.
     */
    public static class ImageList {
        public String name;
        public String uri;

        public ImageList(String name, String uri) {
            this.name = name;
            this.uri = uri;
        }
    }

    public interface OnImageEditTextBottomPopyuClickListener {
        void onImageEditClick(View v, String comment);
    }
}
