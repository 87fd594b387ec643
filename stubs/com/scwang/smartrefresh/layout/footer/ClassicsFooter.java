// Stand-in for SmartRefreshLayout 1.1.x's ClassicsFooter: a 60dp line of text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        onStateChanged(STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        setText(state == STATE_RELEASE_TO_START ? "释放立即加载" : state == STATE_RUNNING ? "正在加载..."
                : state == STATE_NO_MORE_DATA ? "没有更多数据了" : "上拉加载更多");
    }
}
