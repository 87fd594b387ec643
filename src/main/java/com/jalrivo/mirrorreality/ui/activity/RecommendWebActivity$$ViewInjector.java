/*
 * Binds the views of the RecommendWebActivity layout to that activity's fields. It also routes
 * clicks on the back, comments, praise and collection views to its onClick. inject looks each view
 * up by id, casts it to the field's type and assigns it, and the four clickable views also get a
 * DebouncingOnClickListener. reset later sets every field that inject filled back to null.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded to the activity so inject can assign its package-private fields directly, which
 * means those fields can't become private.
 */
public class RecommendWebActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.RecommendWebActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // source, so injection stops there instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = finder.castView(view, R.id.rl_title, "field 'rl_title'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the
        // main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        // All four listeners call the same onClick, which tells the views apart by id.
        view = finder.findRequiredView(source, R.id.iv_comments, "field 'iv_comments' and method 'onClick'");
        target.iv_comments = finder.castView(view, R.id.iv_comments, "field 'iv_comments'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise' and method 'onClick'");
        target.iv_praise = finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_collection, "field 'iv_collection' and method 'onClick'");
        target.iv_collection = finder.castView(view, R.id.iv_collection, "field 'iv_collection'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Clears every injected field so the activity no longer references its views; the click
     * listeners remain on the views.
     */
    @Override
    public void reset(T target) {
        target.rl_title = null;
        target.iv_back = null;
        target.tv_title = null;
        target.listView = null;
        target.iv_comments = null;
        target.iv_praise = null;
        target.iv_collection = null;
        target.refreshLayout = null;
    }
}
