/*
 * Binds the views of MeFragment's layout to its fields and later clears them again. inject looks
 * up each layout id in the given source through ButterKnife's Finder, casts the found view to the
 * field's declared type and assigns it straight into the fragment. reset sets the same 39 fields
 * back to null. The two methods and the @InjectView annotations in MeFragment form one set: a
 * field added to or removed from one place must be added to or removed from the others.
 */
package com.jalrivo.mirrorreality.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

/**
 * The bound T extends MeFragment lets the injector write MeFragment's fields directly. This works
 * only because the class sits in the same package and those fields are package-private, so making
 * any of them private would stop this class compiling.
 */
public class MeFragment$$ViewInjector<T extends MeFragment> implements ButterKnife.Injector<T> {

    /**
     * Walks the ids in the same order as the annotated fields are declared in MeFragment, with one
     * find-then-cast pair per field. The Finder decides where lookups happen, so source may be a
     * view, an activity or a dialog. The description strings such as "field 'tvName'" only name
     * the field in the error raised when a required view is absent or has the wrong type, so they
     * should match the field they describe.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup and holds the untyped view only between
        // the find and the cast.
        View view;
        // findRequiredView fails instead of returning null, so a missing id aborts injection at
        // that point. Fields assigned above it stay set and those below it stay null.
        view = (View) finder.findRequiredView(source, R.id.cv_fashion_mojing, "field 'cvFashionMojing'");
        // castView takes its target type from the assignment, here TextView. A layout element of
        // another class at this id fails here rather than later at the place the field is used.
        target.cvFashionMojing = finder.castView(view, R.id.cv_fashion_mojing, "field 'cvFashionMojing'");
        view = (View) finder.findRequiredView(source, R.id.cv_fashion_body_test, "field 'cv_fashion_body_test'");
        target.cv_fashion_body_test = finder.castView(view, R.id.cv_fashion_body_test, "field 'cv_fashion_body_test'");
        view = (View) finder.findRequiredView(source, R.id.cv_fashion_style_test, "field 'cv_fashion_style_test'");
        target.cv_fashion_style_test = finder.castView(view, R.id.cv_fashion_style_test, "field 'cv_fashion_style_test'");
        view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
        target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
        view = (View) finder.findRequiredView(source, R.id.iv_set, "field 'ivSet'");
        target.ivSet = finder.castView(view, R.id.iv_set, "field 'ivSet'");
        view = (View) finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
        target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
        view = (View) finder.findRequiredView(source, R.id.iv_star, "field 'iv_star'");
        target.iv_star = finder.castView(view, R.id.iv_star, "field 'iv_star'");
        view = (View) finder.findRequiredView(source, R.id.iv_icon_tip, "field 'iv_icon_tip'");
        target.iv_icon_tip = finder.castView(view, R.id.iv_icon_tip, "field 'iv_icon_tip'");
        // cirView is cast to the app's CircleImageView, so the layout must declare that class at
        // cir_view and not a plain ImageView.
        view = (View) finder.findRequiredView(source, R.id.cir_view, "field 'cirView'");
        target.cirView = finder.castView(view, R.id.cir_view, "field 'cirView'");
        view = (View) finder.findRequiredView(source, R.id.ll_personal_home, "field 'll_personal_home'");
        target.ll_personal_home = finder.castView(view, R.id.ll_personal_home, "field 'll_personal_home'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = (View) finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'");
        target.tvRecord = finder.castView(view, R.id.tv_record, "field 'tvRecord'");
        view = (View) finder.findRequiredView(source, R.id.ll_focus, "field 'llFocus'");
        target.llFocus = finder.castView(view, R.id.ll_focus, "field 'llFocus'");
        view = (View) finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount'");
        target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'");
        view = (View) finder.findRequiredView(source, R.id.ll_post, "field 'll_post'");
        target.ll_post = finder.castView(view, R.id.ll_post, "field 'll_post'");
        view = (View) finder.findRequiredView(source, R.id.tv_post_count, "field 'tv_post_count'");
        target.tv_post_count = finder.castView(view, R.id.tv_post_count, "field 'tv_post_count'");
        view = (View) finder.findRequiredView(source, R.id.ll_fans, "field 'llFans'");
        target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
        view = (View) finder.findRequiredView(source, R.id.tv_fans_count, "field 'tvFansCount'");
        target.tvFansCount = finder.castView(view, R.id.tv_fans_count, "field 'tvFansCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
        target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
        target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_feedback, "field 'tv_my_feedback'");
        target.tv_my_feedback = finder.castView(view, R.id.tv_my_feedback, "field 'tv_my_feedback'");
        view = (View) finder.findRequiredView(source, R.id.rl_service, "field 'rlService'");
        target.rlService = finder.castView(view, R.id.rl_service, "field 'rlService'");
        view = (View) finder.findRequiredView(source, R.id.tv_get_like_count, "field 'tvGetLikeCount'");
        target.tvGetLikeCount = finder.castView(view, R.id.tv_get_like_count, "field 'tvGetLikeCount'");
        view = (View) finder.findRequiredView(source, R.id.ll_order, "field 'll_order'");
        target.ll_order = finder.castView(view, R.id.ll_order, "field 'll_order'");
        // The field tvMyOther is bound to the id tv_my_order, not to an id spelled like the field.
        // Code that finds or matches this view by id must use tv_my_order.
        view = (View) finder.findRequiredView(source, R.id.tv_my_order, "field 'tvMyOther'");
        target.tvMyOther = finder.castView(view, R.id.tv_my_order, "field 'tvMyOther'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_wallet, "field 'tvMyWallet'");
        target.tvMyWallet = finder.castView(view, R.id.tv_my_wallet, "field 'tvMyWallet'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_teacher, "field 'tvMyTeacher'");
        target.tvMyTeacher = finder.castView(view, R.id.tv_my_teacher, "field 'tvMyTeacher'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_customer, "field 'tvMyCustomer'");
        target.tvMyCustomer = finder.castView(view, R.id.tv_my_customer, "field 'tvMyCustomer'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_send, "field 'tvMySend'");
        target.tvMySend = finder.castView(view, R.id.tv_my_send, "field 'tvMySend'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_collection, "field 'tvMyCollection'");
        target.tvMyCollection = finder.castView(view, R.id.tv_my_collection, "field 'tvMyCollection'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_like, "field 'tvMyLike'");
        target.tvMyLike = finder.castView(view, R.id.tv_my_like, "field 'tvMyLike'");
        view = (View) finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
        target.tv_number = finder.castView(view, R.id.tv_number, "field 'tv_number'");
        view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
        target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
        view = (View) finder.findRequiredView(source, R.id.ll_position, "field 'll_position'");
        target.ll_position = finder.castView(view, R.id.ll_position, "field 'll_position'");
        view = (View) finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit'");
        target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
        view = (View) finder.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher'");
        target.rlTeacher = finder.castView(view, R.id.rl_teacher, "field 'rlTeacher'");
        view = (View) finder.findRequiredView(source, R.id.tv_iden_report, "field 'tv_iden_report'");
        target.tv_iden_report = finder.castView(view, R.id.tv_iden_report, "field 'tv_iden_report'");
        view = (View) finder.findRequiredView(source, R.id.cv_fashion_test, "field 'cv_fashion_test'");
        target.cv_fashion_test = finder.castView(view, R.id.cv_fashion_test, "field 'cv_fashion_test'");
    }

    /**
     * Drops the fragment's references to every view that inject bound. After this runs, each
     * listed field reads null until inject runs again, so anything touching these fields in
     * between gets null.
     */
    @Override
    public void reset(T target) {
        // Clears the fields in the same order as inject assigns them, which makes a missing line
        // on either side easy to spot.
        target.cvFashionMojing = null;
        target.cv_fashion_body_test = null;
        target.cv_fashion_style_test = null;
        target.rlTop = null;
        target.ivSet = null;
        target.iv_level = null;
        target.iv_star = null;
        target.iv_icon_tip = null;
        target.cirView = null;
        target.ll_personal_home = null;
        target.tvName = null;
        target.tvMessage = null;
        target.tvRecord = null;
        target.llFocus = null;
        target.tvFocusCount = null;
        target.ll_post = null;
        target.tv_post_count = null;
        target.llFans = null;
        target.tvFansCount = null;
        target.tvReport = null;
        target.tvTip = null;
        target.tv_my_feedback = null;
        target.rlService = null;
        target.tvGetLikeCount = null;
        target.ll_order = null;
        target.tvMyOther = null;
        target.tvMyWallet = null;
        target.tvMyTeacher = null;
        target.tvMyCustomer = null;
        target.tvMySend = null;
        target.tvMyCollection = null;
        target.tvMyLike = null;
        target.tv_number = null;
        target.tv_position = null;
        target.ll_position = null;
        target.btnEdit = null;
        target.rlTeacher = null;
        target.tv_iden_report = null;
        target.cv_fashion_test = null;
    }
}
