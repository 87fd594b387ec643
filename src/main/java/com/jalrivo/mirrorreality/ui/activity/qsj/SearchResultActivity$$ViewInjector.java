/*
 * Copies the activity's layout views into its fields and routes back-button clicks to the
 * activity's onClick; reset nulls the same seven fields. Each view is looked up as required by id,
 * cast to the field's type and assigned, and the string given with each lookup names the field or
 * method that is reported if the view is missing.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class SearchResultActivity$$ViewInjector<T extends SearchResultActivity> implements ButterKnife.Injector<T>
{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = finder.castView(view, R.id.listView, "field 'listView'");
		view = finder.findRequiredView(source, R.id.ll_toolbar, "field 'll_toolbar'");
		target.ll_toolbar = finder.castView(view, R.id.ll_toolbar, "field 'll_toolbar'");
		view = finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
		target.rl_search = finder.castView(view, R.id.rl_search, "field 'rl_search'");
		view = finder.findRequiredView(source, R.id.v_bar, "field 'v_bar'");
		// No cast is needed here because the v_bar field is declared as a plain View.
		target.v_bar = view;
		view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	@Override
	public void reset(T target) {
		target.mRecyclerView = null;
		target.refreshLayout = null;
		target.etSearch = null;
		target.listView = null;
		target.ll_toolbar = null;
		target.rl_search = null;
		target.v_bar = null;
	}
}
