// Stand-in for BannerViewPager's ViewHolder: builds and fills one banner page.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int size);
}
