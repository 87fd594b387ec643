// Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout: what a refresh or load-more listener may call on its layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout resetNoMoreData();
}
