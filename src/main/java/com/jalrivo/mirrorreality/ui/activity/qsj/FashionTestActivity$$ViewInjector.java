/*
 * Binds the six views of FashionTestActivity's layout onto its fields and sends clicks on four of
 * them to the activity's single onClick. inject looks up each ID in the given source, casts it to
 * the field's type and stores it. For the submit button and the three text links it also attaches
 * a click listener. reset sets every bound field back to null so the activity no longer holds the
 * views.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class FashionTestActivity$$ViewInjector<T extends FashionTestActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted description when the ID is not in the source, so
        // a layout without rv_body stops injection here rather than leaving a null field.
        view = (View)finder.findRequiredView(source, R.id.rv_body, "field 'rvBody'");
        target.rvBody = (RecyclerView)finder.castView(view, R.id.rv_body, "field 'rvBody'");
                view = (View)finder.findRequiredView(source, R.id.rv_style, "field 'rvStyle'");
                target.rvStyle = (RecyclerView)finder.castView(view, R.id.rv_style, "field 'rvStyle'");
                // The view found here is used twice: it is cast into the btn_submit field and it
                // also receives the click listener below, so both must refer to the same ID.
                view = (View)finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
                target.btn_submit = (Button)finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
                // DebouncingOnClickListener drops a second click that arrives before the first has
                // been handled, so a fast double tap on submit starts one report request, not two.
                view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
                view = (View)finder.findRequiredView(source, R.id.tv_test_body, "field 'tv_test_body' and method 'onClick'");
                target.tv_test_body = (TextView)finder.castView(view, R.id.tv_test_body, "field 'tv_test_body'");
                view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View the_view)
            {
                target.onClick(the_view);
            }
        });
                view = (View)finder.findRequiredView(source, R.id.tv_test_style, "field 'tv_test_style' and method 'onClick'");
                target.tv_test_style = (TextView)finder.castView(view, R.id.tv_test_style, "field 'tv_test_style'");
                view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View the_view)
            {
                target.onClick(the_view);
            }
        });
                // The skip link is wired the same way as the other three; onClick tells them apart
                // by view ID.
                view = (View)finder.findRequiredView(source, R.id.tv_not_need, "field 'tv_not_need' and method 'onClick'");
                target.tv_not_need = (TextView)finder.castView(view, R.id.tv_not_need, "field 'tv_not_need'");
                view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the six fields set in inject; any field added to inject needs a matching line
     * here.
     */
    @Override
    public void reset(T obj)
    {
        obj.rvBody = null;
        obj.rvStyle = null;
        obj.btn_submit = null;
        obj.tv_test_body = null;
        obj.tv_test_style = null;
        obj.tv_not_need = null;
    }
}
