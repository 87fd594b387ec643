/*
 * Connects ArticleDetailActivity's view fields to its layout and sends taps on nine of those views
 * to the activity's onClick. inject handles the ids one at a time: the ButterKnife Finder looks
 * each id up in source, castView turns the found View into the field's declared type, and the
 * result is stored on target. Views that take taps also get a DebouncingOnClickListener that
 * forwards to target.onClick. reset sets the same 33 fields back to null, so the fields should be
 * read only between an inject call and the reset that follows it.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;
import com.jalrivo.mirrorreality.widget.ImagesViewPager;
import com.jalrivo.mirrorreality.widget.ListenScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by ArticleDetailActivity, so one binder serves the activity and any subclass of it.
 * The fields are written directly, so they must stay non-private and in this package.
 */
public class ArticleDetailActivity$$ViewInjector<T extends ArticleDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is where views are searched for and target is where they are stored. target is final
   * because each anonymous listener below captures it. The local view is reused for every lookup,
   * so each listener goes on the view found just before it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, and this text names the field and the
    // method so the error points at the binding that failed. Every lookup in this method is
    // required; none is optional.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    // castView fails with this text if the found view is not an ImageView, so changing a view's
    // type in the layout also means changing the field's type in the activity.
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a tap that comes in before the re-enable posted by the
    // previous tap has run, so a quick double tap starts the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every tappable view forwards to the same onClick, which switches on the view id. A new
        // tappable view needs both a listener here and a case there.
        target.onClick(p0);
      }
    });
    // ll_top gets no listener. Views the activity only reads or changes, without handling their
    // taps, get just a field.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.cir_view, "field 'cir_view' and method 'onClick'");
    target.cir_view = finder.castView(view, R.id.cir_view, "field 'cir_view'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_level, "field 'iv_level'");
    target.iv_level = finder.castView(view, R.id.iv_level, "field 'iv_level'");
    view = finder.findRequiredView(source, R.id.tv_customerName, "field 'tv_customerName'");
    target.tv_customerName = finder.castView(view, R.id.tv_customerName, "field 'tv_customerName'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    target.rl_comment = finder.castView(view, R.id.rl_comment, "field 'rl_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'onClick'");
    target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tv_like_count'");
    target.tv_like_count = finder.castView(view, R.id.tv_like_count, "field 'tv_like_count'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'onClick'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'tv_comment_count'");
    target.tv_comment_count = finder.castView(view, R.id.tv_comment_count, "field 'tv_comment_count'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
    target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
    view = finder.findRequiredView(source, R.id.tv_collect_count, "field 'tv_collect_count'");
    target.tv_collect_count = finder.castView(view, R.id.tv_collect_count, "field 'tv_collect_count'");
    // rv_comment and header are looked up separately. The activity later attaches header to
    // rv_comment, which works only after both fields here are non-null.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // The layout id is lowercase viewpager while the field is viewPager. The lookup goes by the
    // R.id constant, so the field name does not have to match it.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
    target.tv_newcomment_count = finder.castView(view, R.id.tv_newcomment_count, "field 'tv_newcomment_count'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // tv_delete takes the taps, while its container rl_delete, bound further down, is the view the
    // activity shows or hides.
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_vp, "field 'rl_vp'");
    target.rl_vp = finder.castView(view, R.id.rl_vp, "field 'rl_vp'");
    // video_view and viewPager are both bound every time, even though the activity shows only one
    // of them per article, so both ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.video_view, "field 'video_view'");
    target.video_view = finder.castView(view, R.id.video_view, "field 'video_view'");
    view = finder.findRequiredView(source, R.id.iv_video_play, "field 'iv_video_play'");
    target.iv_video_play = finder.castView(view, R.id.iv_video_play, "field 'iv_video_play'");
    view = finder.findRequiredView(source, R.id.ll_no_comment, "field 'll_no_comment'");
    target.ll_no_comment = finder.castView(view, R.id.ll_no_comment, "field 'll_no_comment'");
    view = finder.findRequiredView(source, R.id.rl_video_area, "field 'rl_video_area'");
    target.rl_video_area = finder.castView(view, R.id.rl_video_area, "field 'rl_video_area'");
    // sv_top is cast to the project's ListenScrollView, so the layout must declare that class and
    // not a plain ScrollView, or castView throws.
    view = finder.findRequiredView(source, R.id.sv_top, "field 'sv_top'");
    target.sv_top = finder.castView(view, R.id.sv_top, "field 'sv_top'");
    view = finder.findRequiredView(source, R.id.tv_topic, "field 'tv_topic'");
    target.tv_topic = finder.castView(view, R.id.tv_topic, "field 'tv_topic'");
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rl_delete'");
    target.rl_delete = finder.castView(view, R.id.rl_delete, "field 'rl_delete'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_consult, "field 'tv_consult' and method 'onClick'");
    target.tv_consult = finder.castView(view, R.id.tv_consult, "field 'tv_consult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Clears the fields in the order inject set them, so the activity no longer refers to the views.
   * Only the fields are touched, so the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.ll_top = null;
    target.cir_view = null;
    target.iv_level = null;
    target.tv_customerName = null;
    target.rl_comment = null;
    target.ll_like = null;
    target.iv_like = null;
    target.tv_like_count = null;
    target.ll_comment = null;
    target.tv_comment_count = null;
    target.ll_collect = null;
    target.iv_collect = null;
    target.tv_collect_count = null;
    target.rv_comment = null;
    target.header = null;
    target.viewPager = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_newcomment_count = null;
    target.refreshLayout = null;
    target.tv_delete = null;
    target.rl_vp = null;
    target.video_view = null;
    target.iv_video_play = null;
    target.ll_no_comment = null;
    target.rl_video_area = null;
    target.sv_top = null;
    target.tv_topic = null;
    target.rl_delete = null;
    target.iv_share = null;
    target.tv_consult = null;
    target.tv_time = null;
  }
}
