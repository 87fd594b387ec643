/*
 * Shows one to nine image paths in a LinearLayout by picking, from nine prebuilt grids, the one
 * whose slot count equals the list size, and opens a paging preview when a slot is tapped. The
 * constructor inflates view_many_image into this view, finds every container and image, rounds the
 * images and routes their clicks to onImageClick. setImageResource stores the list, hides all
 * grids, shows the matching grid and loads each path into its slot in order. A tap turns the
 * slot's id back into a zero-based position and passes it, with the stored list, to preview, which
 * configures and starts ImagePreview.
 */
package com.jalrivo.mirrorreality.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds nine alternative grids, one per image count; after setImageResource at most one container
 * is visible, and imgsList ties what is shown to what a tap previews.
 */
public class ManyImageView extends LinearLayout {


    @InjectView(R.id.ll_type1)
    LinearLayout ll_type1;
    /**
     * Fields come in groups per count N: a container ll_typeN and N images img_typeN_1 to
     * img_typeN_N, where suffix k displays list element k-1.
     */
    private CornerImageView img_type1;
    private LinearLayout ll_type2;
    private CornerImageView img_type2_1;
    private CornerImageView img_type2_2;
    private LinearLayout ll_type3;
    private CornerImageView img_type3_1;
    private CornerImageView img_type3_2;
    private CornerImageView img_type3_3;
    private LinearLayout ll_type4;
    private CornerImageView img_type4_1;
    private CornerImageView img_type4_2;
    private CornerImageView img_type4_3;
    private CornerImageView img_type4_4;
    private LinearLayout ll_type5;
    private CornerImageView img_type5_1;
    private CornerImageView img_type5_2;
    private CornerImageView img_type5_3;
    private CornerImageView img_type5_4;
    private CornerImageView img_type5_5;
    private LinearLayout ll_type6;
    private CornerImageView img_type6_1;
    private CornerImageView img_type6_2;
    private CornerImageView img_type6_3;
    private CornerImageView img_type6_4;
    private CornerImageView img_type6_5;
    private CornerImageView img_type6_6;
    private LinearLayout ll_type7;
    private CornerImageView img_type7_1;
    private CornerImageView img_type7_2;
    private CornerImageView img_type7_3;
    private CornerImageView img_type7_4;
    private CornerImageView img_type7_5;
    private CornerImageView img_type7_6;
    private CornerImageView img_type7_7;
    private LinearLayout ll_type8;
    private CornerImageView img_type8_1;
    private CornerImageView img_type8_2;
    private CornerImageView img_type8_3;
    private CornerImageView img_type8_4;
    private CornerImageView img_type8_5;
    private CornerImageView img_type8_6;
    private CornerImageView img_type8_7;
    private CornerImageView img_type8_8;
    private LinearLayout ll_type9;
    private CornerImageView img_type9_1;
    private CornerImageView img_type9_2;
    private CornerImageView img_type9_3;
    private CornerImageView img_type9_4;
    private CornerImageView img_type9_5;
    private CornerImageView img_type9_6;
    private CornerImageView img_type9_7;
    private CornerImageView img_type9_8;
    private CornerImageView img_type9_9;

    /**
     * Holds the last list passed to setImageResource by reference, not a copy, so preview sees any
     * later change the caller makes to that list; it starts empty.
     */
    private List<String> imgsList = new ArrayList<>();

    /**
     * For construction from code; it passes null attributes so that all setup lives in the
     * two-argument constructor.
     */
    public ManyImageView(Context context) {
        this(context, null);
    }

