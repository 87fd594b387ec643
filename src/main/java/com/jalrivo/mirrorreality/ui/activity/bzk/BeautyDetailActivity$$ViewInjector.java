/*
 * Binds the views of BeautyDetailActivity's layout to its fields and routes their clicks to its
 * single onClick method. inject looks up each id in the given source, casts it to the field's type
 * and stores it on the target. For clickable views it also attaches a debouncing listener that
 * forwards the clicked view. reset clears only the fields that inject assigned. inject must run
 * after the layout is in place, and reset undoes it.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

/**
 * ButterKnife finds this class by its name and uses it for BeautyDetailActivity or any subclass,
 * because it is typed on T.
 */
public class BeautyDetailActivity$$ViewInjector<T extends BeautyDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup. findRequiredView fails with the quoted
        // description when the id is missing from source, so every id below must exist in the
        // activity's layout.
        View view;
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        // castView checks the view against the field's declared type, EditText here, and fails
        // with the description on a mismatch instead of a later ClassCastException.
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
        view = finder.findRequiredView(source, R.id.et_tips, "field 'et_tips'");
        target.et_tips = finder.castView(view, R.id.et_tips, "field 'et_tips'");

        view = finder.findRequiredView(source, R.id.rv_module_style, "field 'rvModuleStyle'");
        target.rvModuleStyle = finder.castView(view, R.id.rv_module_style, "field 'rvModuleStyle'");
        view = finder.findRequiredView(source, R.id.iv_fashion_title, "field 'iv_fashion_title' and method 'onClick'");
        target.iv_fashion_title = finder.castView(view, R.id.iv_fashion_title, "field 'iv_fashion_title'");
        // Every click listener in this method calls the same target.onClick, which tells the views
        // apart with a switch on the view id. DebouncingOnClickListener drops rapid repeated
        // clicks before they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_module_style_add, "field 'moduleStyleAdd' and method 'onClick'");
        target.moduleStyleAdd = finder.castView(view, R.id.iv_module_style_add, "field 'moduleStyleAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_module_style, "field 'llModuleStyle'");
        target.llModuleStyle = finder.castView(view, R.id.ll_module_style, "field 'llModuleStyle'");
        view = finder.findRequiredView(source, R.id.ll_module_list, "field 'llModuleList'");
        target.llModuleList = finder.castView(view, R.id.ll_module_list, "field 'llModuleList'");

        view = finder.findRequiredView(source, R.id.tv_moudle_edit, "field 'tv_moudle_edit' and method 'onClick'");
        target.tv_moudle_edit = finder.castView(view, R.id.tv_moudle_edit, "field 'tv_moudle_edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_moudle_list_edit, "field 'tv_moudle_list_edit' and method 'onClick'");
        target.tv_moudle_list_edit = finder.castView(view, R.id.tv_moudle_list_edit, "field 'tv_moudle_list_edit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The group and its four buttons are bound separately. The activity's listener on
        // rgCategory recolours the buttons, and setCateName walks the group's children.
        view = finder.findRequiredView(source, R.id.radiogroup_category, "field 'rgCategory'");
        target.rgCategory = finder.castView(view, R.id.radiogroup_category, "field 'rgCategory'");
        view = finder.findRequiredView(source, R.id.radioButton_category1, "field 'rbCategory1'");
        target.rbCategory1 = finder.castView(view, R.id.radioButton_category1, "field 'rbCategory1'");
        view = finder.findRequiredView(source, R.id.radioButton_category2, "field 'rbCategory2'");
        target.rbCategory2 = finder.castView(view, R.id.radioButton_category2,"field 'rbCategory2'");
        view = finder.findRequiredView(source, R.id.radioButton_category3, "field 'rbCategory3'");
        target.rbCategory3 = finder.castView(view, R.id.radioButton_category3, "field 'rbCategory3'");
        view = finder.findRequiredView(source, R.id.radioButton_category4, "field 'rbCategory4'");
        target.rbCategory4 = finder.castView(view, R.id.radioButton_category4, "field 'rbCategory4'");
        view = finder.findRequiredView(source, R.id.rv_category_list, "field 'rvCategoryList'");
        target.rvCategoryList = finder.castView(view, R.id.rv_category_list, "field 'rvCategoryList'");
        view = finder.findRequiredView(source, R.id.rv_category_detail, "field 'rvCategoryDetail'");
        target.rvCategoryDetail = finder.castView(view, R.id.rv_category_detail, "field 'rvCategoryDetail'");

        // The add, preview and release views only get click listeners and have no fields, so reset
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_article_add, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_preview, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * reset nulls each of the sixteen fields set in inject, so the target no longer holds its
     * views. The click listeners stay attached to the views themselves.
     */
    @Override
    public void reset(T target) {
        target.et_title = null;
        target.et_tips = null;
        target.rvModuleStyle = null;
        target.iv_fashion_title = null;
        target.moduleStyleAdd = null;
        target.llModuleStyle = null;
        target.llModuleList = null;
        target.tv_moudle_edit=null;
        target.tv_moudle_list_edit=null;

        target.rgCategory = null;
        target.rbCategory1 = null;
        target.rbCategory2 = null;
        target.rbCategory3 = null;
        target.rbCategory4 = null;
        target.rvCategoryList = null;
        target.rvCategoryDetail = null;
    }
}
