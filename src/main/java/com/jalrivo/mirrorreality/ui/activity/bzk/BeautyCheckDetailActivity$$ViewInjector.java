/*
 * Looks up each view the article detail screen uses, stores it in the matching package-private
 * field of BeautyCheckDetailActivity, and makes seven of them forward clicks to the activity's
 * onClick. inject does the lookups and wiring. reset sets the same fields back to null. Because
 * the fields are written directly, this class must stay in the activity's package. A field that is
 * renamed or retyped in the activity needs the matching change here, or inject fails when it runs.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

/**
 * Typed on T extends BeautyCheckDetailActivity, so the same binder serves the activity and any
 * subclass of it. It writes straight into the target's fields rather than going through setters.
 */
public class BeautyCheckDetailActivity$$ViewInjector<T extends BeautyCheckDetailActivity> implements ButterKnife.Injector<T> {
    public BeautyCheckDetailActivity$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.iv_title_cover, "field 'iv_title_cover'");
        target.iv_title_cover = (ImageView)finder.castView(view, R.id.iv_title_cover, "field 'iv_title_cover'");
        // cir_view is both a field and a click source, so the found view is stored first and only
        // then given its listener. The other six clickable views follow the same order: lookup,
        // cast and store, then listener.
        view = (View)finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
        target.cir_view = (CircleImageView)finder.castView(view, R.id.cir_view, "field 'cir_view'");
        // DebouncingOnClickListener turns away further clicks until the main thread has run the
        // re-enable step it posts. A quick double tap therefore reaches onClick once instead of
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener forwards to the same target.onClick, passing the clicked view. The
                // activity then switches on that view's id, so an id listed here must also have a
                // case there to do anything.
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_beauty_title, "field 'tv_beauty_title'");
        target.tv_beauty_title = (TextView)finder.castView(view, R.id.tv_beauty_title, "field 'tv_beauty_title'");
        view = (View)finder.findRequiredView(source, R.id.tv_beauty_detail, "field 'tv_beauty_detail'");
        target.tv_beauty_detail = (TextView)finder.castView(view, R.id.tv_beauty_detail, "field 'tv_beauty_detail'");
        view = (View)finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = (TextView)finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
        view = (View)finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = (TextView)finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
        target.tv_focus = (TextView)finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
        view = (View)finder.findRequiredView(source, R.id.tv_customerName, "field 'tv_customerName'");
        target.tv_customerName = (TextView)finder.castView(view, R.id.tv_customerName, "field 'tv_customerName'");
        view = (View)finder.findRequiredView(source, R.id.tv_article_list, "field 'tv_article_list'");
        target.tv_article_list = (TextView)finder.castView(view, R.id.tv_article_list, "field 'tv_article_list'");
        view = (View)finder.findRequiredView(source, R.id.ll_article_list, "field 'll_article_list'");
        target.ll_article_list = (LinearLayout)finder.castView(view, R.id.ll_article_list, "field 'll_article_list'");
        // The field name rvModuleStyle does not follow the id rv_module_style. The description
        // quotes the field name, so an error message names the field, not the id.
        view = (View)finder.findRequiredView(source, R.id.rv_module_style, "field 'rvModuleStyle'");
        target.rvModuleStyle = (RecyclerView)finder.castView(view, R.id.rv_module_style, "field 'rvModuleStyle'");
        view = (View)finder.findRequiredView(source, R.id.rv_module_list, "field 'rv_module_list'");
        target.rv_module_list = (RecyclerView)finder.castView(view, R.id.rv_module_list, "field 'rv_module_list'");
        view = (View)finder.findRequiredView(source, R.id.rl_focus, "field 'rl_focus' and method 'onClick'");
        target.rl_focus = (RelativeLayout)finder.castView(view, R.id.rl_focus, "field 'rl_focus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_category1 gets no listener. The activity only fills in its text with the article's
        // category name.
        view = (View)finder.findRequiredView(source, R.id.btn_category1, "field 'btn_category1'");
        target.btn_category1 = (Button)finder.castView(view, R.id.btn_category1, "field 'btn_category1'");
        view = (View)finder.findRequiredView(source, R.id.ll_comment_total, "field 'll_comment_total'");
        target.ll_comment_total = (LinearLayout)finder.castView(view, R.id.ll_comment_total, "field 'll_comment_total'");
        view = (View)finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'");
        target.rl_bottom = (RelativeLayout)finder.castView(view, R.id.rl_bottom, "field 'rl_bottom'");
        view = (View)finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
        target.ll_like = (LinearLayout)finder.castView(view, R.id.ll_like, "field 'll_like'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
        target.iv_like = (ImageView)finder.castView(view, R.id.iv_like, "field 'iv_like'");
        view = (View)finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'");
        target.tv_like_count = (TextView)finder.castView(view, R.id.tv_like_count, "field 'tv_like_count'");
        view = (View)finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
        target.ll_comment = (LinearLayout)finder.castView(view, R.id.ll_comment, "field 'll_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
        target.tv_comment_count = (TextView)finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
        view = (View)finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
        target.ll_collect = (LinearLayout)finder.castView(view, R.id.ll_collect, "field 'll_collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
        target.iv_collect = (ImageView)finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
        view = (View)finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
        target.iv_level = (ImageView)finder.castView(view, R.id.iv_level, "field 'iv_level'");
        view = (View)finder.findRequiredView(source, R.id.tv_collect_count, "field 'tv_collect_count'");
        target.tv_collect_count = (TextView)finder.castView(view, R.id.tv_collect_count, "field 'tv_collect_count'");
        view = (View)finder.findRequiredView(source, R.id.tv_tips_title, "field 'tv_tips_title'");
        target.tv_tips_title = (TextView)finder.castView(view, R.id.tv_tips_title, "field 'tv_tips_title'");
        view = (View)finder.findRequiredView(source, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
        target.tv_newcomment_count = (TextView)finder.castView(view, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
        view = (View)finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
        target.ll_no_comment = (LinearLayout)finder.castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
        view = (View)finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
        target.rl_comment = (RelativeLayout)finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
        target.rl_top = (RelativeLayout)finder.castView(view, R.id.rl_top, "field 'rl_top'");
        view = (View)finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
        target.rl_delete = (RelativeLayout)finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
        view = (View)finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
        target.rv_comment = (RecyclerView)finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    }

    @Override
    public void reset(T target) {
        target.iv_title_cover = null;
        target.cir_view = null;
        target.tv_beauty_title = null;
        target.tv_beauty_detail = null;
        target.tv_tips = null;
        target.tv_delete = null;
        target.tv_focus = null;
        target.tv_customerName = null;
        target.tv_article_list = null;
        target.ll_article_list = null;
        target.rvModuleStyle = null;
        target.rv_module_list = null;
        target.rl_focus = null;
        target.btn_category1 = null;
        target.ll_comment_total = null;
        target.rl_bottom = null;
        target.ll_like = null;
        target.iv_like = null;
        target.tv_like_count = null;
        target.ll_comment = null;
        target.tv_comment_count = null;
        target.ll_collect = null;
        target.iv_collect = null;
        target.iv_level = null;
        target.tv_collect_count = null;
        target.tv_tips_title = null;
        target.tv_newcomment_count = null;
        target.ll_no_comment = null;
        target.rl_comment = null;
        target.rl_top = null;
        target.rl_delete = null;
        target.rv_comment = null;
    }
}
