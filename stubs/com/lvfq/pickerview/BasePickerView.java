// Stand-in for the picker library's BasePickerView: a bottom dialog with cancel, title and confirm over a row of wheels.
package com.lvfq.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lvfq.pickerview.lib.MatchWheelView;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final LinearLayout wheels;

    protected BasePickerView(Context context) {
        this.context = context;
        // This stub shows the picker in its own Dialog anchored to the bottom of the window,
        // whereas the library adds its picker view on top of the activity's content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button("取消");
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView confirm = button("确定");
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        bar.addView(confirm);
        bar.setPadding(padding, padding, padding, padding);

        wheels = new LinearLayout(context);
        wheels.setPadding(padding, 0, padding, padding);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF3F7FE0);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return button;
    }

    /** Adds a wheel to the row; the wheels share the width equally. */
    protected MatchWheelView addWheel() {
        MatchWheelView wheel = new MatchWheelView(context);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** The confirm button was tapped; the dialog closes afterwards. */
    protected abstract void onConfirm();

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
