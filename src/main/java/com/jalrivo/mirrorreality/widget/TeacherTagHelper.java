/*
 * Shows one text tag in a given LinearLayout: the constructor inflates a single tag view, addView
 * labels and attaches it, and removeViews clears the container and returns this for chaining.
 */
package com.jalrivo.mirrorreality.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivo.mirrorreality.R;

public class TeacherTagHelper {
    private Context context;
    private TextView tvTag;
    private LinearLayout container;
    private View view;

    public TeacherTagHelper(Context context,LinearLayout container){
        this.context = context;
        this.container = container;


        // The null parent means the view is attached only in addView.
        view = View.inflate(context, R.layout.item_teacher_tag, null);
        tvTag = (TextView) view.findViewById(R.id.tv_tag);

    }

    public void addView(String singleTag) {
        tvTag.setText(singleTag);
        container.addView(view);
    }

    public TeacherTagHelper removeViews() {
        container.removeAllViews();
        return this;
    }
}
