// Stand-in for the tag-cloud library's TagsAdapter: supplies the tag views of a TagCloudView.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TagsAdapter {
    private TagCloudView tagCloudView;

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    /** Rebuilds the tag views of the cloud showing this adapter. */
    public final void notifyDataSetChanged() {
        if (tagCloudView != null) {
            tagCloudView.reloadTags();
        }
    }

    void setTagCloudView(TagCloudView view) {
        tagCloudView = view;
    }
}
