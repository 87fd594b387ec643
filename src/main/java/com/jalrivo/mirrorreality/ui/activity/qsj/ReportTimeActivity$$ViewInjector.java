/*
 * Binds the report time list for ReportTimeActivity. inject finds the RecyclerView by id and
 * stores it in the activity's field, and reset clears that field again.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jalrivo.mirrorreality.R;

public class ReportTimeActivity$$ViewInjector<T extends ReportTimeActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description if the layout has no view with
		// this id.
		view = finder.findRequiredView(source, R.id.rv_report_time, "field 'rvReportTime'");
		target.rvReportTime = finder.castView(view, R.id.rv_report_time, "field 'rvReportTime'");
	}

	@Override
	public void reset(T target) {
		target.rvReportTime = null;
	}
}
