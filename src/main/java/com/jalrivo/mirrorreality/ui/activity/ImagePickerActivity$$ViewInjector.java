/*
 * Binds the nineteen views of the image-picker screen's layout to fields of an ImagePickerActivity
 * and sends taps on nine of them to its single onClick(View) method. inject looks up each id
 * through the given Finder, casts the view to the field's declared type and stores it. For
 * clickable views it attaches a DebouncingOnClickListener right after the lookup, and onClick
 * tells the views apart by id. reset nulls every field that inject set. The activity's onCreate
 * reads rl_title and other fields right after super.onCreate, so inject must have run by then.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dueeeke.videoplayer.player.VideoView;
import com.jalrivo.mirrorreality.R;

/**
 * The type bound lets inject and reset write the activity's fields directly; none of those fields
 * is private, and this class sits in the same package.
 */
public class ImagePickerActivity$$ViewInjector<T extends ImagePickerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to the view found
        // just before it, so a listener must stay directly after its own findRequiredView call.
        View view;
        // findRequiredView throws when the id is not found in the source, and the quoted text
        // names the field and method that needed it, so a layout missing any of these ids cannot
        // be injected.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // A view of another class under this id fails here at inject time rather than later, when
        // the field is first used.
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap reaches onClick once; p0 is the tapped view, and onClick switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = (RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClick'");
        target.tv_right = (TextView) finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = (EditText) finder.castView(view, R.id.et_title, "field 'et_title'");
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = (EditText) finder.castView(view, R.id.et_content, "field 'et_content'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_count, "field 'tv_text_count'");
        target.tv_text_count = (TextView) finder.castView(view, R.id.tv_text_count, "field 'tv_text_count'");
        // The id and field name differ here (gridLayout to mGridLayout), as they do for iv_topic
        // to ivTopic and vv_title_file to videoView, so renaming either side means keeping both in
        // step.
        view = (View) finder.findRequiredView(source, R.id.gridLayout, "field 'mGridLayout'");
        target.mGridLayout = (GridLayout) finder.castView(view, R.id.gridLayout, "field 'mGridLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_topic, "field 'ivTopic' and method 'onClick'");
        target.ivTopic = (ImageView) finder.castView(view, R.id.iv_topic, "field 'ivTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'onClick'");
        target.tv_release = (TextView) finder.castView(view, R.id.tv_release, "field 'tv_release'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_topic, "field 'rl_topic'");
        target.rl_topic = (RelativeLayout) finder.castView(view, R.id.rl_topic, "field 'rl_topic'");
        view = (View) finder.findRequiredView(source, R.id.tv_topic_content, "field 'tv_topic_content'");
        target.tv_topic_content = (TextView) finder.castView(view, R.id.tv_topic_content, "field 'tv_topic_content'");
        view = (View) finder.findRequiredView(source, R.id.iv_topic_delete, "field 'iv_topic_delete' and method 'onClick'");
        target.iv_topic_delete = (ImageView) finder.castView(view, R.id.iv_topic_delete, "field 'iv_topic_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_video_area, "field 'rl_video_area'");
        target.rl_video_area = (RelativeLayout) finder.castView(view, R.id.rl_video_area, "field 'rl_video_area'");
        // The cast uses the imported player VideoView, not android.widget.VideoView; the field in
        // the activity has the same imported type.
        view = (View) finder.findRequiredView(source, R.id.vv_title_file, "field 'videoView'");
        target.videoView = (VideoView) finder.castView(view, R.id.vv_title_file, "field 'videoView'");
        view = (View) finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic' and method 'onClick'");
        target.tv_topic = (TextView) finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
        target.iv_close = (ImageView) finder.castView(view, R.id.iv_close, "field 'iv_close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_preview, "field 'iv_preview' and method 'onClick'");
        target.iv_preview = (ImageView) finder.castView(view, R.id.iv_preview, "field 'iv_preview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_selectTopic, "field 'rl_selectTopic' and method 'onClick'");
        target.rl_selectTopic = (RelativeLayout) finder.castView(view, R.id.rl_selectTopic, "field 'rl_selectTopic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the same nineteen fields inject set, in the same order, so the activity no longer
     * holds the views; the click listeners stay on the views and still point at the target.
     */
    @Override
    public void reset(T target) {
        target.iv_back = null;
        target.rl_title = null;
        target.tv_title = null;
        target.tv_right = null;
        target.et_title = null;
        target.et_content = null;
        target.tv_text_count = null;
        target.mGridLayout = null;
        target.ivTopic = null;
        target.tv_release = null;
        target.rl_topic = null;
        target.tv_topic_content = null;
        target.iv_topic_delete = null;
        target.rl_video_area = null;
        target.videoView = null;
        target.tv_topic = null;
        target.iv_close = null;
        target.iv_preview = null;
        target.rl_selectTopic = null;
    }
}
