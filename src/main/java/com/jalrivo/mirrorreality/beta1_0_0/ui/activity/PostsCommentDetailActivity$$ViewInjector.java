/*
 * Binds fifteen views from the activity's layout into the matching fields of a
 * PostsCommentDetailActivity, and clears them again. inject looks up each id through the
 * ButterKnife Finder and casts it to the field's type. reset nulls the same fields, so the target
 * holds no views once it is unbound. The two methods must name the same set of fields.
 */
package com.jalrivo.mirrorreality.beta1_0_0.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.DragZoomImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over subclasses of the activity, so one injector serves the activity and any subclass
 * that keeps these field names.
 */
public class PostsCommentDetailActivity$$ViewInjector<T extends PostsCommentDetailActivity> implements ButterKnife.Injector<T> {
    public PostsCommentDetailActivity$$ViewInjector() {
    }

    /**
     * The source is resolved by the Finder, so the same lookups work whether views are taken from
     * an activity or from a view. A single local is reused for every lookup.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the inflated layout. The quoted field
        // name is the text used in that failure's message.
        View view = (View)finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
        // castView checks the found view against the declared field type, here RecyclerView. On a
        // mismatch it fails, using the same field description.
        target.rv_comment = (RecyclerView)finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
        view = (View)finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
        target.ll_no_comment = (LinearLayout)finder.castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
        view = (View)finder.findRequiredView(source, R.id.nsl, "field 'nsl'");
        target.nsl = (NestedScrollView)finder.castView(view, R.id.nsl, "field 'nsl'");
        view = (View)finder.findRequiredView(source, R.id.iv_picture, "field 'iv_picture'");
        target.iv_picture = (CircleImageView)finder.castView(view, R.id.iv_picture, "field 'iv_picture'");
        view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView)finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View)finder.findRequiredView(source, R.id.tv_level_name, "field 'tv_level_name'");
        target.tv_level_name = (TextView)finder.castView(view, R.id.tv_level_name, "field 'tv_level_name'");
        view = (View)finder.findRequiredView(source, R.id.ll_praise, "field 'll_praise'");
        target.ll_praise = (LinearLayout)finder.castView(view, R.id.ll_praise, "field 'll_praise'");
        view = (View)finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
        target.iv_praise = (ImageView)finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
        view = (View)finder.findRequiredView(source, R.id.tv_praise, "field 'tv_praise'");
        target.tv_praise = (TextView)finder.castView(view, R.id.tv_praise, "field 'tv_praise'");
        view = (View)finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = (TextView)finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = (View)finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
        target.tv_content = (TextView)finder.castView(view, R.id.tv_content, "field 'tv_content'");
        view = (View)finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
        target.rl_comment = (RelativeLayout)finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
        view = (View)finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
        target.rl_bottom = (RelativeLayout)finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
        view = (View)finder.findRequiredView(source, R.id.iv_production, "field 'iv_production'");
        target.iv_production = (DragZoomImageView)finder.castView(view, R.id.iv_production, "field 'iv_production'");
        view = (View)finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout)finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    /**
     * Called on unbind to drop every reference that inject set, so the target does not keep the
     * view tree alive. A field added to inject needs a matching null here.
     */
    @Override
    public void reset(T target) {
        target.rv_comment = null;
        target.ll_no_comment = null;
        target.nsl = null;
        target.iv_picture = null;
        target.tv_name = null;
        target.tv_level_name = null;
        target.ll_praise = null;
        target.iv_praise = null;
        target.tv_praise = null;
        target.tv_time = null;
        target.tv_content = null;
        target.rl_comment = null;
        target.rl_bottom = null;
        target.iv_production = null;
        target.refreshLayout = null;
    }
}
