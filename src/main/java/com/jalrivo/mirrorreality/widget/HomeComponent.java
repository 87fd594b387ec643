/*
 * Supplies an overlay component for the guideview library. It inflates the layer_home layout as
 * the overlay view and reports a fixed anchor value, a fixed fit-position value and zero x and y
 * offsets.
 */
package com.jalrivo.mirrorreality.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.binioter.guideview.Component;
import com.jalrivo.mirrorreality.R;

public class HomeComponent implements Component {

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent, and the cast requires the layout's root to be a RelativeLayout.
        RelativeLayout ll = (RelativeLayout) inflater.inflate(R.layout.layer_home, null);
        return ll;
    }
    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }
    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }
}