    /**
     * Suppresses the lint check on casting findViewById results to CornerImageView, which every
     * image lookup below does.
     */
    @SuppressLint("WrongViewCast")
    public ManyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's children into this LinearLayout; it
        // must happen before any findViewById below, or every lookup returns null and the listener
        // calls throw.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_many_image, this);
        // Inside each group the container is looked up before its images; that order does not
        // matter, only that every lookup comes after inflation.
        ll_type1 = (LinearLayout) findViewById(R.id.ll_type1);
        img_type1 = (CornerImageView) findViewById(R.id.img_type1);
        // Every image sends its clicks to onImageClick, which tells the images apart by view id,
        // not by which lambda fired.
        img_type1.setOnClickListener(v -> onImageClick(v));
        // Each image gets the value 8 through setRoundCorner; how that is drawn is up to
        // CornerImageView.
        img_type1.setRoundCorner(8);
        ll_type2 = (LinearLayout) findViewById(R.id.ll_type2);
        img_type2_1 = (CornerImageView) findViewById(R.id.img_type2_1);
        img_type2_2 = (CornerImageView) findViewById(R.id.img_type2_2);
        img_type2_1.setOnClickListener(v -> onImageClick(v));
        img_type2_2.setOnClickListener(v -> onImageClick(v));
        img_type2_1.setRoundCorner(8);
        img_type2_2.setRoundCorner(8);
        ll_type3 = (LinearLayout) findViewById(R.id.ll_type3);
        img_type3_1 = (CornerImageView) findViewById(R.id.img_type3_1);
        img_type3_2 = (CornerImageView) findViewById(R.id.img_type3_2);
        img_type3_3 = (CornerImageView) findViewById(R.id.img_type3_3);
        img_type3_1.setOnClickListener(v -> onImageClick(v));
        img_type3_2.setOnClickListener(v -> onImageClick(v));
        img_type3_3.setOnClickListener(v -> onImageClick(v));
        img_type3_1.setRoundCorner(8);
        img_type3_2.setRoundCorner(8);
        img_type3_3.setRoundCorner(8);
        ll_type4 = (LinearLayout) findViewById(R.id.ll_type4);
        img_type4_1 = (CornerImageView) findViewById(R.id.img_type4_1);
        img_type4_2 = (CornerImageView) findViewById(R.id.img_type4_2);
        img_type4_3 = (CornerImageView) findViewById(R.id.img_type4_3);
        img_type4_4 = (CornerImageView) findViewById(R.id.img_type4_4);
        img_type4_1.setOnClickListener(v -> onImageClick(v));
        img_type4_2.setOnClickListener(v -> onImageClick(v));
        img_type4_3.setOnClickListener(v -> onImageClick(v));
        img_type4_4.setOnClickListener(v -> onImageClick(v));
        img_type4_1.setRoundCorner(8);
        img_type4_2.setRoundCorner(8);
        img_type4_3.setRoundCorner(8);
        img_type4_4.setRoundCorner(8);
        ll_type5 = (LinearLayout) findViewById(R.id.ll_type5);
        img_type5_1 = (CornerImageView) findViewById(R.id.img_type5_1);
        img_type5_2 = (CornerImageView) findViewById(R.id.img_type5_2);
        img_type5_3 = (CornerImageView) findViewById(R.id.img_type5_3);
        img_type5_4 = (CornerImageView) findViewById(R.id.img_type5_4);
        img_type5_5 = (CornerImageView) findViewById(R.id.img_type5_5);
        img_type5_1.setOnClickListener(v -> onImageClick(v));
        img_type5_2.setOnClickListener(v -> onImageClick(v));
        img_type5_3.setOnClickListener(v -> onImageClick(v));
        img_type5_4.setOnClickListener(v -> onImageClick(v));
        img_type5_5.setOnClickListener(v -> onImageClick(v));
        img_type5_1.setRoundCorner(8);
        img_type5_2.setRoundCorner(8);
        img_type5_3.setRoundCorner(8);
        img_type5_4.setRoundCorner(8);
        img_type5_5.setRoundCorner(8);
        ll_type6 = (LinearLayout) findViewById(R.id.ll_type6);
        img_type6_1 = (CornerImageView) findViewById(R.id.img_type6_1);
        img_type6_2 = (CornerImageView) findViewById(R.id.img_type6_2);
        img_type6_3 = (CornerImageView) findViewById(R.id.img_type6_3);
        img_type6_4 = (CornerImageView) findViewById(R.id.img_type6_4);
        img_type6_5 = (CornerImageView) findViewById(R.id.img_type6_5);
        img_type6_6 = (CornerImageView) findViewById(R.id.img_type6_6);
        img_type6_1.setOnClickListener(v -> onImageClick(v));
        img_type6_2.setOnClickListener(v -> onImageClick(v));
        img_type6_3.setOnClickListener(v -> onImageClick(v));
        img_type6_4.setOnClickListener(v -> onImageClick(v));
        img_type6_5.setOnClickListener(v -> onImageClick(v));
        img_type6_6.setOnClickListener(v -> onImageClick(v));
        img_type6_1.setRoundCorner(8);
        img_type6_2.setRoundCorner(8);
        img_type6_3.setRoundCorner(8);
        img_type6_4.setRoundCorner(8);
        img_type6_5.setRoundCorner(8);
        img_type6_6.setRoundCorner(8);
        ll_type7 = (LinearLayout) findViewById(R.id.ll_type7);
        img_type7_1 = (CornerImageView) findViewById(R.id.img_type7_1);
        img_type7_2 = (CornerImageView) findViewById(R.id.img_type7_2);
        img_type7_3 = (CornerImageView) findViewById(R.id.img_type7_3);
        img_type7_4 = (CornerImageView) findViewById(R.id.img_type7_4);
        img_type7_5 = (CornerImageView) findViewById(R.id.img_type7_5);
        img_type7_6 = (CornerImageView) findViewById(R.id.img_type7_6);
        img_type7_7 = (CornerImageView) findViewById(R.id.img_type7_7);
        img_type7_1.setOnClickListener(v -> onImageClick(v));
        img_type7_2.setOnClickListener(v -> onImageClick(v));
        img_type7_3.setOnClickListener(v -> onImageClick(v));
        img_type7_4.setOnClickListener(v -> onImageClick(v));
        img_type7_5.setOnClickListener(v -> onImageClick(v));
        img_type7_6.setOnClickListener(v -> onImageClick(v));
        img_type7_7.setOnClickListener(v -> onImageClick(v));

