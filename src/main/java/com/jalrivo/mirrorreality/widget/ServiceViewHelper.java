/*
 * Adds one inflated service row, with its name text, to a given container. Each helper holds a
 * single row view, so each name needs a new helper; removeViews returns this so clearing and
 * adding can be chained.
 */
package com.jalrivo.mirrorreality.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivo.mirrorreality.AppContext;
import com.jalrivo.mirrorreality.R;

public class ServiceViewHelper {
    private LinearLayout container;
    private TextView tv_name;
    private View view;

    public ServiceViewHelper(LinearLayout container) {
        this.container=container;
        // Inflated with the application context, not an activity context.
        view=View.inflate(AppContext.getContext(),R.layout.item_servise,null);
        tv_name=view.findViewById(R.id.tv_name);
    }

    public void addView(String name){
        tv_name.setText(name);
        container.addView(view);
    }

    public ServiceViewHelper removeViews(){
        container.removeAllViews();
        return this;
    }
}
