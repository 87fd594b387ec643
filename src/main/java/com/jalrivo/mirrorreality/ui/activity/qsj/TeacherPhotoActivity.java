/*
 * Shows a list of images in a swipeable pager, opened at a given index. beforeContentViewSet reads
 * the start position and the image list from the intent before the layout exists. Once views are
 * bound, initData sets the title and hands both to the pager.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.widget.ImagesViewPager;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class TeacherPhotoActivity extends BaseActivity {


    private List<ImageItem> imageItems = new ArrayList<>();


    @InjectView(R.id.viewpager)
    ImagesViewPager viewPager;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // A missing position extra defaults to 0, the first image.
        position = intent.getIntExtra("position",0);
        // The list comes as a serializable extra under "list". It replaces the empty list set at
        // declaration, and getSerializableExtra returns null when the extra is absent.
        imageItems = (List<ImageItem>) intent.getSerializableExtra("list");
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_photo;
    }

    @Override
    protected void initData() {
        setTitle("图片详情");
        viewPager.setImageViewList2(imageItems,position);
    }

    @Override
    public void onClick(View v) {
    }

}
