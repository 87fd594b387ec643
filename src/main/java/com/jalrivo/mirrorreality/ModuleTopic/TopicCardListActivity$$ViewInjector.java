/*
 * Binds the topic-circle screen's views to the fields of a TopicCardListActivity and wires its
 * click handlers. inject looks up each view by resource id, casts it into the matching field, and
 * for four views attaches a listener that forwards to the activity's single onClick. reset clears
 * those same fields again. inject must run after the activity's layout is in place, since every
 * lookup is required.
 */
package com.jalrivo.mirrorreality.ModuleTopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.CircleImageView;

public class TopicCardListActivity$$ViewInjector<T extends TopicCardListActivity> implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch variable is reused for every lookup. Each click listener is attached to the
		// view it holds at that moment, so a listener must be set before the next lookup
		// overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
		target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
		view = finder.findRequiredView(source, R.id.cstLayout, "field 'cstLayout'");
		target.cstLayout = finder.castView(view, R.id.cstLayout, "field 'cstLayout'");
		view = finder.findRequiredView(source, R.id.tv_center_title, "field 'tv_center_title'");
		target.tv_center_title = finder.castView(view, R.id.tv_center_title, "field 'tv_center_title'");
		view = finder.findRequiredView(source, R.id.civ_topic, "field 'civ_topic'");
		target.civ_topic = finder.castView(view, R.id.civ_topic, "field 'civ_topic'");
		view = finder.findRequiredView(source, R.id.tv_topic_content, "field 'tv_topic_content'");
		target.tv_topic_content = finder.castView(view, R.id.tv_topic_content, "field 'tv_topic_content'");
		view = finder.findRequiredView(source, R.id.iv_topic_bg, "field 'iv_topic_bg'");
		target.iv_topic_bg = finder.castView(view, R.id.iv_topic_bg, "field 'iv_topic_bg'");
		view = finder.findRequiredView(source, R.id.stl, "field 'stl'");
		target.stl = finder.castView(view, R.id.stl, "field 'stl'");
		view = finder.findRequiredView(source, R.id.vp, "field 'mViewPager'");
		target.mViewPager = finder.castView(view, R.id.vp, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.detail_toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.detail_toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
		target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
		view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
		target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
		// ButterKnife's debouncing listener drops a rapid repeat click. The four click targets
		// (back, follow, send, search) all call the same onClick, which tells them apart by view
		// id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'onClick'");
		target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onClick'");
		target.iv_send = finder.castView(view, R.id.iv_send, "field 'iv_send'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
		target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
					View p0
			) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_hot_count, "field 'tv_hot_count'");
		target.tv_hot_count = finder.castView(view, R.id.tv_hot_count, "field 'tv_hot_count'");
	}

	@Override
	public void reset(T target) {
		target.ll_title = null;
		target.cstLayout = null;
		target.tv_center_title = null;
		target.civ_topic = null;
		target.tv_topic_content = null;
		target.iv_topic_bg = null;
		target.stl = null;
		target.mViewPager = null;
		target.toolbar = null;
		target.appbar = null;
		target.iv_back = null;
		target.tv_focus = null;
		target.iv_send = null;
		target.iv_search = null;
		target.tv_hot_count = null;
	}
}
