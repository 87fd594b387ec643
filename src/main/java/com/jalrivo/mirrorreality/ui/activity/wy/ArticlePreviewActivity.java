/*
 * Shows a read-only preview of an article. beforeContentViewSet copies the title, content, topic
 * and image list from the launching Intent into fields, and initData writes them into the injected
 * views, so initData expects the extras to have been read first. A missing extra leaves its view
 * showing whatever the layout holds.
 */
package com.jalrivo.mirrorreality.ui.activity.wy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.InjectView;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.ui.baseactivity.BaseActivity;
import com.jalrivo.mirrorreality.widget.ImagesViewPager;
import com.ypx.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ArticlePreviewActivity extends BaseActivity {
    private List<ImageItem> imageItems = new ArrayList<>();
    private ArrayList<ImageItem> picList = new ArrayList<>();
    private String title;
    private String content;
    private String topic;
    @InjectView(R.id.viewpager)
    ImagesViewPager viewPager;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_topic)
    TextView tv_topic;
    @InjectView(R.id.tv_content)
    TextView tv_content;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void beforeContentViewSet(Intent intent) {
        // The "images" extra must be an ArrayList<ImageItem>; the cast is unchecked, and a missing
        // extra leaves picList null, which initData tests for.
        picList = (ArrayList<ImageItem>) intent.getSerializableExtra("images");
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");
        topic = intent.getStringExtra("topic");
        // Asks ImmersionBar for dark status bar text and icons on this screen.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_articlepreview;
    }

    @Override
    protected void initData() {
        setTitle("文章详情");
        if (title != null) {
            tv_title.setText(title);
        }
        if (content != null) {
            tv_content.setText(content);
        }
        if (topic != null) {
            // The topic is wrapped in hash marks: "travel" is shown as "#travel#".
            tv_topic.setText("#" + topic + "#");
        }
        // The pager is only given a non-empty list; with a null or empty list it is left
        // untouched.
        if (picList != null && picList.size() > 0) {
            viewPager.setImageViewList(picList);
        }
    }
}
