/*
 * Binds CommentActivity's title bar, text box and send area to its fields, and sends taps on the
 * back arrow and on rl_comment to the activity's onClick. inject resolves each required id in
 * source, casts it to the field's type and assigns it to target; reset sets the same six fields
 * back to null.
 */
package com.jalrivo.mirrorreality.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;

public class CommentActivity$$ViewInjector<T extends CommentActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: an id missing from the layout stops injection with an error
        // naming the field.
        View view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl_title = ((RelativeLayout) finder.castView(view, R.id.rl_title, "field 'rl_title'"));
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = ((TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'"));
        view = (View) finder.findRequiredView(source, R.id.tv_title_top, "field 'tv_title_top'");
        target.tv_title_top = ((TextView) finder.castView(view, R.id.tv_title_top, "field 'tv_title_top'"));
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = ((ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'"));
        // The debouncing wrapper drops a repeat tap that comes before the first is handled, so the
        // back arrow's finish runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = ((EditText) finder.castView(view, R.id.et_content, "field 'et_content'"));
        // rl_comment acts as the send button, and its tap goes to onClick, which checks et_content
        // before posting.
        view = (View) finder.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
        target.rl_comment = ((RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'rl_comment'"));
        // Debouncing here keeps a fast double tap from starting two comment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void reset(T target) {
        // Clearing all six fields set in inject lets the views be freed with the activity.
        target.rl_title = null;
        target.tv_title = null;
        target.tv_title_top = null;
        target.iv_back = null;
        target.et_content = null;
        target.rl_comment = null;
    }
}
