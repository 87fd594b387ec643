/*
 * Binds the fashion detail screen's views to the activity's fields and wires its click handlers.
 * inject works through a fixed list of view ids. For each id it looks the view up in source, casts
 * it to the field's type and stores it on target. Eight of those views also get a debounced click
 * listener that forwards to target.onClick. reset sets all seventeen fields back to null. source
 * must already contain every listed id, because each lookup is required.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

/**
 * T is bounded by the activity so that this code can write the activity's package-private fields
 * and call its onClick directly.
 */
public class FashionDetailActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.FashionDetailActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source)
	{
		// One local variable is reused for every lookup. Each listener is attached before the next
		// lookup overwrites it, so moving a setOnClickListener below the following
		// findRequiredView would hook the wrong view.
		View view;
		// findRequiredView throws an exception naming the description string when the id is
		// absent. A layout missing any of these ids therefore cannot be bound.
		view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
		// castView converts the view to the field's declared type, here EditText, which is
		// inferred from the assignment target.
		target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
		view = finder.findRequiredView(source, R.id.et_tips, "field 'et_tips'");
		target.et_tips = finder.castView(view, R.id.et_tips, "field 'et_tips'");
		view = finder.findRequiredView(source, R.id.iv_fashion_title, "field 'iv_fashion_title' and method 'onClick'");
		target.iv_fashion_title = finder.castView(view, R.id.iv_fashion_title, "field 'iv_fashion_title'");
		// DebouncingOnClickListener drops a click that follows another one too closely, so a quick
		// double tap does not run onClick twice.
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						// Passes the clicked view through so that target.onClick can branch on its
						// id.
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.rll_add_style, "field 'rllAddStyle' and method 'onClick'");
		target.rllAddStyle = finder.castView(view, R.id.rll_add_style, "field 'rllAddStyle'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.rll_label, "field 'rll_label' and method 'onClick'");
		target.rll_label = finder.castView(view, R.id.rll_label, "field 'rll_label'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.rll_labe2, "field 'rll_labe2' and method 'onClick'");
		target.rll_labe2 = finder.castView(view, R.id.rll_labe2, "field 'rll_labe2'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		// The arrow and the style container are bound without listeners; the activity rotates and
		// shows or hides them itself.
		view = finder.findRequiredView(source, R.id.iv_style_arrow, "field 'ivStyleArrow'");
		target.ivStyleArrow = finder.castView(view, R.id.iv_style_arrow, "field 'ivStyleArrow'");
		view = finder.findRequiredView(source, R.id.iv_module_style_add, "field 'moduleStyleAdd' and method 'onClick'");
		target.moduleStyleAdd = finder.castView(view, R.id.iv_module_style_add, "field 'moduleStyleAdd'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.ll_style, "field 'llStyle'");
		target.llStyle = finder.castView(view, R.id.ll_style, "field 'llStyle'");
		view = finder.findRequiredView(source, R.id.ll_preview, "field 'll_preview' and method 'onClick'");
		target.ll_preview = finder.castView(view, R.id.ll_preview, "field 'll_preview'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.btn_release, "field 'btn_release' and method 'onClick'");
		target.btn_release = finder.castView(view, R.id.btn_release, "field 'btn_release'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
		view = finder.findRequiredView(source, R.id.ll_module_style, "field 'llModuleStyle'");
		target.llModuleStyle = finder.castView(view, R.id.ll_module_style, "field 'llModuleStyle'");
		// The RecyclerViews are only bound here; their layout managers and adapters are set up
		// later by the activity.
		view = finder.findRequiredView(source, R.id.rv_module_style, "field 'rvModuleStyle'");
		target.rvModuleStyle = finder.castView(view, R.id.rv_module_style, "field 'rvModuleStyle'");
		view = finder.findRequiredView(source, R.id.rv_selected_article, "field 'rv_selected_article'");
		target.rv_selected_article = finder.castView(view, R.id.rv_selected_article, "field 'rv_selected_article'");
		view = finder.findRequiredView(source, R.id.rv_selected_article2, "field 'rv_selected_article2'");
		target.rv_selected_article2 = finder.castView(view, R.id.rv_selected_article2, "field 'rv_selected_article2'");
		view = finder.findRequiredView(source, R.id.rv_title_style, "field 'rvTitleStyle'");
		target.rvTitleStyle = finder.castView(view, R.id.rv_title_style, "field 'rvTitleStyle'");
		view = finder.findRequiredView(source, R.id.tv_moudle_style, "field 'tv_moudle_style' and method 'onClick'");
		target.tv_moudle_style = finder.castView(view, R.id.tv_moudle_style, "field 'tv_moudle_style'");
		view.setOnClickListener(
				new DebouncingOnClickListener()
				{
					@Override
					public void doClick(
							android.view.View p0
					)
					{
						target.onClick(p0);
					}
				});
	}

	/**
	 * Clears every field that inject assigned, including the clickable ones, so the target no
	 * longer refers to its views. The click listeners themselves remain on the views.
	 */
	@Override
	public void reset(T target)
	{
		target.et_title = null;
		target.et_tips = null;
		target.iv_fashion_title = null;
		target.rllAddStyle = null;
		target.rll_label = null;
		target.rll_labe2 = null;
		target.ivStyleArrow = null;
		target.moduleStyleAdd = null;
		target.llStyle = null;
		target.ll_preview = null;
		target.btn_release = null;
		target.llModuleStyle = null;
		target.rvModuleStyle = null;
		target.rv_selected_article = null;
		target.rv_selected_article2 = null;
		target.rvTitleStyle = null;
		target.tv_moudle_style = null;
	}
}
