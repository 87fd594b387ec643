// Stand-in for the guide-overlay library's Component: a view shown next to the highlighted target of a guide.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    /** Side of the target the view is placed on. */
    int getAnchor();

    /** How the view is aligned along that side. */
    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
