/*
 * Binds each of the screen's view fields to its view in the inflated layout and later clears them.
 * inject looks up every id through the finder and casts the result to the field's declared type.
 * findRequiredView fails when the id is missing from source. reset sets the same seventeen fields
 * back to null, so the target no longer holds references to those views.
 */
package com.jalrivo.mirrorreality.ui.fragment.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

import io.alterac.blurkit.BlurLayout;

/**
 * Finder/Injector for com.jalrivo.mirrorreality.ui.fragment.qsj.DailyWearFragment
 * Generated code - do not modify!
 */
public class DailyWearFragment$$ViewInjector<T extends DailyWearFragment> implements ButterKnife.Injector<T> {

  /**
   * The string passed with each id only labels the error raised when a required view is absent or
   * cannot be cast, so it should name the field being filled.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local variable is reused for every lookup. Each find and cast pair must use the same id,
    // or a field would get a view other than the one that was checked.
    view = finder.findRequiredView(source, R.id.tv_temp,"field 'tv_temp'");
    target.tv_temp = finder.castView(view,R.id.tv_temp,"field 'tv_temp'");
    view = finder.findRequiredView(source, R.id.tv_location,"field 'tv_location'");
    target.tv_location = finder.castView(view,R.id.tv_location,"field 'tv_location'");
    view = finder.findRequiredView(source, R.id.rv_home,"field 'rv_home'");
    target.rv_home = finder.castView(view,R.id.rv_home,"field 'rv_home'");
    view = finder.findRequiredView(source, R.id.tv_look_again,"field 'tv_look_again'");
    target.tv_look_again = finder.castView(view,R.id.tv_look_again,"field 'tv_look_again'");
    view = finder.findRequiredView(source, R.id.btn_look_circle,"field 'btn_look_circle'");
    target.btn_look_circle = finder.castView(view,R.id.btn_look_circle,"field 'btn_look_circle'");
    view = finder.findRequiredView(source, R.id.btn_look_note,"field 'btn_look_note'");
    target.btn_look_note = finder.castView(view,R.id.btn_look_note,"field 'btn_look_note'");
    view = finder.findRequiredView(source, R.id.fl_empty,"field 'fl_empty'");
    target.fl_empty = finder.castView(view,R.id.fl_empty,"field 'fl_empty'");
    view = finder.findRequiredView(source, R.id.ll_ctrl,"field 'll_ctrl'");
    target.ll_ctrl = finder.castView(view,R.id.ll_ctrl,"field 'll_ctrl'");
    view = finder.findRequiredView(source, R.id.rl_guide,"field 'rl_guide'");
    target.rl_guide = finder.castView(view,R.id.rl_guide,"field 'rl_guide'");
    // blurLayout comes from the blur library. castView converts it to the field's type, so if the
    // layout declared a different view class under this id, injection would fail at this cast.
    view = finder.findRequiredView(source, R.id.blurLayout,"field 'blurLayout'");
    target.blurLayout = finder.castView(view,R.id.blurLayout,"field 'blurLayout'");
    view = finder.findRequiredView(source, R.id.ll_guide,"field 'll_guide'");
    target.ll_guide = finder.castView(view,R.id.ll_guide,"field 'll_guide'");
    view = finder.findRequiredView(source, R.id.tv_dashes_line,"field 'tv_dashes_line'");
    target.tv_dashes_line = finder.castView(view,R.id.tv_dashes_line,"field 'tv_dashes_line'");
    view = finder.findRequiredView(source, R.id.fl_bottom,"field 'fl_bottom'");
    target.fl_bottom = finder.castView(view,R.id.fl_bottom,"field 'fl_bottom'");
    view = finder.findRequiredView(source, R.id.tv_left_slide,"field 'tv_left_slide'");
    target.tv_left_slide = finder.castView(view,R.id.tv_left_slide,"field 'tv_left_slide'");
    view = finder.findRequiredView(source, R.id.tv_right_slide,"field 'tv_right_slide'");
    target.tv_right_slide = finder.castView(view,R.id.tv_right_slide,"field 'tv_right_slide'");
    view = finder.findRequiredView(source, R.id.iv_back,"field 'iv_back'");
    target.iv_back = finder.castView(view,R.id.iv_back,"field 'iv_back'");
    view = finder.findRequiredView(source, R.id.btn_submit,"field 'btn_submit'");
    target.btn_submit = finder.castView(view,R.id.btn_submit,"field 'btn_submit'");
  }

  /**
   * Only the fields are nulled here; listeners attached to the views in initData stay in place.
   * Any use of these fields after reset throws a NullPointerException.
   */
  @Override public void reset(T target) {
    target.tv_temp = null;
    target.tv_location = null;
    target.rv_home = null;
    target.tv_look_again = null;
    target.btn_look_circle = null;
    target.btn_look_note = null;
    target.fl_empty = null;
    target.ll_ctrl = null;
    target.rl_guide = null;
    target.blurLayout = null;
    target.ll_guide = null;
    target.tv_dashes_line = null;
    target.fl_bottom = null;
    target.tv_left_slide = null;
    target.tv_right_slide = null;
    target.iv_back = null;
    target.btn_submit = null;
  }
}
