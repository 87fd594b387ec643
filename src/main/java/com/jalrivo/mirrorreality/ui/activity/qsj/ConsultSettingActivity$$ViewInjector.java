/*
 * Binds the four views of the consult settings screen to the activity's fields. It routes clicks
 * on the help and manager rows to the activity's onClick, and reset clears the same four fields.
 */
package com.jalrivo.mirrorreality.ui.activity.qsj;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalrivo.mirrorreality.R;
import com.jalrivo.mirrorreality.widget.SwitchButton;

public class ConsultSettingActivity$$ViewInjector<T extends ConsultSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The switch and the price text are bound without listeners; the activity's own code reads and
    // writes their values.
    view = finder.findRequiredView(source, R.id.switch_button, "field 'switchButton'");
    target.switchButton = finder.castView(view, R.id.switch_button, "field 'switchButton'");
    view = finder.findRequiredView(source, R.id.rl_help, "field 'rl_help' and method 'onClick'");
    target.rl_help = finder.castView(view, R.id.rl_help, "field 'rl_help'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_manager, "field 'rl_manager' and method 'onClick'");
    target.rl_manager = finder.castView(view, R.id.rl_manager, "field 'rl_manager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  /**
   * The click listeners stay attached to the views; only the activity's references are cleared.
   */
  @Override public void reset(T target) {
    target.switchButton = null;
    target.rl_help = null;
    target.rl_manager = null;
    target.tv_price = null;
  }
}
