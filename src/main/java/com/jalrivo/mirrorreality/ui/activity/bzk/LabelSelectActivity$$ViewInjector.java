/*
 * Binds the three views of LabelSelectActivity by resource id into its fields and sends clicks on
 * the add-label list through ButterKnife's debouncing listener to the activity's onClick; reset
 * sets the same fields back to null so the activity no longer holds the views.
 */
package com.jalrivo.mirrorreality.ui.activity.bzk;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class LabelSelectActivity$$ViewInjector<T extends com.jalrivo.mirrorreality.ui.activity.bzk.LabelSelectActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what ButterKnife reports if this id is absent from the layout,
        // so it should stay in step with the field and method names.
        view = finder.findRequiredView(source, R.id.rv_add_label, "field 'rv_add_label' and method 'onClick'");
        target.rv_add_label = finder.castView(view, R.id.rv_add_label, "field 'rv_add_label'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_select_label, "field 'rv_select_label'");
        target.rv_select_label = finder.castView(view, R.id.rv_select_label, "field 'rv_select_label'");
        view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
        target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    }

    @Override
    public void reset(T target) {
        target.rv_add_label = null;
        target.rv_select_label = null;
        target.et_title = null;
    }
}