        img_type7_1.setRoundCorner(8);
        img_type7_2.setRoundCorner(8);
        img_type7_3.setRoundCorner(8);
        img_type7_4.setRoundCorner(8);
        img_type7_5.setRoundCorner(8);
        img_type7_6.setRoundCorner(8);
        img_type7_7.setRoundCorner(8);
        ll_type8 = (LinearLayout) findViewById(R.id.ll_type8);
        img_type8_1 = (CornerImageView) findViewById(R.id.img_type8_1);
        img_type8_2 = (CornerImageView) findViewById(R.id.img_type8_2);
        img_type8_3 = (CornerImageView) findViewById(R.id.img_type8_3);
        img_type8_4 = (CornerImageView) findViewById(R.id.img_type8_4);
        img_type8_5 = (CornerImageView) findViewById(R.id.img_type8_5);
        img_type8_6 = (CornerImageView) findViewById(R.id.img_type8_6);
        img_type8_7 = (CornerImageView) findViewById(R.id.img_type8_7);
        img_type8_8 = (CornerImageView) findViewById(R.id.img_type8_8);
        img_type8_1.setOnClickListener(v -> onImageClick(v));
        img_type8_2.setOnClickListener(v -> onImageClick(v));
        img_type8_3.setOnClickListener(v -> onImageClick(v));
        img_type8_4.setOnClickListener(v -> onImageClick(v));
        img_type8_5.setOnClickListener(v -> onImageClick(v));
        img_type8_6.setOnClickListener(v -> onImageClick(v));
        img_type8_7.setOnClickListener(v -> onImageClick(v));
        img_type8_8.setOnClickListener(v -> onImageClick(v));

