/*
 * Binds the view fields of TeacherDetailActivity to views in its inflated layout. inject looks up
 * each field's id through the ButterKnife Finder and casts the view to the field's declared type.
 * reset later clears those same fields. Each lookup is independent of the others, so their order
 * does not affect the result. Every id used here must exist in the layout with a matching view
 * class, or binding fails before the activity uses the field.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.google.android.material.appbar.AppBarLayout;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.ManyImageView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * The type bound lets inject and reset write the activity's package-visible view fields directly.
 * Those fields must stay non-private and in this package for the assignments to compile.
 */
public class TeacherDetailActivity$$ViewInjector<T extends TeacherDetailActivity> implements ButterKnife.Injector<T> {

    /**
     * For each field, findRequiredView fetches the view by id from source and fails with the
     * quoted description when the id is missing. castView then converts the view to the field's
     * type and fails on a class mismatch. Removing or retyping any of these ids in the layout
     * therefore breaks binding at startup, not later at first use.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout id and the field name need not match: rv_production feeds mRecyclerView. The
        // quoted text names the Java field, so a failure message points at the member rather than
        // the id.
        view = finder.findRequiredView(source, R.id.rv_production, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.rv_production, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = (ImageView) finder.castView(view, R.id.iv_share, "field 'ivShare'");

        view = finder.findRequiredView(source, R.id.iv_production, "field 'ivProduction'");
        target.ivProduction = (ImageView) finder.castView(view, R.id.iv_production, "field 'ivProduction'");

        view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
        target.tvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");

        view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
        target.ivCollection = (ImageView) finder.castView(view, R.id.iv_collection, "field 'ivCollection'");

        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
        target.tv_share = (TextView) finder.castView(view, R.id.tv_share, "field 'tv_share'");

        view = finder.findRequiredView(source, R.id.ll_collection, "field 'll_collection'");
        target.ll_collection = (LinearLayout) finder.castView(view, R.id.ll_collection, "field 'll_collection'");

        view = finder.findRequiredView(source, R.id.iv_masterRealPics, "field 'iv_masterRealPics'");
        target.iv_masterRealPics = (ImageView) finder.castView(view, R.id.iv_masterRealPics, "field 'iv_masterRealPics'");

        view = finder.findRequiredView(source, R.id.iv_topic_bg, "field 'iv_topic_bg'");
        target.iv_topic_bg = (ImageView) finder.castView(view, R.id.iv_topic_bg, "field 'iv_topic_bg'");

        view = finder.findRequiredView(source, R.id.btn_masterRealPics, "field 'btn_masterRealPics'");
        target.btn_masterRealPics = (Button) finder.castView(view, R.id.btn_masterRealPics, "field 'btn_masterRealPics'");

        view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
        target.tvTeacherName = (TextView) finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");

        view = finder.findRequiredView(source, R.id.iv_teacher_gender, "field 'ivTeacherGender'");
        target.ivTeacherGender = (ImageView) finder.castView(view, R.id.iv_teacher_gender, "field 'ivTeacherGender'");

        view = finder.findRequiredView(source, R.id.tv_teacher_height, "field 'tvTeacherHeight'");
        target.tvTeacherHeight = (TextView) finder.castView(view, R.id.tv_teacher_height, "field 'tvTeacherHeight'");

        view = finder.findRequiredView(source, R.id.tv_teacher_weight, "field 'tvTeacherWeight'");
        target.tvTeacherWeight = (TextView) finder.castView(view, R.id.tv_teacher_weight, "field 'tvTeacherWeight'");

        view = finder.findRequiredView(source, R.id.tv_experience, "field 'tv_experience'");
        target.tv_experience = (TextView) finder.castView(view, R.id.tv_experience, "field 'tv_experience'");

        view = finder.findRequiredView(source, R.id.tv_teacher_presentation, "field 'tvTeacherPresentation'");
        target.tvTeacherPresentation = (TextView) finder.castView(view, R.id.tv_teacher_presentation, "field 'tvTeacherPresentation'");

        view = finder.findRequiredView(source, R.id.labels_tag, "field 'labelsTag'");
        target.labelsTag = (LabelsView) finder.castView(view, R.id.labels_tag, "field 'labelsTag'");

        // btn_buy_service and btn_message are bound as RelativeLayout, so in the layout these ids
        // must be RelativeLayout views (or subclasses), despite their button-like names.
        view = finder.findRequiredView(source, R.id.btn_buy_service, "field 'btnBuyService'");
        target.btnBuyService = (RelativeLayout) finder.castView(view, R.id.btn_buy_service, "field 'btnBuyService'");

        view = finder.findRequiredView(source, R.id.rv_business_label, "field 'rv_business_label'");
        target.rv_business_label = (RecyclerView) finder.castView(view, R.id.rv_business_label, "field 'rv_business_label'");

        view = finder.findRequiredView(source, R.id.ll_edit, "field 'll_edit'");
        target.ll_edit = (LinearLayout) finder.castView(view, R.id.ll_edit, "field 'll_edit'");

        view = finder.findRequiredView(source, R.id.btn_message, "field 'btn_message'");
        target.btn_message = (RelativeLayout) finder.castView(view, R.id.btn_message, "field 'btn_message'");

        view = finder.findRequiredView(source, R.id.rll_home_page, "field 'rll_home_page'");
        target.rll_home_page = (LinearLayout) finder.castView(view, R.id.rll_home_page, "field 'rll_home_page'");

        view = finder.findRequiredView(source, R.id.ll_bottom_show, "field 'll_bottom_show'");
        target.ll_bottom_show = (LinearLayout) finder.castView(view, R.id.ll_bottom_show, "field 'll_bottom_show'");

        view = finder.findRequiredView(source, R.id.tv_comment_num, "field 'tv_comment_num'");
        target.tv_comment_num = (TextView) finder.castView(view, R.id.tv_comment_num, "field 'tv_comment_num'");

        view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
        target.rv_comment = (RecyclerView) finder.castView(view, R.id.rv_comment, "field 'rv_comment'");

        view = finder.findRequiredView(source, R.id.tv_comment_more, "field 'tv_comment_more'");
        target.tv_comment_more = (TextView) finder.castView(view, R.id.tv_comment_more, "field 'tv_comment_more'");

        view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
        target.tv_score = (TextView) finder.castView(view, R.id.tv_score, "field 'tv_score'");

        view = finder.findRequiredView(source, R.id.tv_buy_service, "field 'tv_buy_service'");
        target.tv_buy_service = (TextView) finder.castView(view, R.id.tv_buy_service, "field 'tv_buy_service'");

        // detail_toolbar must be an androidx Toolbar. The activity hands it to setSupportActionBar
        // and to the status-bar titleBar calls.
        view = finder.findRequiredView(source, R.id.detail_toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.detail_toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.tv_center_title, "field 'tv_center_title'");
        target.tv_center_title = (TextView) finder.castView(view, R.id.tv_center_title, "field 'tv_center_title'");

        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");

        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");

        // manyImageView and bvp are library or app widgets. The cast only succeeds when the layout
        // declares exactly these classes or subclasses of them.
        view = finder.findRequiredView(source, R.id.manyImageView, "field 'manyImageView'");
        target.manyImageView = (ManyImageView) finder.castView(view, R.id.manyImageView, "field 'manyImageView'");

        view = finder.findRequiredView(source, R.id.bvp, "field 'mViewPager'");
        target.mViewPager = (BannerViewPager) finder.castView(view, R.id.bvp, "field 'mViewPager'");
    }

    /**
     * Nulls each field that inject assigns, in the same order, so the activity keeps no view
     * references after unbinding. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.mRecyclerView = null;
        target.ivShare = null;
        target.ivProduction = null;
        target.tvCollection = null;
        target.ivCollection = null;
        target.tv_share = null;
        target.ll_collection = null;
        target.iv_masterRealPics = null;
        target.iv_topic_bg = null;
        target.btn_masterRealPics = null;
        target.tvTeacherName = null;
        target.ivTeacherGender = null;
        target.tvTeacherHeight = null;
        target.tvTeacherWeight = null;
        target.tv_experience = null;
        target.tvTeacherPresentation = null;
        target.labelsTag = null;
        target.btnBuyService = null;
        target.rv_business_label = null;
        target.ll_edit = null;
        target.btn_message = null;
        target.rll_home_page = null;
        target.ll_bottom_show = null;
        target.tv_comment_num = null;
        target.rv_comment = null;
        target.tv_comment_more = null;
        target.tv_score = null;
        target.tv_buy_service = null;
        target.toolbar = null;
        target.tv_center_title = null;
        target.iv_back = null;
        target.appbar = null;
        target.manyImageView = null;
        target.mViewPager = null;
    }
}