        img_type8_1.setRoundCorner(8);
        img_type8_2.setRoundCorner(8);
        img_type8_3.setRoundCorner(8);
        img_type8_4.setRoundCorner(8);
        img_type8_5.setRoundCorner(8);
        img_type8_6.setRoundCorner(8);
        img_type8_7.setRoundCorner(8);
        img_type8_8.setRoundCorner(8);
        ll_type9 = (LinearLayout) findViewById(R.id.ll_type9);
        img_type9_1 = (CornerImageView) findViewById(R.id.img_type9_1);
        img_type9_2 = (CornerImageView) findViewById(R.id.img_type9_2);
        img_type9_3 = (CornerImageView) findViewById(R.id.img_type9_3);
        img_type9_4 = (CornerImageView) findViewById(R.id.img_type9_4);
        img_type9_5 = (CornerImageView) findViewById(R.id.img_type9_5);
        img_type9_6 = (CornerImageView) findViewById(R.id.img_type9_6);
        img_type9_7 = (CornerImageView) findViewById(R.id.img_type9_7);
        img_type9_8 = (CornerImageView) findViewById(R.id.img_type9_8);
        img_type9_9 = (CornerImageView) findViewById(R.id.img_type9_9);
        // This group sets rounding before the click listeners, the reverse of the other groups;
        // the two settings are independent, so the order has no effect.
        img_type9_1.setRoundCorner(8);
        img_type9_2.setRoundCorner(8);
        img_type9_3.setRoundCorner(8);
        img_type9_4.setRoundCorner(8);
        img_type9_5.setRoundCorner(8);
        img_type9_6.setRoundCorner(8);
        img_type9_7.setRoundCorner(8);
        img_type9_8.setRoundCorner(8);
        img_type9_9.setRoundCorner(8);
        img_type9_1.setOnClickListener(v -> onImageClick(v));
        img_type9_2.setOnClickListener(v -> onImageClick(v));
        img_type9_3.setOnClickListener(v -> onImageClick(v));
        img_type9_4.setOnClickListener(v -> onImageClick(v));
        img_type9_5.setOnClickListener(v -> onImageClick(v));
        img_type9_6.setOnClickListener(v -> onImageClick(v));
        img_type9_7.setOnClickListener(v -> onImageClick(v));
        img_type9_8.setOnClickListener(v -> onImageClick(v));
        img_type9_9.setOnClickListener(v -> onImageClick(v));

    }

    /**
     * Read on each preview call instead of being captured once, so assigning it affects only
     * previews started afterwards; it starts as ImagePreview.LoadStrategy.Default.
     */
    ImagePreview.LoadStrategy loadStrategy = ImagePreview.LoadStrategy.Default;

    /**
     * 跳转页面
     *
     * @param v 点击的控件
     */
    private void onImageClick(View v) {
        // Maps a tapped slot to its zero-based index: img_type1 gives 0 and every img_typeN_k
        // gives k-1, whatever N is. For example, tapping img_type5_3 in the five-image grid calls
        // preview(2, imgsList) and opens the third path. Only the container matching the list size
        // is visible, and GONE views get no clicks, so k never exceeds the list size while the
        // list is unchanged.
        switch (v.getId()) {
            // The first slot of every grid, including the single-image one, starts the preview at
            // index 0.
            case R.id.img_type1:
                preview(0, imgsList);
                break;
            case R.id.img_type2_1:
                preview(0, imgsList);
                break;
            case R.id.img_type3_1:
                preview(0, imgsList);
                break;
            case R.id.img_type4_1:
                preview(0, imgsList);
                break;
            case R.id.img_type5_1:
                preview(0, imgsList);
                break;
            case R.id.img_type6_1:
                preview(0, imgsList);
                break;
            case R.id.img_type7_1:
                preview(0, imgsList);
                break;
            case R.id.img_type8_1:
                preview(0, imgsList);
                break;
            case R.id.img_type9_1:
                preview(0, imgsList);
                break;

            // Second slots exist only from two images up, so from here on there is no img_type1
            // case.
            case R.id.img_type2_2:
                preview(1, imgsList);
                break;
            case R.id.img_type3_2:
                preview(1, imgsList);
                break;
            case R.id.img_type4_2:
                preview(1, imgsList);
                break;
            case R.id.img_type5_2:
                preview(1, imgsList);
                break;
            case R.id.img_type6_2:
                preview(1, imgsList);
                break;
            case R.id.img_type7_2:
                preview(1, imgsList);
                break;
            case R.id.img_type8_2:
                preview(1, imgsList);
                break;
            case R.id.img_type9_2:
                preview(1, imgsList);
                break;

            // Third slots, present in the grids for three to nine images, open at index 2.
            case R.id.img_type3_3:
                preview(2, imgsList);
                break;
            case R.id.img_type4_3:
                preview(2, imgsList);
                break;
            case R.id.img_type5_3:
                preview(2, imgsList);
                break;
            case R.id.img_type6_3:
                preview(2, imgsList);
                break;
            case R.id.img_type7_3:
                preview(2, imgsList);
                break;
            case R.id.img_type8_3:
                preview(2, imgsList);
                break;
            case R.id.img_type9_3:
                preview(2, imgsList);
                break;

            // Fourth slots open at index 3; only the grids for four to nine images have them.
            case R.id.img_type4_4:
                preview(3, imgsList);
                break;
            case R.id.img_type5_4:
                preview(3, imgsList);
                break;
            case R.id.img_type6_4:
                preview(3, imgsList);
                break;
            case R.id.img_type7_4:
                preview(3, imgsList);
                break;
            case R.id.img_type8_4:
                preview(3, imgsList);
                break;
            case R.id.img_type9_4:
                preview(3, imgsList);
                break;

            // Fifth slots open at index 4, in the grids for five to nine images.
            case R.id.img_type5_5:
                preview(4, imgsList);
                break;
            case R.id.img_type6_5:
                preview(4, imgsList);
                break;
            case R.id.img_type7_5:
                preview(4, imgsList);
                break;
            case R.id.img_type8_5:
                preview(4, imgsList);
                break;
            case R.id.img_type9_5:
                preview(4, imgsList);
                break;

            // Sixth slots open at index 5 and exist only in grids for six or more images.
            case R.id.img_type6_6:
                preview(5, imgsList);
                break;
            case R.id.img_type7_6:
                preview(5, imgsList);
                break;
            case R.id.img_type8_6:
                preview(5, imgsList);
                break;
            case R.id.img_type9_6:
                preview(5, imgsList);
                break;

            // Seventh slots map to index 6, in the grids for seven to nine images.
            case R.id.img_type7_7:
                preview(6, imgsList);
                break;
            case R.id.img_type8_7:
                preview(6, imgsList);
                break;
            case R.id.img_type9_7:
                preview(6, imgsList);
                break;

            // Eighth slots map to index 7 and are found only in the eight-image and nine-image
            // grids.
            case R.id.img_type8_8:
                preview(7, imgsList);
                break;
            case R.id.img_type9_8:
                preview(7, imgsList);
                break;

            // The ninth slot exists only in the nine-image grid and opens at index 8; any other id
            // matches no case, and no preview starts.
            case R.id.img_type9_9:
                preview(8, imgsList);
                break;

        }

    }

    /**
     * 展示多张图片
     *
     * @param imgList 图片路径
     */
    public void setImageResource(List<String> imgList) {
        // Replaces the stored list first, so a later tap previews this list. A null argument
        // leaves imgsList null and then throws at size(), after all containers have already been
        // hidden.
        this.imgsList = imgList;
        // Hiding every container first matters when the view is reused: showing 5 images and then
        // 2 would otherwise leave both grids visible.
        setHiddenLinearLayout();//隐藏 linearLayout
        // The list size picks the grid. Size 0 or above 9 matches no case, so every container
        // stays hidden and nothing loads, while imgsList still holds the new list.
        switch (imgList.size()) {
            // A single path goes into the lone img_type1 slot.
            case 1:
                ll_type1.setVisibility(View.VISIBLE);
                // GlideUtil.loadImage receives the context, the path and the target image. Index i
                // always goes to slot i+1, so list order is both the display order and the order
                // onImageClick uses.
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type1);
                break;
            // Two paths: index 0 fills img_type2_1 and index 1 fills img_type2_2.
            case 2:
                ll_type2.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type2_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type2_2);
                break;
            // Three paths: indexes 0 to 2 fill img_type3_1 to img_type3_3.
            case 3:
                ll_type3.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type3_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type3_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type3_3);
                break;
            // Four paths: indexes 0 to 3 fill the four slots in order.
            case 4:
                ll_type4.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type4_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type4_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type4_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type4_4);
                break;
            // Five paths fill the five-slot grid; a later tap on img_type5_5 previews index 4, the
            // last path.
            case 5:
                ll_type5.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type5_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type5_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type5_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type5_4);
                GlideUtil.loadImage(getContext(), imgList.get(4), img_type5_5);
                break;
            // Six paths: indexes 0 to 5 fill img_type6_1 to img_type6_6.
            case 6:
                ll_type6.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type6_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type6_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type6_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type6_4);
                GlideUtil.loadImage(getContext(), imgList.get(4), img_type6_5);
                GlideUtil.loadImage(getContext(), imgList.get(5), img_type6_6);
                break;
            // Seven paths: indexes 0 to 6 fill img_type7_1 to img_type7_7.
            case 7:
                ll_type7.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type7_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type7_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type7_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type7_4);
                GlideUtil.loadImage(getContext(), imgList.get(4), img_type7_5);
                GlideUtil.loadImage(getContext(), imgList.get(5), img_type7_6);
                GlideUtil.loadImage(getContext(), imgList.get(6), img_type7_7);
                break;
            // Eight paths: indexes 0 to 7 fill img_type8_1 to img_type8_8.
            case 8:
                ll_type8.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type8_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type8_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type8_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type8_4);
                GlideUtil.loadImage(getContext(), imgList.get(4), img_type8_5);
                GlideUtil.loadImage(getContext(), imgList.get(5), img_type8_6);
                GlideUtil.loadImage(getContext(), imgList.get(6), img_type8_7);
                GlideUtil.loadImage(getContext(), imgList.get(7), img_type8_8);
                break;
            // Nine is the largest count handled; indexes 0 to 8 fill img_type9_1 to img_type9_9.
            case 9:
                ll_type9.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(getContext(), imgList.get(0), img_type9_1);
                GlideUtil.loadImage(getContext(), imgList.get(1), img_type9_2);
                GlideUtil.loadImage(getContext(), imgList.get(2), img_type9_3);
                GlideUtil.loadImage(getContext(), imgList.get(3), img_type9_4);
                GlideUtil.loadImage(getContext(), imgList.get(4), img_type9_5);
                GlideUtil.loadImage(getContext(), imgList.get(5), img_type9_6);
                GlideUtil.loadImage(getContext(), imgList.get(6), img_type9_7);
                GlideUtil.loadImage(getContext(), imgList.get(7), img_type9_8);
                GlideUtil.loadImage(getContext(), imgList.get(8), img_type9_9);
                break;

        }

    }

    /**
     * 隐藏所有的线性布局
     */
    private void setHiddenLinearLayout() {
        // Uses GONE rather than INVISIBLE, so hidden grids take no space in this LinearLayout and
        // receive no clicks.
        ll_type1.setVisibility(View.GONE);
        ll_type2.setVisibility(View.GONE);
        ll_type3.setVisibility(View.GONE);
        ll_type4.setVisibility(View.GONE);
        ll_type5.setVisibility(View.GONE);
        ll_type6.setVisibility(View.GONE);
        ll_type7.setVisibility(View.GONE);
        ll_type8.setVisibility(View.GONE);
        ll_type9.setVisibility(View.GONE);
    }

    /**
     * Opens the viewer at position within Items; onImageClick always passes imgsList, so the
     * viewer pages through the same paths the grid shows.
     */
    private void preview(int position, List<String> Items) {

        // The chain relies on each setter returning the ImagePreview instance from getInstance();
        // start() comes last so that it runs with every option set above, and each tap sets all of
        // these options again.
        ImagePreview
                .getInstance()
                // 上下文
                .setContext(getContext())
                // 设置从第几张开始看（索引从 0 开始）
                .setIndex(position)
                // 图片列表
                .setImageList(Items)
                // 加载策略
                .setLoadStrategy(loadStrategy)
                // 保存文件夹的名称
                .setFolderName("怎么穿好看")
                // 缩放动画时长，单位 ms
                .setZoomTransitionDuration(300)
                // 下载失败的提示语
                .setShowErrorToast(false)
                // 设置是否支持手势点击图片时关闭预览界面
                .setEnableClickClose(true)
                // 设置是否支持手势上下滑动图片时关闭预览界面
                .setEnableDragClose(true)
                // 设置是否显示关闭图标
                .setShowCloseButton(false)
                // 设置关闭图标资源
                .setCloseIconResId(R.drawable.ic_action_close)
                // 设置是否显示下载图标
                .setShowDownButton(false)
                // 设置下载图标资源
                .setDownIconResId(R.drawable.icon_download_new)
                // 设置是否显示圆点指示器
                .setShowIndicator(true)
                // 设置图片加载失败的占位图
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 设置页面切换监听器
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {

                    // All three page callbacks are empty, so swiping in the viewer changes nothing
                    // in this view or in imgsList.
                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .start();
    }
}
